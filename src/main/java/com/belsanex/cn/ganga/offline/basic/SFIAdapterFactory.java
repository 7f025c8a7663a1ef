/*
 * Declares a factory that builds basic, pay and logo adapters from a context and a class name, and
 * reports a type and an id.
 */
package com.belsanex.cn.ganga.offline.basic;

import android.content.Context;

public interface SFIAdapterFactory {
    SFBasicAdapter createBasicAdapter(Context context, String className);

    SFPayAdapter createPayAdapter(Context context, String className);

    SFILogoAdapter createLogoAdapter(Context context, String className);

    int getType();

    long getId();
}
