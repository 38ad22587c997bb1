// Stand-in for the ad SDK download library's download controller: prepares a model's download and maps
// download status to the button listeners' callbacks.
package com.ss.android.downloadlib.addownload;

import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;

public class DownloadController {
    /** What the last prepareDownload / onInfoUpdated call received, and how often prepareDownload ran. */
    public DownloadInfo preparedInfo;
    public boolean preparedAutoStart;
    public int prepareCount;
    public DownloadInfo currentInfo;

    public void prepareDownload(DownloadInfo info, boolean autoStart) {
        preparedInfo = info;
        preparedAutoStart = autoStart;
        prepareCount++;
    }

    /** Copies info into shortInfo, then calls each listener by status (null or cancelled: idle). */
    public void notifyListeners(DownloadInfo info, DownloadShortInfo shortInfo, List<DownloadStatusChangeListener> listeners) {
        if (shortInfo != null) {
            shortInfo.updateFromInfo(info);
        }
        int status = info == null ? DownloadInfo.STATUS_CANCELED : info.getStatus();
        for (DownloadStatusChangeListener l : listeners) {
            switch (status) {
                case DownloadInfo.STATUS_CANCELED:
                    l.onIdle();
                    break;
                case DownloadInfo.STATUS_SUCCESSED:
                    l.onDownloadFinished(shortInfo);
                    break;
                case DownloadInfo.STATUS_PAUSED:
                    l.onDownloadPaused(shortInfo);
                    break;
                case DownloadInfo.STATUS_FAILED:
                    l.onDownloadFailed(shortInfo);
                    break;
                default:
                    l.onDownloadActive(shortInfo);
            }
        }
    }

    public void onInfoUpdated(DownloadInfo info) {
        currentInfo = info;
    }
}
