// Stand-in for the SDK maker's plug-in framework (no registry serves it): hands out the app service.
package com.belsanex.a.a.loader;

import android.content.Context;

public final class ServiceManager {
    private static final ServiceManager instance = new ServiceManager();
    private final AppService appService = new AppService();

    public static ServiceManager getInstance(Context context) {
        return instance;
    }

    public AppService getAppService() {
        return appService;
    }
}
