/*
 * Resumes the activity on the basic adapter from AdapterUtils.getBasicAdapter(activity, false). It
 * then also resumes the one from getBasicAdapter(activity, true), but only when the router's
 * "SFCommonInterfaceAdapter" adapter is a different instance from the one PayBridge's factory
 * creates.
 */
package com.belsanex.cn.ganga.offline.factory;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapter;
import com.belsanex.cn.ganga.offline.sf.PayBridge;

final class ResumeRunnable implements Runnable {
	private final Activity activity;
	
	ResumeRunnable(Activity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		SFBasicAdapter b = AdapterUtils.getBasicAdapter(activity, false);
		b.onResume(activity);

		b = AdapterFactoryRouter.getInstance().createBasicAdapter(activity, "SFCommonInterfaceAdapter");

		PayBridge.getInstance();
		// This is a reference comparison, so two distinct but equal adapters still trigger the
		// second resume.
		if (b != PayBridge.getFactory().createBasicAdapter(activity, "SFCommonInterfaceAdapter")){
			b = AdapterUtils.getBasicAdapter(activity, true);
			b.onResume(activity);
		}
	}
}
