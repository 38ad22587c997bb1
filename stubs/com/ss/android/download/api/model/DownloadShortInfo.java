// Stand-in for the ad SDK download library's short download info: the id and status handed to button listeners.
package com.ss.android.download.api.model;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DownloadShortInfo {
    public int id;
    public int status;

    /** Copies id and status from the record; a null record resets both to 0. */
    public void updateFromInfo(DownloadInfo info) {
        id = info == null ? 0 : info.getId();
        status = info == null ? 0 : info.getStatus();
    }
}
