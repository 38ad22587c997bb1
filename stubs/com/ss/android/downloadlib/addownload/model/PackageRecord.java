// Stand-in for the ad SDK download library's package check result: whether the ad's app is installed.
package com.ss.android.downloadlib.addownload.model;

public class PackageRecord {
    public static final int STATUS_NOT_INSTALLED = 0;
    public static final int STATUS_OLDER_INSTALLED = 1;
    public static final int STATUS_INSTALLED = 2;

    private final int status;

    public PackageRecord(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /** True only when the wanted version (or newer) is installed. */
    public boolean isInstalled() {
        return status == STATUS_INSTALLED;
    }
}
