/*
 * Handles the cancel button of the payment confirmation dialog.
 */
package com.belsanex.cn.ganga.offline.aiyouxi3nets.stub;

import android.content.DialogInterface;

import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

final class NegativeClickListener implements DialogInterface.OnClickListener {
    private PayAdapterImpl payAdapter;
    NegativeClickListener(PayAdapterImpl payAdapter) {
        this.payAdapter = payAdapter;
    }
    
    @Override
    public final void onClick(DialogInterface d, int w) {
        // Closes the dialog and clears the paying flag, then reports code 0xffff with "CANCEL"
        // before telling the result listener, with an empty message, that the purchase was
        // canceled.
        d.dismiss();
        SFUtilsInterface.setPaying(false);
        payAdapter.reportPayResult(0xffff, "CANCEL");
        payAdapter.resultListener.onCanceled("");
    }
}
