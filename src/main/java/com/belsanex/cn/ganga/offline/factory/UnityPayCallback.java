/*
 * Bridges payment results back to Unity: one shared listener remembers which game object and
 * method to call and reports each outcome through UnitySendMessage as a code string. The codes are
 * "0" for success, "1" for failure or a payment already in progress, and "2" for cancel. Every
 * callback clears the shared paying flag before sending.
 */
package com.belsanex.cn.ganga.offline.factory;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;
import com.unity3d.player.UnityPlayer;

public final class UnityPayCallback extends SFIPayResultListener {
	private static UnityPayCallback instance;
	/**
	 * Only the target from the most recent start call is kept, so results go to whoever started
	 * last.
	 */
	private String gameObject;
	private String callbackMethod;
	
	public static UnityPayCallback getInstance() {
		if (instance == null) {
			instance = new UnityPayCallback();
		}
		return instance;
	}

	public final void startPay(
			Activity activity,
			String productId,
			String gameObject,
			String callbackMethod) {
		// A busy payment is answered at once with "1" to the new caller, leaving the stored target
		// of the running payment untouched.
		if (SFUtilsInterface.isPaying()) {
			UnityPlayer.UnitySendMessage(gameObject, callbackMethod, "1");
			return;
		}
		this.gameObject = gameObject;
		this.callbackMethod = callbackMethod;
		AdapterUtils.pay(activity, productId, this);
	}

	public final void startRecharge(
			Activity activity,
			int price,
			String productName,
			String callbackId,
			String gameObject,
			String callbackMethod) {
		if (SFUtilsInterface.isPaying()) {
			UnityPlayer.UnitySendMessage(gameObject, callbackMethod, "1");
			return;
		}
		this.gameObject = gameObject;
		this.callbackMethod = callbackMethod;
		AdapterUtils.recharge(activity, "", price, productName, callbackId, this);
	}


	@Override
	public final void onCanceled(String productId) {
		SFUtilsInterface.setPaying(false);
		UnityPlayer.UnitySendMessage(this.gameObject, this.callbackMethod, "2");
	}

	@Override
	public final void onFailed(String productId) {
		SFUtilsInterface.setPaying(false);
		UnityPlayer.UnitySendMessage(this.gameObject, this.callbackMethod, "1");
	}
	
	@Override
	public final void onSuccess(String productId) {
		SFUtilsInterface.setPaying(false);
		UnityPlayer.UnitySendMessage(this.gameObject, this.callbackMethod, "0");
	}
}
