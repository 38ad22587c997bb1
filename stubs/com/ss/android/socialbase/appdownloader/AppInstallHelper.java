// Stand-in for the ad SDK download library's install starter: opens the system installer for a
// downloaded APK and keeps the ids it started.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppInstallHelper {
    public static final List<Integer> startedIds = new CopyOnWriteArrayList<>();

    /** Needs a stored record whose file exists; showToast tells the user when it cannot start. */
    public static boolean startInstall(Context context, int downloadId, boolean showToast) {
        DownloadInfo info = Downloader.getInstance(context).getDownloadInfo(downloadId);
        File apk = info == null || TextUtils.isEmpty(info.getFilePath()) ? null : new File(info.getFilePath());
        boolean started = false;
        if (apk != null && apk.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            started = InstallUtils.startInstallIntent(context, intent);
        }
        if (started) {
            startedIds.add(downloadId);
        } else if (showToast && context != null) {
            Toast.makeText(context, "Install failed", Toast.LENGTH_SHORT).show();
        }
        return started;
    }
}
