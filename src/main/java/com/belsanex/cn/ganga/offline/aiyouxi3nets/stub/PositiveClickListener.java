/*
 * Handles the confirm button of the payment dialog. It asks the adapter to create its handler if
 * needed, then posts message 1, which PayHandler turns into the EgamePay call.
 */
package com.belsanex.cn.ganga.offline.aiyouxi3nets.stub;

import android.content.Context;
import android.content.DialogInterface;

import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

final class PositiveClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private PayAdapterImpl payAdapter;
    PositiveClickListener(PayAdapterImpl payAdapter, Context context) {
        this.payAdapter = payAdapter;
        this.context = context;
    }
    
    @Override
    public final void onClick(DialogInterface d, int w) {
        payAdapter.ensureHandler();
        // If ensureHandler leaves no handler, no payment starts, yet the dialog still closes and
        // the paying flag is still cleared.
        if (payAdapter.handler != null) {
            
            payAdapter.handler.sendEmptyMessage(1);
            
        }
        d.dismiss();
        
        SFUtilsInterface.setPaying(false);
    }
}
