/*
 * Declares payment operations: paying by a pay ID or recharging a priced product, both reporting
 * to an SFIPayResultListener. It also covers recording and checking paid products, a raw byte call
 * and showing UI.
 */
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

public interface SFPayAdapter {
    void pay(Context context, String payId, SFIPayResultListener listener);

    boolean recharge(Context context, String productId, int price, String productName, String callbackId,
            SFIPayResultListener listener);

    boolean isPaid(Context context, String productId);

    void setPaid(Context context, String productId);

    byte[] call(Context context, byte[] params);

    void showUI(Context context);
}
