// Stand-in for the ad SDK download library's retry delay calculator.
package com.ss.android.socialbase.downloader.downloader;

public interface IRetryDelayTimeCalculator {
    long calculateRetryDelayTime(int retryCount, int firstDefault);
}
