// Stand-in for the ad SDK download library's ad download description: the app an ad offers and where its APK goes.
package com.ss.android.downloadad.api.model;

public class DownloadAdInfo {
    private final String downloadUrl;
    private final String packageName;
    private final int versionCode;
    private final String versionName;
    private final String filePath;

    public DownloadAdInfo(String downloadUrl, String packageName, int versionCode, String versionName, String filePath) {
        this.downloadUrl = downloadUrl;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.filePath = filePath;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getFilePath() {
        return filePath;
    }
}
