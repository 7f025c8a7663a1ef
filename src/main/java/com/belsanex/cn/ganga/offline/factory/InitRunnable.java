/*
 * Applies the music setting first, then sends onInit on the UI thread to the router's basic
 * adapter and, if that is a different object from PayBridge's adapter, to the PayBridge adapter
 * too.
 */
package com.belsanex.cn.ganga.offline.factory;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.device.MusicSetting;
import com.belsanex.cn.ganga.offline.basic.SFBasicAdapter;
import com.belsanex.cn.ganga.offline.sf.PayBridge;

final class InitRunnable implements Runnable {
	private final Activity activity;
	private final boolean musicEnabled;
	
	InitRunnable(boolean musicEnabled, Activity activity) {
		super();
		this.musicEnabled = musicEnabled;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MusicSetting.setEnabled(musicEnabled);

		SFBasicAdapter b = AdapterUtils.getBasicAdapter(activity, false);
		b.onInit(activity);

		b = AdapterFactoryRouter.getInstance().createBasicAdapter(activity, "SFCommonInterfaceAdapter");
		
		PayBridge.getInstance();
		// The check is by reference, so the second call is skipped only when both factories return
		// the same adapter instance.
		if (b != PayBridge.getFactory().createBasicAdapter(activity, "SFCommonInterfaceAdapter")){
			b =AdapterUtils.getBasicAdapter(activity, true);
			b.onInit(activity);
		}
	}
}
