/*
 * Runs one install-readiness check off the main thread and reports by message. It posts message 2
 * when the checker passes, otherwise message 1 delayed by delayMillis, which makes
 * InstallWaitHandler submit a fresh task and so forms a poll loop.
 */
package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.Callable;

public class InstallCheckTask implements Callable<Boolean> {

    public final Context context;
    public final InstallChecker checker;
    public final long delayMillis;
    public final Handler handler;

    public InstallCheckTask(Handler handler, Context context, InstallChecker checker, long delayMillis) {
        this.context = context;
        this.checker = checker;
        this.handler = handler;
        this.delayMillis = delayMillis;
    }

    /**
     * 执行一次检测，结果通过handler发送，返回值始终为false
     */
    @Override
    public Boolean call() {
        try {
            // Same 1..10000 ms bounds the handler enforces; out of range nothing is posted, so
            // polling stops.
            if (checker == null || delayMillis <= 0
                    || delayMillis > 10000L) {
                return false;
            }

            boolean success = false;

            // A null context counts as a failed check, so polling continues.
            if (context != null) {
                success = checker.check(context);
            }

            Message message = Message.obtain();

            if (success) {
                message.what = 2;//检测通过
                handler.sendMessage(message);
            } else {
                message.what = 1;//继续等待
                handler.sendMessageDelayed(message, delayMillis);
            }
        } catch (Throwable ignore) {
        }
        return false;
    }
}
