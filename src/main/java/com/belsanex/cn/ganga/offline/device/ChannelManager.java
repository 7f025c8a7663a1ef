/*
 * Lazily created singleton holding channel settings; the channel class name comes from
 * ChannelConstants.encodedValue whatever the context, and shouldSwitchPay is true only when
 * channel info is present and its channelId equals the built-in channel id, parsed the same way as
 * SFChannelAdapterAHelper.getId.
 */
package com.belsanex.cn.ganga.offline.device;

import android.content.Context;

import com.belsanex.cn.ganga.offline.aiyouxi3nets.constants.ChannelConstants;
import com.belsanex.cn.ganga.offline.factory.AdapterUtils;
import com.belsanex.cn.ganga.offline.factory.ChannelEntry;

import java.util.List;

public final class ChannelManager {
    private static ChannelManager instance;

    /** The channel settings; this build ships none. */
    public AdapterUtils channelInfo;
    public List<ChannelEntry> channels;
    public String logoChannelClass;

    public static ChannelManager getInstance() {
        if (instance == null) {
            instance = new ChannelManager();
        }
        return instance;
    }

    public String loadChannelClass(Context context) {
        return new String(ChannelConstants.encodedValue);
    }

    public String getChannelClass(Context context) {
        return loadChannelClass(context);
    }

    public boolean hasChannelInfo() {
        return channelInfo != null;
    }

    public boolean shouldSwitchPay(Context context) {
        return hasChannelInfo()
                && channelInfo.channelId == AdapterUtils.parseHexId(new String(BuiltInChannel.id));
    }
}
