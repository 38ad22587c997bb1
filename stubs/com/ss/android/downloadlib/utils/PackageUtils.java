// Stand-in for the ad SDK download library's package helper: asks the PackageManager whether an app is installed.
package com.ss.android.downloadlib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.downloadlib.addownload.model.PackageRecord;

public class PackageUtils {
    /**
     * Installed counts when the installed versionCode is at least the wanted one; with no wanted
     * code (<= 0) a given versionName must match, else any version counts.
     */
    public static PackageRecord checkPackage(String packageName, int versionCode, String versionName) {
        Context context = GlobalInfo.getContext();
        if (context == null || TextUtils.isEmpty(packageName)) {
            return new PackageRecord(PackageRecord.STATUS_NOT_INSTALLED);
        }
        PackageInfo pi;
        try {
            pi = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return new PackageRecord(PackageRecord.STATUS_NOT_INSTALLED);
        }
        boolean current = versionCode > 0 ? pi.versionCode >= versionCode
                : TextUtils.isEmpty(versionName) || versionName.equals(pi.versionName);
        return new PackageRecord(current ? PackageRecord.STATUS_INSTALLED : PackageRecord.STATUS_OLDER_INSTALLED);
    }
}
