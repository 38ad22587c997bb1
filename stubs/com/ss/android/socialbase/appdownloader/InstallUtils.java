// Stand-in for the ad SDK download library's install helpers: checks whether an install screen may be
// opened, opens it, and keeps the intents it started and the install results reported.
package com.ss.android.socialbase.appdownloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ss.android.socialbase.downloader.status.AppStatusManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InstallUtils {
    public static final int INSTALL_STATUS_NOT_ALLOWED = 0;
    public static final int INSTALL_STATUS_ALLOWED = 1;

    public static class Report {
        public final int downloadId;
        public final boolean byCache;
        public final int installStatus;

        Report(int downloadId, boolean byCache, int installStatus) {
            this.downloadId = downloadId;
            this.byCache = byCache;
            this.installStatus = installStatus;
        }
    }

    public static final List<Intent> startedIntents = new CopyOnWriteArrayList<>();
    public static final List<Report> reports = new CopyOnWriteArrayList<>();
    private static volatile DownloadTimeoutListener timeoutListener;

    /** From Android 8 the app must be allowed to request installs. */
    public static boolean isInstallAllowed(Context context) {
        if (context == null) {
            return false;
        }
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O || context.getPackageManager().canRequestPackageInstalls();
    }

    /** Allowed, and the app is in the foreground to show the screen. */
    public static boolean isInstallReady(Context context) {
        return isInstallAllowed(context) && AppStatusManager.getInstance().isAppForeground();
    }

    public static int getInstallStatus(Context context) {
        return isInstallAllowed(context) ? INSTALL_STATUS_ALLOWED : INSTALL_STATUS_NOT_ALLOWED;
    }

    /** Starts the intent (new task outside an activity); false if it cannot be started. */
    public static boolean startInstallIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Throwable t) {
            return false;
        }
        startedIntents.add(intent);
        return true;
    }

    public static void reportInstallResult(int downloadId, boolean byCache, int installStatus) {
        reports.add(new Report(downloadId, byCache, installStatus));
    }

    public static void setTimeoutListener(DownloadTimeoutListener listener) {
        timeoutListener = listener;
    }

    public static DownloadTimeoutListener getTimeoutListener() {
        return timeoutListener;
    }
}
