/*
 * Gives adapters a default lifecycle: init stores the context in the static SFUtilsInterface.ctx,
 * while destroy, pause and resume do nothing.
 */
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

public abstract class SFBasicAdapterBase implements SFBasicAdapter {

    @Override
    public void onInit(Context context) {
        SFUtilsInterface.ctx = context;
    }

    @Override
    public void onDestroy(Context context) {
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onResume(Context context) {
    }
}
