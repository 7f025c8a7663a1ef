/*
 * Channel hooks for the game's lifecycle, exit prompt, music query and more-games action, each
 * given the current Context; onExit answers through its listener rather than a return value.
 */
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

public interface SFBasicAdapter {
    void onInit(Context context);

    void onDestroy(Context context);

    void onPause(Context context);

    void onResume(Context context);

    void onExit(Context context, SFGameExitListener listener);

    boolean isMusicEnabled(Context context);

    void viewMoreGames(Context context);
}
