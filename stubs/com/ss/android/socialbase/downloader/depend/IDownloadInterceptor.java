// Stand-in for the ad SDK download library's download interceptor: may stop a download from starting.
package com.ss.android.socialbase.downloader.depend;

public interface IDownloadInterceptor {
    boolean intercepte();
}
