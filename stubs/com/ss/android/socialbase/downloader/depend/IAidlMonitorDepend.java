// Stand-in for the ad SDK download library's monitor depend in AIDL form (logs as JSON text).
// AIDL interface as plain Java: calls may fail with RemoteException; Stub is the local side.
package com.ss.android.socialbase.downloader.depend;

import android.os.RemoteException;

public interface IAidlMonitorDepend {
    String getEventTag() throws RemoteException;

    void sendMonitorLog(String json) throws RemoteException;

    int[] getMonitorStatus() throws RemoteException;

    /**
     * Empty in this stub, unlike an Android AIDL Stub, which extends Binder and gives asInterface
     * to turn an IBinder into this interface.
     */
    abstract class Stub implements IAidlMonitorDepend {
    }
}
