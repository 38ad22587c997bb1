/*
 * Declares one callback taking a long value named totalSize.
 */
package com.ss.android.downloadlib.addownload;

public interface ProgressCallback {
    void onProgress(long totalSize);
}
