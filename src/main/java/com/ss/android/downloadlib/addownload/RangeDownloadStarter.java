/*
 * A completion step that downloads the range given by startPosition and endPosition through
 * DownloadModel.doDownload, after checking the model's cancel flag.
 */
package com.ss.android.downloadlib.addownload;

public class RangeDownloadStarter implements CompleteCallback {
    public RangeDownloadStarter(DownloadModel model, int startPosition, int endPosition) {
        this.model = model;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public final DownloadModel model;
    public final int startPosition;
    public final int endPosition;

    @Override
    public void onComplete() {
        // Returns without downloading if the model was cancelled while the preceding step ran, so
        // a cancelled model never starts.
        if (DownloadModel.getCancelChecker(model).isCancelled()) {
            return;
        }
        // The download info is fetched when this runs, not at construction, so changes made while
        // waiting are used.
        DownloadModel.doDownload(model, startPosition, endPosition, DownloadModel.getDownloadInfo(model));
    }
}
