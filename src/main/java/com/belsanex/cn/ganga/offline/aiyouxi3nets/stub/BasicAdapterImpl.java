/*
 * Passes each lifecycle hook to the base class first and then to the egame SDK: init sets up
 * EgamePay, and pause and resume notify EgameAgent. Exit is handed to CheckTool with an
 * ExitCallbackImpl built around this instance, after the caller's listener has been stored in
 * exitListener.
 */
package com.belsanex.cn.ganga.offline.aiyouxi3nets.stub;

import android.content.Context;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapterBase;
import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

public final class BasicAdapterImpl extends SFBasicAdapterBase {
    
    /**
     * Written only by onExit, just before CheckTool.exit runs; package-private, so other classes
     * in this package can read it.
     */
    SFGameExitListener exitListener;
    
    @Override
    public void onInit(Context context) {
        super.onInit(context);
        EgamePay.init(context);
    }
    
    @Override
    public void onDestroy(Context context) {
        super.onDestroy(context);
    }
    
    @Override
    public void onPause(Context context) {
        super.onPause(context);
        EgameAgent.onPause(context);
    }

    @Override
    public void onResume(Context context) {
        super.onResume(context);
        EgameAgent.onResume(context);
    }

    @Override
    public void onExit(Context context, SFGameExitListener listener) {
        exitListener = listener;
        CheckTool.exit(context, new ExitCallbackImpl(this));
    }

    @Override
    public boolean isMusicEnabled(Context context) {
        // Always reports music as on, whatever the context.
        return true;
    }

    @Override
    public void viewMoreGames(Context context) {
        CheckTool.more(context);
    }
}
