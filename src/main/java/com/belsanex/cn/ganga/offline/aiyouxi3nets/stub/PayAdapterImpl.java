/*
 * Runs one purchase. pay looks up the id in DataLoader's table, stores the entry, context and
 * listener in fields, and posts message 1 to a PayHandler on the main looper. The egame SDK
 * answers through the EgamePayListener callbacks. A success with a group value above 1 posts
 * message 1 again, so one purchase can need several confirmed charges. The SDK callbacks and the
 * dialog's cancel hook each tell the game's listener, queue a result report and clear the paying
 * flag. showUI builds the confirm dialog and hands this adapter to its button and cancel
 * listeners.
 */
package com.belsanex.cn.ganga.offline.aiyouxi3nets.stub;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;

import cn.egame.terminal.paysdk.EgamePayListener;

import com.belsanex.cn.ganga.offline.basic.ByteWriter;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

import java.util.Iterator;
import java.util.Map;

public final class PayAdapterImpl implements EgamePayListener, SFPayAdapter {
    
    SFIPayResultListener resultListener;
    Context context = null;
    PayPoint payPoint = null;
    private DataLoader dataLoader = null;
    /**
     * Charges still to be confirmed for the current pay point; pay seeds it from the entry's group
     * field and paySuccess counts it down.
     */
    private int pendingCount = 0;
    Handler handler = null;
    
    private final byte[] positiveLabelBytes = {-25, -95, -82, -24, -82, -92};
    private final byte[] negativeLabelBytes = {-27, -113, -106, -26, -74, -120};
    private final byte[] titleBytes = {-26, -72, -87, -23, -90, -88, -26, -113, -112, -25, -92, -70};
    
    public PayAdapterImpl() {
    }
    
    /**
     * context must already be set, which pay does before calling this; the handler is built once
     * and then reused for later payments.
     */
    final void ensureHandler() {
        if (handler == null) {
            handler = new PayHandler(this, context.getMainLooper());
        }
    }

    @Override
    public boolean isPaid(Context context, String productId) {
        return false;
    }

    @Override
    public void setPaid(Context context, String productId) {
    }

    @Override
    public byte[] call(Context context, byte[] params) {
        return null;
    }
    
    @Override
    public boolean recharge(Context context, String productId, int price,
            String productName, String callbackId, SFIPayResultListener listener) {
        return false;
    }
    
    @Override
    public void pay(Context context, String payId, SFIPayResultListener resultListener) {
        
        try {
            // Cleared first, so a failed lookup cannot leave the previous payment's entry in
            // place.
            payPoint = null;
            this.resultListener = resultListener;
            this.context = context;
            
            dataLoader = DataLoader.getInstance();
            PayPointTable data = dataLoader.loadData();
            // A non-numeric payId throws NumberFormatException here, and a null table throws at
            // data.items; both end in the catch, just as an unknown id does.
            int targetPaypointId = Integer.parseInt(payId);
            Iterator it = data.items.iterator();
            while (it.hasNext()) {
                PayPoint entry = (PayPoint)it.next();
                if (entry.payId == targetPaypointId) {
                    payPoint = entry;
                    pendingCount = payPoint.group;
                    break;
                }
            }
            
            if (payPoint == null) {
                throw new Exception("DONT FIND PAY POINT");
            }
            
            ensureHandler();
            if (handler != null) {
                
                handler.sendEmptyMessage(1);
                
            }
            // Returns before the trailing setPaying(false), so the paying flag stays set until an
            // SDK callback or the dialog clears it.
            return;
        } catch (Throwable e) {
            // resultListener has already been assigned above, so the game still hears about a
            // failed lookup; no report is queued on this path.
            this.resultListener.onFailed("FAILED");
        }
        
        SFUtilsInterface.setPaying(false);
    }

    @Override
    public void showUI(Context context) {
        
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        try {
            builder.setTitle(new String(titleBytes));
            builder.setMessage(payPoint.description);
            builder.setPositiveButton(new String(positiveLabelBytes), new PositiveClickListener(this, context));
            builder.setNegativeButton(new String(negativeLabelBytes), new NegativeClickListener(this));
            builder.setOnCancelListener(new CancelListener(this));
            final AlertDialog alert = builder.create();
            alert.show();
            alert.setCanceledOnTouchOutside(false);
        } catch (Throwable e) {
            SFUtilsInterface.setPaying(false);
        }
    }
    
    /**
     * Builds one binary report record, starting with the constant 118 and a zero placeholder,
     * followed by the install id, pay id, channel type and id, price, result code, current time
     * and description; it then queues and uploads the record. The callers shown pass 0 for success
     * and 0xffff for cancel or failure.
     */
    final void reportPayResult(int result, String resultDescription) {
        try {
            ByteWriter buffer = SFUtilsInterface.newWriter();
            
            buffer.writeI32(118);
            buffer.writeU32(0);
            buffer.writeI64(SFUtilsInterface.installId());
            buffer.writeI32(payPoint.payId);
            buffer.writeI32(SFUtilsInterface.factoryType(SFChannelAdapter.class.getName()));
            buffer.writeUTF8WithLength(SFUtilsInterface.factoryId(SFChannelAdapter.class.getName()), 2);
            buffer.writeI32(payPoint.price);
            buffer.writeI16(result);
            buffer.writeI64(System.currentTimeMillis());
            buffer.writeUTF8WithLength(resultDescription, 2);
            // Writes the record length minus 8 back into the record, which is the size of
            // everything after the two leading 4-byte fields; for a 60-byte record that is 52.
            buffer.writeI32At(buffer.getLength() - 8, 4);
            SFUtilsInterface.queueReport(buffer.toByteArray(), buffer.getLength());
            SFUtilsInterface.uploadReports(context);
        } catch (Throwable e) {}
    }

    @Override
    public void payCancel(Map params) {
        
        resultListener.onCanceled("CANCEL");
        reportPayResult(0xffff, "CANCEL");
        SFUtilsInterface.setPaying(false);
    }

    @Override
    public void payFailed(Map params, int errorCode) {
        
        resultListener.onFailed("FAILED");
        reportPayResult(0xffff, String.valueOf(errorCode));
        SFUtilsInterface.setPaying(false);
    }

    @Override
    public void paySuccess(Map params) {
        // A group above 1 means more charges are needed. With group 3, the first two successes
        // each re-post message 1, and the third records the purchase with its coins and bonus.
        if (pendingCount > 1) {
            --pendingCount;
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        } else {
            SFUtilsInterface.recordPurchase(SFUtilsInterface.getCtx(), payPoint.payId, payPoint.coins, payPoint.bonus);
            resultListener.onSuccess("SUCCESS");
            reportPayResult(0, "SUCCESS");
            SFUtilsInterface.setPaying(false);
        }
    }
}
