package com.ss.android.downloadlib.addownload;

public class DownloadModel$5 implements CompleteCallback {
    public DownloadModel$5(DownloadModel outer, boolean autoStart) {
        this.outer = outer;
        this.autoStart = autoStart;
    }

    public final DownloadModel outer;
    public final boolean autoStart;

    @Override
    public void onComplete() {
        // Skips starting if the model was cancelled before this callback fired.
        if (DownloadModel.getCancelChecker(outer).isCancelled()) {
            return;
        }
        DownloadModel.startDownload(outer, autoStart);
    }
}
