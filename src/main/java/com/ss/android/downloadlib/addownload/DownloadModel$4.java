package com.ss.android.downloadlib.addownload;

import com.ss.android.download.api.config.PermissionCallback;
import com.ss.android.downloadlib.utils.Logger;

public class DownloadModel$4 implements PermissionCallback {
    public DownloadModel$4(DownloadModel outer, boolean autoStart) {
        this.outer = outer;
        this.autoStart = autoStart;
    }

    public final DownloadModel outer;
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
        DownloadModel.handleDownload(outer, autoStart);
    }
}
