/*
 * Supplies a fixed package name that matches the game's own package.
 */
package com.belsanex.cn.ganga.offline.builder;

public final class Builder {
    public static String getSafeName() {
        return "com.shouzhi.pndr2";
    }
}
