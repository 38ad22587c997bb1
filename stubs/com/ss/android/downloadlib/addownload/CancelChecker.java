// Stand-in for the ad SDK download library's cancel flag of a download model.
package com.ss.android.downloadlib.addownload;

public class CancelChecker {
    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
