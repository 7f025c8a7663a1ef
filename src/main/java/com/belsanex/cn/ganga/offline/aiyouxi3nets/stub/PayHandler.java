/*
 * Starts the purchase on the looper this handler was built with. A message whose what is 1 builds
 * a parameter map from the adapter's current pay point and passes it, with the adapter as the
 * result callback, to EgamePay.pay. Other message codes are ignored.
 */
package com.belsanex.cn.ganga.offline.aiyouxi3nets.stub;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.HashMap;

final class PayHandler extends Handler {
    private PayAdapterImpl payAdapter;
    PayHandler(PayAdapterImpl payAdapter, Looper looper) {
        super(looper);
        this.payAdapter = payAdapter;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        switch(msg.what){     
            case 1:{
                HashMap<String,String> payParams = new HashMap<String,String>();
                payParams.put("toolsAlias", payAdapter.payPoint.alias);
                
                // isEmpty needs description to be non-null; an empty description leaves toolsDesc
                // out of the map.
                if (!payAdapter.payPoint.description.isEmpty()) {
                    payParams.put("toolsDesc", payAdapter.payPoint.description);
                }
                // The adapter's context must be an Activity, or the cast throws.
                EgamePay.pay((Activity)payAdapter.context, payParams, payAdapter);
                break;
            }
        }
    }
}
