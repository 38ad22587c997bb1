// Stand-in for the ad SDK download library's global settings: holds the application context.
package com.ss.android.downloadlib.addownload;

import android.content.Context;

public class GlobalInfo {
    private static volatile Context context;

    public static void setContext(Context c) {
        context = c == null || c.getApplicationContext() == null ? c : c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
