/*
 * Runnable that, when run, gets the pay adapter the router creates for "SFCommonInterfaceAdapter"
 * and asks it to recharge with the captured product, price, name and callback id.
 */
package com.belsanex.cn.ganga.offline.factory;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

final class RechargeRunnable implements Runnable {
	private final Activity activity;
	private final String productId;
	private final String productName;
	private final String callbackId;
	private final int price;
	private final SFIPayResultListener listener;
	
	RechargeRunnable(
			Activity activity,
			String productId,
			int price,
			String productName,
			String callbackId,
			SFIPayResultListener listener) {
		super();
		this.activity = activity;
		this.productId = productId;
		this.price = price;
		this.productName = productName;
		this.callbackId = callbackId;
		this.listener = listener;
	}

	@Override
	public final void run() {
		SFPayAdapter pa = AdapterFactoryRouter.getInstance().createPayAdapter(activity, "SFCommonInterfaceAdapter");
		// A false return becomes onFailed("no support"), so the listener hears back even when the
		// adapter takes no action; on true, nothing more happens here.
		if(!pa.recharge(activity, productId, price, productName, callbackId, listener)){
			listener.onFailed("no support");
		}
	}
}
