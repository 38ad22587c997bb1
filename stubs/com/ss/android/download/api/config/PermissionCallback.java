// Stand-in for the ad SDK download library's permission callback: told whether a permission asked before a download was granted.
package com.ss.android.download.api.config;

public interface PermissionCallback {
    void onGranted();

    void onDenied(String tip);
}
