/*
 * Declares a no-argument onComplete callback for implementers to receive.
 */
package com.ss.android.downloadlib.addownload;

public interface CompleteCallback {
    void onComplete();
}
