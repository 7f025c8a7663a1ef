/*
 * Adapter factory for the built-in channel: it offers only a basic adapter, built once and then
 * returned on every call, and answers null for pay and logo adapters. Its type is 0 and its id is
 * BuiltInChannel.id parsed by AdapterUtils.parseHexId, the value ChannelManager.shouldSwitchPay
 * compares against. The basic adapter forwards init, pause, resume and destroy to AStatistic and
 * reads music from MusicSetting.
 */
package com.belsanex.cn.ganga.offline.sf;

import android.content.Context;

import com.belsanex.android.ahelper.AStatistic;
import com.belsanex.cn.ganga.offline.basic.SFBasicAdapter;
import com.belsanex.cn.ganga.offline.basic.SFBasicAdapterBase;
import com.belsanex.cn.ganga.offline.basic.SFIAdapterFactory;
import com.belsanex.cn.ganga.offline.basic.SFILogoAdapter;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.device.BuiltInChannel;
import com.belsanex.cn.ganga.offline.device.MusicSetting;
import com.belsanex.cn.ganga.offline.factory.AdapterUtils;
import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

/** The SDK's built-in channel: it reports the game's lifecycle to the statistics service. */
public final class SFChannelAdapterAHelper implements SFIAdapterFactory {
    private SFBasicAdapter basicAdapter;

    @Override
    public SFBasicAdapter createBasicAdapter(Context context, String className) {
        // The className argument is ignored, so every caller shares one adapter.
        if (basicAdapter == null) {
            basicAdapter = new StatisticAdapter();
        }
        return basicAdapter;
    }

    @Override
    public SFPayAdapter createPayAdapter(Context context, String className) {
        return null;
    }

    @Override
    public SFILogoAdapter createLogoAdapter(Context context, String className) {
        return null;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public long getId() {
        return AdapterUtils.parseHexId(new String(BuiltInChannel.id));
    }

    private static final class StatisticAdapter extends SFBasicAdapterBase {
        @Override
        public void onInit(Context context) {
            // The base class's init runs before statistics start.
            super.onInit(context);
            AStatistic.onInit(context);
        }

        @Override
        public void onDestroy(Context context) {
            // Destroy, not onExit, reports the exit, so the statistics see it only when the game
            // is torn down.
            AStatistic.onExit(context);
        }

        @Override
        public void onPause(Context context) {
            AStatistic.onPause(context);
        }

        @Override
        public void onResume(Context context) {
            AStatistic.onResume(context);
        }

        @Override
        public void onExit(Context context, SFGameExitListener listener) {
            // Agrees to exit at once, without a prompt.
            listener.onGameExit(true);
        }

        @Override
        public boolean isMusicEnabled(Context context) {
            return MusicSetting.isEnabled();
        }

        @Override
        public void viewMoreGames(Context context) {
        }
    }
}
