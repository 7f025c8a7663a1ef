/*
 * Lazily created singleton owning one SFChannelAdapterAHelper; getFactory goes through
 * getInstance, so it returns that factory even when no instance exists yet.
 */
package com.belsanex.cn.ganga.offline.sf;

import com.belsanex.cn.ganga.offline.basic.SFIAdapterFactory;

public final class PayBridge {
    private static PayBridge instance;
    private final SFIAdapterFactory factory = new SFChannelAdapterAHelper();

    public static PayBridge getInstance() {
        if (instance == null) {
            instance = new PayBridge();
        }
        return instance;
    }

    public static SFIAdapterFactory getFactory() {
        return getInstance().factory;
    }
}
