/*
 * Builds this channel's adapters, creating one basic, pay and logo adapter on first request and
 * caching each in a field, so repeated calls return the same instance. The context and className
 * arguments are not used. getId passes the id bytes, as a String, to SFUtilsInterface.parseHexId,
 * and getType returns the fixed value 21.
 */
package com.belsanex.cn.ganga.offline.aiyouxi3nets.stub;

import android.content.Context;

import com.belsanex.cn.ganga.offline.basic.SFBasicAdapter;
import com.belsanex.cn.ganga.offline.basic.SFIAdapterFactory;
import com.belsanex.cn.ganga.offline.basic.SFILogoAdapter;
import com.belsanex.cn.ganga.offline.basic.SFPayAdapter;
import com.belsanex.cn.ganga.offline.basic.SFUtilsInterface;

public class SFChannelAdapter implements SFIAdapterFactory {
    
/**
 * Raw id bytes, turned into a String with the platform default charset only inside getId.
 */
private static final byte[] id = {123 ,65 ,55 ,65 ,50 ,68 ,49 ,48 ,57 ,45 ,68 ,67 ,57 ,51 ,66 ,67 
,68 ,66 ,125};

    private LogoAdapterImpl logoAdapterAiyouxi;
    private PayAdapterImpl payAdapterAiyouxi;
    private SFBasicAdapter basicAdapterAiyouxi;

    @Override
    public SFBasicAdapter createBasicAdapter(Context context, String className) {
        
        SFBasicAdapter sfBasicAdapter = null;
        // A construction failure is printed and the method returns null instead of throwing; the
        // other two create methods follow the same pattern.
        try{
            
            if (basicAdapterAiyouxi == null) {
                basicAdapterAiyouxi = new BasicAdapterImpl();
            }
            sfBasicAdapter = basicAdapterAiyouxi;
            

        }catch(Throwable e){
            e.printStackTrace();
        }

        return sfBasicAdapter;
    }

    @Override
    public SFPayAdapter createPayAdapter(Context context, String className) {
        
        SFPayAdapter sfPayAdapter = null;
        try{
            
            if (payAdapterAiyouxi == null) {
                payAdapterAiyouxi = new PayAdapterImpl();
            }
            sfPayAdapter = payAdapterAiyouxi;
            

        }catch(Throwable e){
            e.printStackTrace();
        }

        return sfPayAdapter;
    }

    @Override
    public SFILogoAdapter createLogoAdapter(Context context, String className) {
        
        SFILogoAdapter sfLogoAdapter = null;
        try{
            
            if (logoAdapterAiyouxi == null) {
                logoAdapterAiyouxi = new LogoAdapterImpl();
            }
            sfLogoAdapter = logoAdapterAiyouxi;
            

        }catch(Throwable e){
            e.printStackTrace();
        }

        return sfLogoAdapter;
    }

    @Override
    public long getId() {
        
        return SFUtilsInterface.parseHexId(new String(id));
        

    }

    @Override
    public int getType() {
        return 21;
    }
}
