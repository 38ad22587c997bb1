/*
 * Every log call checks one static flag, which starts off. enableLog sets the flag from the app's
 * debuggable flag, and setEnableLog forces it either way; whichever of the two runs last wins.
 */
package com.telrotia.smallgamesdk.comm;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The SDK's log: writes to the Android log under the tag "HsLog" (or the given tag) while enabled.
 */
public final class HsLogUtil {
    private static final String TAG = "HsLog";
    private static boolean enabled = false;

    /**
     * Enables the log for a debuggable build.
     */
    public static void enableLog(Context context) {
        // In a build without FLAG_DEBUGGABLE this turns logging off, even if setEnableLog turned
        // it on earlier.
        enabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void setEnableLog(boolean enable) {
        enabled = enable;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            // String.valueOf writes a null message as "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }
}
