// Stand-in for the ad SDK download library's callback told that an ad's download info is ready.
package com.ss.android.downloadlib.addownload.callback;

import com.ss.android.downloadad.api.model.DownloadAdInfo;

public interface DownloadCallback {
    void onReady(DownloadAdInfo adInfo);
}
