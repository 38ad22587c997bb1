/*
 * Continues a download after a runtime permission request. A grant passes the held model and
 * autoStart flag to DownloadModel.handleDownload; a denial leaves the download unstarted.
 */
package com.ss.android.downloadlib.addownload;

import com.ss.android.download.api.config.PermissionCallback;
import com.ss.android.downloadlib.utils.Logger;

public class DownloadPermissionCallback implements PermissionCallback {
    public DownloadPermissionCallback(DownloadModel model, boolean autoStart) {
        this.model = model;
        this.autoStart = autoStart;
    }

    public final DownloadModel model;
    /**
     * Passed unchanged to handleDownload, which decides what it means.
     */
    public final boolean autoStart;

    @Override
    public void onDenied(String tip) {
        // A denial only logs. No download starts and no listener is notified.
        Logger.log(DownloadModel.getLogTag(), "pBCD onDenied", null);
    }


    @Override
    public void onGranted() {
        Logger.log(DownloadModel.getLogTag(), "pBCD start download", null);
        // The download proceeds only after the permission is granted.
        DownloadModel.handleDownload(model, autoStart);
    }
}
