// Stand-in for the ad SDK download library's logger: writes to android.util.Log.
package com.ss.android.downloadlib.utils;

import android.util.Log;

public class Logger {
    public static void log(String tag, String msg, Throwable tr) {
        Log.d(tag, msg, tr);
    }
}
