// Stand-in for the ad SDK download library's chunk calculator in AIDL form.
// AIDL interface as plain Java: calls may fail with RemoteException; Stub is the local side.
package com.ss.android.socialbase.downloader.depend;

import android.os.RemoteException;

public interface IAidlChunkCalculator {
    int calculateChunkCount(long fileLength) throws RemoteException;

    /**
     * Empty in this stub, unlike an Android AIDL Stub, which extends Binder and gives asInterface
     * to turn an IBinder into this interface.
     */
    abstract class Stub implements IAidlChunkCalculator {
    }
}
