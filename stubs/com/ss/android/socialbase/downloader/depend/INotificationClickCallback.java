// Stand-in for the ad SDK download library's notification click callback.
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface INotificationClickCallback {
    boolean onSuccessClick(DownloadInfo info);

    boolean onPendingClick(DownloadInfo info);

    boolean onFailedClick(DownloadInfo info);
}
