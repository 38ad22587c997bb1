// Stand-in for the ad SDK download library's file Uri provider: the Uri of a downloaded file.
package com.ss.android.socialbase.downloader.depend;

import android.net.Uri;

public interface IDownloadFileUriProvider {
    Uri getUriForFile(String name, String directory);
}
