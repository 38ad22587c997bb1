/*
 * Drives one install wait from config. When started, it starts polling an InstallWaitHandler and
 * arms a timeout that forces the install step. When finished, it forces that step unless an
 * install was already launched, then unregisters itself.
 */
package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.ss.android.socialbase.downloader.status.AppStatusManager;

import org.json.JSONObject;

public class DownloadTimeoutListener implements AppStatusManager.AppStatusListener {

    public final InstallWaitHandler handler;
    public JSONObject config;
    public final int queryInterval;

    public DownloadTimeoutListener(Context context, Intent intent, int downloadId, JSONObject config, InstallChecker checker) {
        this.config = config;
        // Polling interval in ms for the handler, which only polls for values in 1..10000, so the
        // default 1000 qualifies.
        queryInterval = config.optInt("query_interval", 1000);
        handler = new InstallWaitHandler(context, intent, downloadId, checker, queryInterval);
    }

    @Override
    public void onDownloadFinished() {
        if(!InstallWaitHandler.isLaunched(handler)) {
            Message message = Message.obtain();
            message.what = 2;
            InstallWaitHandler.getHandler(handler).sendMessage(message);
        }
        AppStatusManager.getInstance().removeListener(this);
        InstallUtils.setTimeoutListener(null);
    }

    @Override
    public void onDownloadStart() {
        int timeout = config.optInt("time_out_second", 20);

        Message message = Message.obtain();
        message.what = 1;//开始计时
        InstallWaitHandler.getHandler(handler).sendMessage(message);
        // Only 1..59 seconds arms the timeout: the default 20 posts message 2 after 20000 ms,
        // while 0 or 60+ leaves ending the wait to polling or finish.
        if (timeout > 0 && timeout < 60) {
            Message timeoutMessage = Message.obtain();
            timeoutMessage.what = 2;
            InstallWaitHandler.getHandler(handler).sendMessageDelayed(timeoutMessage, timeout * 1000);
        }
    }
}
