/*
 * A completion step that starts the download through DownloadModel.startDownload with the held
 * autoStart flag, unless the model's cancel checker reports a cancellation.
 */
package com.ss.android.downloadlib.addownload;

public class DownloadStartCallback implements CompleteCallback {
    public DownloadStartCallback(DownloadModel model, boolean autoStart) {
        this.model = model;
        this.autoStart = autoStart;
    }

    public final DownloadModel model;
    public final boolean autoStart;

    @Override
    public void onComplete() {
        // Skips starting if the model was cancelled before this callback fired.
        if (DownloadModel.getCancelChecker(model).isCancelled()) {
            return;
        }
        DownloadModel.startDownload(model, autoStart);
    }
}
