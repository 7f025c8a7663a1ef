/*
 * Runnable that, when run, gets the pay adapter the router creates for "SFCommonInterfaceAdapter"
 * and marks the captured product id as paid through its setPaid method.
 */
package com.belsanex.cn.ganga.offline.factory;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;

final class SetPaidRunnable implements Runnable {
	private final Activity activity;
	private final String productId;
	
	SetPaidRunnable(Activity activity, String productId) {
		super();
		this.activity = activity;
		this.productId = productId;
	}
	
	@Override
	public final void run() {
		SFPayAdapter pa = AdapterFactoryRouter.getInstance().createPayAdapter(activity, "SFCommonInterfaceAdapter");
		pa.setPaid(activity, productId);
	}
}
