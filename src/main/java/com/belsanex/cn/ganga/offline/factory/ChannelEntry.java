/*
 * Pairs a numeric channel id with a class name.
 */
package com.belsanex.cn.ganga.offline.factory;

public final class ChannelEntry {
    public long id;
    public String className;
}
