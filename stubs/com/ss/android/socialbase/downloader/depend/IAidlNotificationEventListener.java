// Stand-in for the ad SDK download library's notification event listener in AIDL form.
// AIDL interface as plain Java: calls may fail with RemoteException; Stub is the local side.
package com.ss.android.socialbase.downloader.depend;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IAidlNotificationEventListener {
    String getName() throws RemoteException;

    void onNotificationEvent(int type, DownloadInfo info, String clickAction, String jumpUrl) throws RemoteException;

    boolean interceptNotification(boolean isFromFailedRetry) throws RemoteException;

    /**
     * Empty in this stub, unlike an Android AIDL Stub, which extends Binder and gives asInterface
     * to turn an IBinder into this interface.
     */
    abstract class Stub implements IAidlNotificationEventListener {
    }
}
