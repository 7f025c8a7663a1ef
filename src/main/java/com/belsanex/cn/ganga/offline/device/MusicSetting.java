/*
 * Holds a process-wide music switch, on until setEnabled turns it off; the built-in channel
 * answers isMusicEnabled from it.
 */
package com.belsanex.cn.ganga.offline.device;

public final class MusicSetting {
    private static boolean enabled = true;

    public static void setEnabled(boolean musicEnabled) {
        enabled = musicEnabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
