/*
 * Routes adapter creation to one of two factories chosen per channel: the factory from PayBridge,
 * or a factory class loaded by name through reflection. The basic and pay adapters share one
 * cached factory. It is resolved on the first call to either method from the channel class that
 * ChannelManager reports. The logo adapter has its own cache and its own class choice, which is
 * stored back on ChannelManager. A later createPayAdapter call can swap the cached channel factory
 * for the PayBridge one, keeping the old factory in payFactory so exit handling can still destroy
 * its adapter.
 */
package com.belsanex.cn.ganga.offline.factory;

import android.content.Context;
import android.util.Log;

import com.belsanex.cn.ganga.offline.device.ChannelManager;
import com.belsanex.cn.ganga.offline.device.BuiltInChannel;
import com.belsanex.cn.ganga.offline.basic.SFBasicAdapter;
import com.belsanex.cn.ganga.offline.basic.SFIAdapterFactory;
import com.belsanex.cn.ganga.offline.basic.SFILogoAdapter;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.sf.PayBridge;
import com.belsanex.cn.ganga.offline.sf.SFChannelAdapterAHelper;

public final class AdapterFactoryRouter implements SFIAdapterFactory {
	/**
	 * Both stay null until first resolved; a null left by a failed load is tried again on the next
	 * call.
	 */
	private SFIAdapterFactory basicFactory, logoFactory;
	private SFIAdapterFactory payFactory = null;
	
	/**
	 * Needs a public no-argument constructor; any load or construction error, or a class that is
	 * not an SFIAdapterFactory, yields null instead of an exception.
	 */
	private static SFIAdapterFactory loadFactory(Context context, String factoryClass) {
		Object o;
		
		try {
			o = context.getClassLoader().loadClass(factoryClass).newInstance();
			if (o instanceof SFIAdapterFactory) {
				return (SFIAdapterFactory)o;
			}
		} catch (Throwable e) {
			
		}
		
		return null;
	}

	private static AdapterFactoryRouter instance;
	
	public static AdapterFactoryRouter getInstance() {
		if (instance == null) {
			instance = new AdapterFactoryRouter();
		}
		return instance;
	}

	public SFIAdapterFactory getPayFactory(){
		return payFactory;
	}
	
	@Override
	public SFPayAdapter createPayAdapter(Context context, String className) {
		if (basicFactory == null) {
			ChannelManager cm = ChannelManager.getInstance();
			String factoryClass = cm.getChannelClass(context);
			if (factoryClass.equals(SFChannelAdapterAHelper.class.getName())) {
				PayBridge.getInstance();
				basicFactory = PayBridge.getFactory();
			} else {
				basicFactory = loadFactory(context, factoryClass);
			}
		} else if (basicFactory.getId() != AdapterUtils.parseHexId(new String(BuiltInChannel.id))) {
			ChannelManager cm = ChannelManager.getInstance();
			if (cm.shouldSwitchPay(context)) {
				// Because basicFactory is shared, the swap also redirects later createBasicAdapter
				// calls, while payFactory keeps the channel factory for the cleanup in
				// ExitListener.
				payFactory = basicFactory;
				PayBridge.getInstance();
				basicFactory = PayBridge.getFactory();
			}
		}
		return basicFactory == null ? null : basicFactory.createPayAdapter(context, className);
	}

	@Override
	public SFBasicAdapter createBasicAdapter(Context context, String className) {
		if (basicFactory == null) {
			ChannelManager cm = ChannelManager.getInstance();
			String factoryClass = cm.getChannelClass(context);
			
			if (!factoryClass.equals(SFChannelAdapterAHelper.class.getName())) {
				basicFactory = loadFactory(context, factoryClass);
				
				if (basicFactory == null) {
					new Exception("APK Exception");
				}
			} else {
				PayBridge.getInstance();
				basicFactory = PayBridge.getFactory();
			}
		}

		return basicFactory == null ? null : basicFactory.createBasicAdapter(context, className);
	}

	@Override
	public SFILogoAdapter createLogoAdapter(Context context, String className) {
		if (logoFactory == null) {
			PayBridge.getInstance();
			ChannelManager cm = ChannelManager.getInstance();
			// logoChannelClass is kept on ChannelManager, so once set it is reused here without
			// being worked out again.
			if (cm.logoChannelClass == null) {
				String defaultClass = cm.loadChannelClass(context);
				// a matching channel entry, or the built-in channel id, decides the logo factory
				if (cm.hasChannelInfo() && cm.channelInfo.channelType == 1 && cm.channels != null) {
					for (ChannelEntry entry : cm.channels) {
						if (cm.channelInfo.channelId == entry.id) {
							cm.logoChannelClass = entry.className;
							break;
						}
					}
					// The built-in id fallback applies only when no entry in the list matched the
					// channel id.
					if (cm.logoChannelClass == null
							&& cm.channelInfo.channelId == AdapterUtils.parseHexId(new String(BuiltInChannel.id))) {
						cm.logoChannelClass = SFChannelAdapterAHelper.class.getName();
					}
				}
				if (cm.logoChannelClass == null) {
					cm.logoChannelClass = defaultClass;
				}
			}
			String factoryClass = cm.logoChannelClass;
			
			if (!factoryClass.equals(SFChannelAdapterAHelper.class.getName())) {
				logoFactory = loadFactory(context, factoryClass);
				
				if (logoFactory == null) {
                    Log.v("LOGO", "APK Exception");
				}
			} else {
				PayBridge.getInstance();
				logoFactory = PayBridge.getFactory();
			}
		}
		
		return logoFactory == null ? null : logoFactory.createLogoAdapter(context, className);
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public long getId() {
		return 0;
	}
}
