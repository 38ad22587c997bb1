/*
 * Runs when the download info is ready and decides whether the download starts now. It always
 * prepares the download through the model's controller first. It then either cancels a Wi-Fi
 * reservation or downloads the stored range through DownloadModel.doDownload. Everything it needs
 * is captured at construction.
 */
package com.ss.android.downloadlib.addownload;

import com.ss.android.downloadad.api.model.DownloadAdInfo;
import com.ss.android.downloadlib.addownload.callback.DownloadCallback;
import com.ss.android.downloadlib.event.AdEventHandler;
import com.ss.android.socialbase.downloader.utils.NetworkUtils;

public class DownloadReadyCallback implements DownloadCallback {
    public DownloadReadyCallback(DownloadModel model, boolean autoStart, DownloadAdInfo adInfo, int startPosition, int endPosition) {
        this.model = model;
        this.autoStart = autoStart;
        this.adInfo = adInfo;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
    }

    public final DownloadModel model;
    public final boolean autoStart;
    public final DownloadAdInfo adInfo;
    /**
     * startPosition and endPosition reach doDownload untouched; this class does not check their
     * order.
     */
    public final int startPosition;
    public final int endPosition;

    @Override
    public void onReady(DownloadAdInfo adInfo) {
        // Preparation runs before the branch, so it happens even when the Wi-Fi reservation below
        // stops the download.
        DownloadModel.getDownloadController(model).prepareDownload(DownloadModel.getDownloadInfo(model), autoStart);
        // On Wi-Fi, a download reserved to wait for Wi-Fi is not started here. The reservation is
        // cleared and a cancel event is sent instead.
        if (NetworkUtils.isWifi(GlobalInfo.getContext()) && DownloadModel.getDownloadInfo(model).isPauseReserveOnWifi()) {
            DownloadModel.getDownloadInfo(model).stopPauseReserveOnWifi();
            // this.adInfo is the value captured at construction. The onReady argument is not used.
            AdEventHandler.getInstance().sendEvent("pause_reserve_wifi_cancel_on_wifi", this.adInfo);
        } else {
            DownloadModel.doDownload(model, startPosition, endPosition, DownloadModel.getDownloadInfo(model));
        }
    }
}
