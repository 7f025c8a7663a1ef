// Stand-in for the SDK maker's plug-in framework (no registry serves it): the app service that creates its objects.
package com.belsanex.a.a.loader;

import com.belsanex.android.ahelper.AStatistic;

public final class AppService {
    public Object createObject(long iid) {
        return iid == AStatistic.IID_STATISTIC ? new Statistic() : null;
    }
}
