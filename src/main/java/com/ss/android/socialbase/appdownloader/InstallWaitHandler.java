/*
 * Runs an install wait on the main looper as a two-message state machine. Message 1 submits an
 * InstallCheckTask, which posts 1 again or 2. Message 2 ends the wait, starts the installer at
 * most once and reports the outcome. The static state holds the last phase across all instances.
 */
package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ss.android.socialbase.downloader.downloader.DownloadComponents;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.handler.CallbackHandler;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.status.AppStatusManager;

import java.util.concurrent.Future;

public class InstallWaitHandler implements CallbackHandler.MessageCallback {

    public final Handler handler;

    public final Intent intent;

    public final long delayMillis;

    public final Context context;

    /**
     * Set once an install start is attempted, so a timeout and a finish that both post message 2
     * launch only once.
     */
    public boolean launched = false;

    public final InstallChecker checker;

    public static int state = 0;
    public final int downloadId;

    public Future<Boolean> checkFuture;

    public InstallWaitHandler(Context context, Intent intent, int downloadId, InstallChecker checker, long delayMillis) {
        this.context = context;
        this.intent = intent;
        this.downloadId = downloadId;
        this.checker = checker;
        handler = new CallbackHandler(Looper.getMainLooper(), this);
        this.delayMillis = delayMillis;
    }

    public static boolean isLaunched(InstallWaitHandler handler) {
        return handler.launched;
    }

    public static Handler getHandler(InstallWaitHandler handler) {
        return handler.handler;
    }

    @Override
    public void handleMsg(Message message) {
        if (message != null) {
            if (message.what == 1) {
                if (delayMillis > 0 && delayMillis <= 10000) {
                    state = 1;//提交检测任务，按间隔轮询检测结果
                    checkFuture = DownloadComponents.getExecutor().submit(new InstallCheckTask(handler, context, checker, delayMillis));
                }
            } else if (message.what == 2) {
                state = 2;
                // Drops queued timeout and poll messages and cancels the running check, so this
                // wait processes no further queued messages.
                handler.removeMessages(2);
                handler.removeMessages(1);
                if (checkFuture != null) {
                    checkFuture.cancel(true);
                }
                if(!launched) {
                    // From Android 10 the install starts only while the app is in the foreground;
                    // otherwise launched stays false and a later message 2 can try again.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || AppStatusManager.getInstance().isAppForeground()) {
                        if (intent != null) {
                            InstallUtils.startInstallIntent(context, intent);
                        } else {
                            DownloadInfo downloadInfo = Downloader.getInstance(context).getDownloadInfo(downloadId);
                            if (downloadInfo != null && downloadInfo.isDownloadOverStatus()) {
                                AppInstallHelper.startInstall(context, downloadId, false);
                            }
                        }
                        // Set even when the intent is null and the download is missing or
                        // unfinished, so no retry follows.
                        launched = true;
                    }
                }
                // Reported on every message 2, repeats included; byCache is true when the stored
                // download, not an intent, was used.
                boolean byCache = intent == null;
                InstallUtils.reportInstallResult(downloadId, byCache, InstallUtils.getInstallStatus(context));
            }
        }
    }
}
