// Stand-in for the ad SDK download library's download depend: receives download events.
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadDepend {
    void handleDownloadEvent(DownloadInfo info, BaseException e, int status);
}
