/*
 * Static entry points the game calls for SDK lifecycle, payment, exit and settings. Most of them
 * post a Runnable to the activity's UI thread, and those runnables reach adapters through
 * AdapterFactoryRouter and PayBridge; isMusicEnabled and isPaid2 instead run on the calling
 * thread. parseHexId turns channel id strings into the long ids the router compares.
 */
package com.belsanex.cn.ganga.offline.factory;

import android.app.Activity;
import android.content.Context;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;
import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;
import com.belsanex.cn.ganga.offline.helper.SFIPayResultListener;
import com.belsanex.cn.ganga.offline.sf.PayBridge;

public class AdapterUtils {

	public long channelId;
	public int channelType;
	
    /**
     * @param hexId hex id string; braces and dashes are ignored
     * @return long id
     */
    public static long parseHexId(String hexId) {
        if (hexId == null) return 0;
        
        // After stripping, a value shorter than 16 hex digits is parsed whole; otherwise the first
        // 16 digits are read as two 32-bit halves, so "00000001-00000002" gives (1 << 32) | 2 =
        // 4294967298 and any later digits are ignored. An empty or non-hex remainder throws
        // NumberFormatException.
        long id = 0;
        hexId = hexId.replace("{", "").replace("}", "").replace("-", "");
        if (hexId.length() < 16) {
            id = Long.parseLong(hexId, 16);
        } else {
            String h = hexId.substring(0,8);
            long high =  Long.parseLong(h, 16);
            String l= hexId.substring(8,16);
            long low = Long.parseLong(l,16);
            id = (high << 32) | low;
        }
        return id;
    }
	
	/**
	 * Calls the static no-argument getSafeName on the Builder class by reflection; a missing class
	 * or method, or any other error, leaves the result null.
	 */
	public static String loadSafeName(Context context){
        String clsName = "com.belsanex.cn.ganga.offline.builder.Builder";
        String method = "getSafeName";
        String safeName = null;
        try {
            Class<?> clazz = context.getClassLoader().loadClass(clsName);
            safeName = (String)clazz.getMethod(method).invoke(null);
        } catch (Throwable e) {

        }
        return safeName;
    }
	
	
	public static void initAdapters(Activity activity, boolean musicEnabled) {
		activity.runOnUiThread(new InitRunnable(musicEnabled, activity));
	}
	
	public static void destroyAdapters(Activity activity) {
		activity.runOnUiThread(new DestroyRunnable(activity));
	}
	
	public static void resumeAdapters(Activity activity) {
		activity.runOnUiThread(new ResumeRunnable(activity));
	}
	
	 public static void pauseAdapters(Activity activity) {
		activity.runOnUiThread(new PauseRunnable(activity));
	}
	
	/**
	 * With isDebug the PayBridge adapter is used directly; otherwise the router chooses, and its
	 * result can be null when no factory could be loaded.
	 */
	static SFBasicAdapter getBasicAdapter(Activity activity, boolean isDebug) {
		SFBasicAdapter ba = null;
		if (isDebug) {
			PayBridge.getInstance();
			ba = PayBridge.getFactory().createBasicAdapter(activity, "SFCommonInterfaceAdapter");
		} else {
			ba = AdapterFactoryRouter.getInstance().createBasicAdapter(activity, "SFCommonInterfaceAdapter");
		}
		
		return ba;
	}
	 
	/**
	 * Runs the payment on the UI thread unless one is already in progress.
	 */
    public static void pay(Activity activity, String productId, SFIPayResultListener listener) {
        // The flag is set before posting, so a second call made before the listener clears it is
        // dropped with no callback.
        if (!SFUtilsInterface.isPaying()) {
            SFUtilsInterface.setPaying(true);

            activity.runOnUiThread(new PayRunnable(activity, productId, listener));
        }
    }


	public static void recharge(
			Activity activity,
			String productId,
			int price,
			String productName,
			String callbackId,
			SFIPayResultListener listener) {
		// Unlike pay, this neither checks nor sets the paying flag.
		activity.runOnUiThread(new RechargeRunnable(activity, productId, price, productName, callbackId, listener));
	}
	
	public static boolean isMusicEnabled(Activity activity) {
		SFBasicAdapter b = getBasicAdapter(activity, false);
		if (b != null) {
			return b.isMusicEnabled(activity);
		}
		// With no adapter available, music counts as enabled.
		return true;
	}
	
	public static void exitGame(Activity activity, SFGameExitListener listener) {
		activity.runOnUiThread(new ExitRunnable(activity, listener));
	}

	public static void viewMoreGames(Activity activity){
		activity.runOnUiThread(new ViewMoreRunnable(activity));
	}


	/**
	 * Asks the pay adapter whether the product is already paid.
	 * @param activity
	 * @param sku product id
	 */
	public static boolean isPaid2(Activity activity, String sku) {
		// Runs synchronously through createPayAdapter, so it can trigger the router's switch to
		// PayBridge.
		return AdapterFactoryRouter.getInstance().createPayAdapter(activity, "SFCommonInterfaceAdapter").isPaid(activity, sku);
	}
	
	public static void setPaid(Activity activity, String sku) {
		activity.runOnUiThread(new SetPaidRunnable(activity, sku));
	}
}
