// Stand-in for the ad SDK download library's download listener in AIDL form.
// AIDL interface as plain Java: calls may fail with RemoteException; Stub is the local side.
package com.ss.android.socialbase.downloader.depend;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IAidlDownloadListener {
    int getListenerHashCode() throws RemoteException;

    void onPrepare(DownloadInfo info) throws RemoteException;

    void onStart(DownloadInfo info) throws RemoteException;

    void onProgress(DownloadInfo info) throws RemoteException;

    void onPause(DownloadInfo info) throws RemoteException;

    void onSuccessed(DownloadInfo info) throws RemoteException;

    void onFailed(DownloadInfo info, BaseException e) throws RemoteException;

    void onCanceled(DownloadInfo info) throws RemoteException;

    void onFirstStart(DownloadInfo info) throws RemoteException;

    void onFirstSuccess(DownloadInfo info) throws RemoteException;

    void onRetry(DownloadInfo info, BaseException e) throws RemoteException;

    void onRetryDelay(DownloadInfo info, BaseException e) throws RemoteException;

    void onExtraEvent(DownloadInfo info) throws RemoteException;

    /**
     * Empty in this stub, unlike an Android AIDL Stub, which extends Binder and gives asInterface
     * to turn an IBinder into this interface.
     */
    abstract class Stub implements IAidlDownloadListener {
    }
}
