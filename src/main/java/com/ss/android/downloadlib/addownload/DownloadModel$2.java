package com.ss.android.downloadlib.addownload;

public class DownloadModel$2 implements CompleteCallback {
    public DownloadModel$2(DownloadModel outer, int startPosition, int endPosition) {
        this.outer = outer;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public final DownloadModel outer;
    public final int startPosition;
    public final int endPosition;

    @Override
    public void onComplete() {
        // Returns without downloading if the model was cancelled while the preceding step ran, so
        // a cancelled model never starts.
        if (DownloadModel.getCancelChecker(outer).isCancelled()) {
            return;
        }
        DownloadModel.doDownload(outer, startPosition, endPosition, DownloadModel.getDownloadInfo(outer));
    }
}
