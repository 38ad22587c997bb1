// Stand-in for the ad SDK download library's download task in AIDL form: its record and components, each in AIDL form.
// AIDL interface as plain Java: calls may fail with RemoteException; Stub is the local side.
package com.ss.android.socialbase.downloader.model;

import android.os.RemoteException;

import com.ss.android.socialbase.downloader.depend.IAidlChunkCalculator;
import com.ss.android.socialbase.downloader.depend.IAidlDiskSpaceHandler;
import com.ss.android.socialbase.downloader.depend.IAidlDownloadCompleteHandler;
import com.ss.android.socialbase.downloader.depend.IAidlDownloadDepend;
import com.ss.android.socialbase.downloader.depend.IAidlDownloadListener;
import com.ss.android.socialbase.downloader.depend.IAidlFileUriProvider;
import com.ss.android.socialbase.downloader.depend.IAidlForbiddenHandler;
import com.ss.android.socialbase.downloader.depend.IAidlInterceptor;
import com.ss.android.socialbase.downloader.depend.IAidlMonitorDepend;
import com.ss.android.socialbase.downloader.depend.IAidlNotificationClickCallback;
import com.ss.android.socialbase.downloader.depend.IAidlNotificationEventListener;
import com.ss.android.socialbase.downloader.depend.IAidlRetryDelayTimeCalculator;

/**
 * Unlike interfaces generated by the Android AIDL tool, this one does not extend IInterface, so it
 * has no asBinder.
 */
public interface IAidlDownloadTask {
    DownloadInfo getDownloadInfo() throws RemoteException;

    IAidlChunkCalculator getChunkStrategy() throws RemoteException;

    IAidlNotificationEventListener getNotificationEventListener() throws RemoteException;

    IAidlNotificationClickCallback getNotificationClickCallback() throws RemoteException;

    IAidlInterceptor getInterceptor() throws RemoteException;

    IAidlDownloadDepend getDepend() throws RemoteException;

    IAidlForbiddenHandler getForbiddenHandler() throws RemoteException;

    IAidlRetryDelayTimeCalculator getRetryDelayTimeCalculator() throws RemoteException;

    IAidlDiskSpaceHandler getDiskSpaceHandler() throws RemoteException;

    IAidlMonitorDepend getMonitorDepend() throws RemoteException;

    IAidlFileUriProvider getFileUriProvider() throws RemoteException;

    int getDownloadListenerSize(int listenerType) throws RemoteException;

    IAidlDownloadListener getSingleDownloadListener(int listenerType) throws RemoteException;

    IAidlDownloadListener getDownloadListenerByIndex(int listenerType, int index) throws RemoteException;

    IAidlDownloadCompleteHandler getDownloadCompleteHandlerByIndex(int index) throws RemoteException;

    int getDownloadCompleteHandlerSize() throws RemoteException;

    /**
     * Empty in this stub; the Stub that AIDL generates extends Binder and supplies asInterface and
     * onTransact, so here no call is ever marshalled across processes.
     */
    abstract class Stub implements IAidlDownloadTask {
    }
}
