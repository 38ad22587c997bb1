// Stand-in for the ad SDK download library's notification click callback in AIDL form.
// AIDL interface as plain Java: calls may fail with RemoteException; Stub is the local side.
package com.ss.android.socialbase.downloader.depend;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IAidlNotificationClickCallback {
    boolean onSuccessClick(DownloadInfo info) throws RemoteException;

    boolean onPendingClick(DownloadInfo info) throws RemoteException;

    boolean onFailedClick(DownloadInfo info) throws RemoteException;

    /**
     * Empty in this stub, unlike an Android AIDL Stub, which extends Binder and gives asInterface
     * to turn an IBinder into this interface.
     */
    abstract class Stub implements IAidlNotificationClickCallback {
    }
}
