/*
 * Lets the game start the more-games action from an Activity by handing it to
 * AdapterUtils.viewMoreGames.
 */
package com.belsanex.cn.ganga.offline.helper;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.factory.AdapterUtils;

public final class SFCommonSDKInterface {
    public static void viewMoreGames(Activity activity) {
        AdapterUtils.viewMoreGames(activity);
    }
}
