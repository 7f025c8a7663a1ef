/*
 * Wraps the game's exit listener so a confirmed exit first destroys the other adapters before the
 * result is passed on. When exit is true it destroys the PayBridge adapter if that differs from
 * the router's, then the adapter of any channel factory the router swapped out for payment; a
 * declined exit is only forwarded.
 */
package com.belsanex.cn.ganga.offline.factory;

import android.app.Activity;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapter;
import com.belsanex.cn.ganga.offline.basic.SFIAdapterFactory;
import com.belsanex.cn.ganga.offline.helper.SFGameExitListener;
import com.belsanex.cn.ganga.offline.sf.PayBridge;

final class ExitListener implements SFGameExitListener {
	private final Activity activity;
	private final SFGameExitListener listener;

	ExitListener(Activity activity, SFGameExitListener listener) {
		super();
		this.activity = activity;
		this.listener = listener;
	}
	
	@Override
	public final void onGameExit(boolean exit) {
		if (exit) {
			SFBasicAdapter b = AdapterFactoryRouter.getInstance().createBasicAdapter(activity, "SFCommonInterfaceAdapter");
			
			PayBridge.getInstance();
			if (b!=PayBridge.getFactory().createBasicAdapter(activity, "SFCommonInterfaceAdapter")){
				b = AdapterUtils.getBasicAdapter(activity, true);
				b.onDestroy(activity);
			}
		}
		

    	if (exit) {
        	SFIAdapterFactory pf = AdapterFactoryRouter.getInstance().getPayFactory();
        	// payFactory is set only after createPayAdapter moved payment to PayBridge, so without
        	// that switch this step does nothing.
        	if (pf != null) {
        		SFBasicAdapter ba = pf.createBasicAdapter(activity, "");
        		ba.onDestroy(activity);
        	}
    	}
    	// The wrapped listener is called last, after any cleanup, for both outcomes.
    	this.listener.onGameExit(exit);
	}
}
