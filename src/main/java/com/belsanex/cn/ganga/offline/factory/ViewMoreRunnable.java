/*
 * Runnable that asks the basic adapter from getBasicAdapter(activity, false) to show more games,
 * doing nothing when that returns null.
 */
package com.belsanex.cn.ganga.offline.factory;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapter;

final class ViewMoreRunnable implements Runnable {
	private final Activity activity;
	
	ViewMoreRunnable(Activity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		SFBasicAdapter b = AdapterUtils.getBasicAdapter(activity, false);
		if (b != null) {
			b.viewMoreGames(activity);
		}
	}
}
