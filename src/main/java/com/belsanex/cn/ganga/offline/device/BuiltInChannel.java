package com.belsanex.cn.ganga.offline.device;

/**
 * The id is kept as a char array. Callers build a String from it and parse it as a hex id.
 */
public final class BuiltInChannel {
    /** The built-in channel's id. */
    public static final char[] id = "{5E1F0C3A-24B8D96F}".toCharArray();
}
