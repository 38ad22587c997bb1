// Stand-in for the ad SDK download library's disk space handler in AIDL form.
// AIDL interface as plain Java: calls may fail with RemoteException; Stub is the local side.
package com.ss.android.socialbase.downloader.depend;

import android.os.RemoteException;

public interface IAidlDiskSpaceHandler {
    boolean handleDiskSpace(long needSpace, long retainSpace, IAidlForbiddenCallback callback) throws RemoteException;

    /**
     * Empty in this stub, unlike an Android AIDL Stub, which extends Binder and gives asInterface
     * to turn an IBinder into this interface.
     */
    abstract class Stub implements IAidlDiskSpaceHandler {
    }
}
