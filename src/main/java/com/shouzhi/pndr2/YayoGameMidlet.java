/*
 * Android activity that starts the native game. It loads the native library, sets up the engine
 * tools and initialises the adapters, then shows the logo animation and swaps in the engine's
 * layout once the animation ends. Lifecycle and key events are forwarded to the adapters and the
 * engine, and pay results go back to the engine through the static instance.
 */
package com.shouzhi.pndr2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import com.belsanex.cn.ganga.offline.basic.SFAnimationCompleteCallback;
import com.belsanex.cn.ganga.offline.factory.AdapterFactoryRouter;
import com.belsanex.cn.ganga.offline.factory.AdapterUtils;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;

import tangram.engine.tools.systools;
import tangram.engine.tools.systoolsex;

/** The game's start: shows the channel's logo, then the Tangram engine's GL surface. */
public class YayoGameMidlet extends Activity {
	/**
	 * Set in onCreate, and static callers such as yayoPay_java rely on it, so it is null until the
	 * activity has been created.
	 */
	public static YayoGameMidlet ygm;

	static {
		System.loadLibrary("YayoGameMidlet");
	}

	private LinearLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ygm = this;
		new systools();
		new systoolsex();
		layout = new LinearLayout(this);
		// Passes the external storage root with a trailing slash, plus the layout that replaces
		// the logo view.
		systools.initActivityInfo(this, Environment.getExternalStorageDirectory().getPath() + "/", layout);
		AdapterUtils.initAdapters(this, true);
		setContentView(AdapterFactoryRouter.getInstance().createLogoAdapter(this, "")
				.getAnimationView(this, false, new SFAnimationCompleteCallback() {
					public void onAnimationCompleted(boolean skipped) {
						// Posted to the decor view so the swap to the engine layout runs on the UI
						// thread, whether or not the animation was skipped.
						getWindow().getDecorView().post(new Runnable() {
							public void run() {
								setContentView(layout);
							}
						});
					}
				}));
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdapterUtils.resumeAdapters(this);
		systools.YayoAndroidSurface.onResume();
		systools.sstl.yayoResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AdapterUtils.pauseAdapters(this);
		systools.YayoAndroidSurface.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdapterUtils.destroyAdapters(this);
		systools.TGRM_stopTimer(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		systools.yayoKeyPress(keyCode);
		// Every key, Back included, is reported as handled, so the system's default key handling
		// never runs.
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		systools.sstl.yayoKeyRelease(keyCode);
		return true;
	}

	/** Pays pay point code and hands the outcome to the engine: 0 success, 1 failure, 2 cancel. */
	public static void yayoPay_java(String code, String money, String name, String call_url, String ex) {
		// Uses the static ygm as its context, so it must run after onCreate.
		AdapterUtils.pay(ygm, code, new SFIPayResultListener() {
			public void onSuccess(String result) {
				systools.sstl.yayoCallback(0);
			}

			public void onFailed(String result) {
				systools.sstl.yayoCallback(1);
			}

			public void onCanceled(String result) {
				systools.sstl.yayoCallback(2);
			}
		});
	}
}
