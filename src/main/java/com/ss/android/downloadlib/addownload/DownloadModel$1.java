package com.ss.android.downloadlib.addownload;

import com.ss.android.download.api.download.DownloadStatusChangeListener;

/**
 * Runnable that tells every registered status listener the app is installed, passing the model's
 * short info.
 */
public class DownloadModel$1 implements Runnable {
    public DownloadModel$1(DownloadModel outer) {
        this.outer = outer;
    }

    public final DownloadModel outer;

    @Override
    public void run() {
        for (DownloadStatusChangeListener iDownloadButtonClickListener : ListenerUtils.getListeners(DownloadModel.getListenerMap(outer))) {
            iDownloadButtonClickListener.onInstalled(DownloadModel.getShortInfo(outer));
        }
    }
}
