/*
 * The application class keeps its application context in a static field for SDK code that has none
 * of its own, then starts the ad SDK. getContext returns null until onCreate has run.
 */
package com.telrotia.smallgamesdk;

import android.app.Application;
import android.content.Context;

/**
 * The SDK's application: keeps the app context for the SDK and starts the ad SDK.
 */
public class SdkContext extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * Ends the app's process.
     */
    public static void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before adInit, so code reached from it can already call getContext.
        context = getApplicationContext();
        SDKPlatform.getInstance().adInit(this);
    }
}
