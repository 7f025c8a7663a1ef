/*
 * Supplies the view that plays a channel's logo animation and reports its end through the
 * callback.
 */
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;
import android.view.View;

public interface SFILogoAdapter {
    View getAnimationView(Context context, boolean scaleType, SFAnimationCompleteCallback completeCallback);
}
