/*
 * Passes the platform's exit choice to the adapter's exit listener: a confirmed exit reports true
 * and a cancel reports false. With no listener set, a confirmed exit ends the process and a cancel
 * does nothing.
 */
package com.belsanex.cn.ganga.offline.aiyouxi3nets.stub;

import cn.play.dserv.ExitCallBack;

final class ExitCallbackImpl implements ExitCallBack {
    private BasicAdapterImpl adapter;
    ExitCallbackImpl(BasicAdapterImpl adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final void exit() {
        if(adapter.exitListener != null) {
            adapter.exitListener.onGameExit(true);
        } else {
            System.exit(0);
        }
    }
    
    @Override
    public final void cancel() {
        if(adapter.exitListener != null) {
            adapter.exitListener.onGameExit(false);
        }
    }
}
