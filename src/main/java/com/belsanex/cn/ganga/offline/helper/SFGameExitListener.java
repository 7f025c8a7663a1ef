/*
 * Callback that is told whether the game should exit.
 */
package com.belsanex.cn.ganga.offline.helper;

public interface SFGameExitListener {
    void onGameExit(boolean exit);
}
