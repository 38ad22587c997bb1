// Stand-in for the ad SDK download library's notification event listener.
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface INotificationEventListener {
    String getName();

    void onNotificationEvent(int type, DownloadInfo info, String clickAction, String jumpUrl);

    boolean interceptNotification(boolean isFromFailedRetry);
}
