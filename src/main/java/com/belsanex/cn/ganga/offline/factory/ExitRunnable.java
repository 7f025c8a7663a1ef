/*
 * Asks the router's basic adapter to run its exit flow with an ExitListener wrapper; if that
 * throws, including when no adapter exists, the game is told to exit directly and the wrapper's
 * cleanup is skipped.
 */
package com.belsanex.cn.ganga.offline.factory;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;

final class ExitRunnable implements Runnable {
	private final Activity activity;
	private final SFGameExitListener listener;
	
	ExitRunnable(Activity activity, SFGameExitListener listener) {
		super();
		this.activity = activity;
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		try {
			AdapterUtils.getBasicAdapter(activity, false).onExit(activity, new ExitListener(activity, listener));
		} catch (Throwable e) {
			this.listener.onGameExit(true);
		}
	}
}
