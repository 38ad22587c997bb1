// Stand-in for the ad SDK download library's download-button listener: told the state of one ad's download.
package com.ss.android.download.api.download;

import com.ss.android.download.api.model.DownloadShortInfo;

public interface DownloadStatusChangeListener {
    void onIdle();

    void onDownloadActive(DownloadShortInfo shortInfo);

    void onDownloadPaused(DownloadShortInfo shortInfo);

    void onDownloadFailed(DownloadShortInfo shortInfo);

    void onDownloadFinished(DownloadShortInfo shortInfo);

    void onInstalled(DownloadShortInfo shortInfo);
}
