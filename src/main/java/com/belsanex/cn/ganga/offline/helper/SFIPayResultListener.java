/*
 * Receives a payment's outcome as success, failure or cancellation, each with a result string.
 */
package com.belsanex.cn.ganga.offline.helper;

public abstract class SFIPayResultListener {
    public abstract void onSuccess(String result);

    public abstract void onFailed(String result);

    public abstract void onCanceled(String result);
}
