/*
 * Application class that adds nothing to SdkContext; the constructor and onCreate only call the
 * superclass.
 */
package com.telrotia.yqtfn;

import com.telrotia.smallgamesdk.SdkContext;

/**
 * Android 平台的应用程序类。
 *
 *
 */
public class SmApplication extends SdkContext {

    public SmApplication() {
        super();
    }


    @Override
    public void onCreate() {
        super.onCreate();

    }


}
