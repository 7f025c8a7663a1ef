/*
 * Handles cancelling the payment dialog: it dismisses the dialog, clears the paying flag, queues a
 * cancel report through the pay adapter and tells the game's listener.
 */
package com.belsanex.cn.ganga.offline.aiyouxi3nets.stub;

import android.content.DialogInterface;

import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    private PayAdapterImpl payAdapter;
    CancelListener(PayAdapterImpl payAdapter) {
        this.payAdapter = payAdapter;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        SFUtilsInterface.setPaying(false);
        payAdapter.reportPayResult(0xffff, "CANCEL");
        payAdapter.resultListener.onCanceled("");
    }
}
