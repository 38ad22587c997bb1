// Stand-in for the ad SDK download library's download listener that also takes extra events.
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadExtListener extends IDownloadListener {
    void onExtraEvent(DownloadInfo info);
}
