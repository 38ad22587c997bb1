/*
 * Constants shared by the SDK; PERMISSION_MUST lists runtime permissions from the Android
 * platform.
 */
package com.telrotia.smallgamesdk.comm;

import android.Manifest;

public final class Const {
    /**
     * Asked for on the splash screen before the game opens.
     */
    public static final String[] PERMISSION_MUST = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
}
