// Stand-in for the ad SDK download library's progress callback.
package com.ss.android.socialbase.downloader.depend;

public interface IProgressCallback {
    void onProgress(int retryTime, int delayTime);
}
