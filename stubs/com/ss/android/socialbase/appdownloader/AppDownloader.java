// Stand-in for the ad SDK download library's app downloader facade: finds a package's download record
// in the Downloader store.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class AppDownloader {
    private static final AppDownloader INSTANCE = new AppDownloader();

    public static AppDownloader getInstance() {
        return INSTANCE;
    }

    /** The latest record for the package, whatever its file path. */
    public DownloadInfo getDownloadInfo(Context context, String packageName) {
        return Downloader.getInstance(context).getDownloadInfo(packageName, null);
    }
}
