/*
 * Runnable that, when run, gets the pay adapter the AdapterFactoryRouter singleton creates for
 * "SFCommonInterfaceAdapter" and starts a payment for the captured product. The captured listener
 * is handed to the adapter, and the adapter is fetched only at run time.
 */
package com.belsanex.cn.ganga.offline.factory;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

final class PayRunnable implements Runnable {
	private final Activity activity;
	private final String productId;
	private final SFIPayResultListener listener;
	
	PayRunnable(Activity activity, String productId, SFIPayResultListener listener) {
		super();
		this.activity = activity;
		this.productId = productId;
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		SFPayAdapter pa = AdapterFactoryRouter.getInstance().createPayAdapter(activity, "SFCommonInterfaceAdapter");
		pa.pay(activity, productId, listener);
	}
}
