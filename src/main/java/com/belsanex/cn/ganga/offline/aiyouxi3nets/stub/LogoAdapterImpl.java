/*
 * Supplies the logo animation view by wrapping the given context and completion callback in a
 * LogoAnimationView.
 */
package com.belsanex.cn.ganga.offline.aiyouxi3nets.stub;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.belsanex.cn.ganga.offline.basic.SFAnimationCompleteCallback;
import com.belsanex.cn.ganga.offline.basic.SFILogoAdapter;

public final class LogoAdapterImpl implements SFILogoAdapter {
    
    public LogoAdapterImpl() {
    }

    @Override
    public View getAnimationView(Context ctx, boolean scaleType, SFAnimationCompleteCallback completeCallback) {
        // The cast needs ctx to be an Activity, or it throws ClassCastException; scaleType is not
        // used.
        return new LogoAnimationView((Activity)ctx, completeCallback);
    }

}
