/*
 * The listener collection comes from ListenerUtils over the model's listener map and is fetched on
 * each run, so listeners added after construction are included.
 */
package com.ss.android.downloadlib.addownload;

import com.ss.android.download.api.download.DownloadStatusChangeListener;

/**
 * Runnable that tells every registered status listener the app is installed, passing the model's
 * short info.
 */
public class InstalledNotifier implements Runnable {
    public InstalledNotifier(DownloadModel model) {
        this.model = model;
    }

    public final DownloadModel model;

    @Override
    public void run() {
        for (DownloadStatusChangeListener listener : ListenerUtils.getListeners(DownloadModel.getListenerMap(model))) {
            listener.onInstalled(DownloadModel.getShortInfo(model));
        }
    }
}
