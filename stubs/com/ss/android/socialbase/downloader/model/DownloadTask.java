// Stand-in for the ad SDK download library's download task: one DownloadInfo with its components
// (chunk strategy, handlers, callbacks) and its listeners per ListenerType, keyed by hash code.
package com.ss.android.socialbase.downloader.model;

import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.IDiskSpaceHandler;
import com.ss.android.socialbase.downloader.depend.IDownloadCompleteHandler;
import com.ss.android.socialbase.downloader.depend.IDownloadDepend;
import com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider;
import com.ss.android.socialbase.downloader.depend.IDownloadInterceptor;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.IForbiddenHandler;
import com.ss.android.socialbase.downloader.depend.IMonitorDepend;
import com.ss.android.socialbase.downloader.depend.INotificationClickCallback;
import com.ss.android.socialbase.downloader.depend.INotificationEventListener;
import com.ss.android.socialbase.downloader.downloader.IChunkCalculator;
import com.ss.android.socialbase.downloader.downloader.IRetryDelayTimeCalculator;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class DownloadTask {
    private final DownloadInfo downloadInfo;
    private IChunkCalculator chunkStrategy;
    private INotificationEventListener notificationEventListener;
    private IDownloadInterceptor interceptor;
    private IDownloadDepend depend;
    private IMonitorDepend monitorDepend;
    private IForbiddenHandler forbiddenHandler;
    private IDiskSpaceHandler diskSpaceHandler;
    private IDownloadFileUriProvider fileUriProvider;
    private INotificationClickCallback notificationClickCallback;
    private IRetryDelayTimeCalculator retryDelayTimeCalculator;
    private final List<IDownloadCompleteHandler> completeHandlers = new ArrayList<>();
    private final Map<ListenerType, IDownloadListener> singleListeners = new EnumMap<>(ListenerType.class);
    private final Map<ListenerType, SparseArray<IDownloadListener>> listeners = new EnumMap<>(ListenerType.class);

    public DownloadTask(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        for (ListenerType type : ListenerType.values()) {
            listeners.put(type, new SparseArray<IDownloadListener>());
        }
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public DownloadTask chunkStategy(IChunkCalculator chunkStrategy) {
        this.chunkStrategy = chunkStrategy;
        return this;
    }

    public IChunkCalculator getChunkStrategy() {
        return chunkStrategy;
    }

    public DownloadTask notificationEventListener(INotificationEventListener listener) {
        this.notificationEventListener = listener;
        return this;
    }

    public INotificationEventListener getNotificationEventListener() {
        return notificationEventListener;
    }

    public DownloadTask interceptor(IDownloadInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public IDownloadInterceptor getInterceptor() {
        return interceptor;
    }

    public DownloadTask depend(IDownloadDepend depend) {
        this.depend = depend;
        return this;
    }

    public IDownloadDepend getDepend() {
        return depend;
    }

    public DownloadTask monitorDepend(IMonitorDepend monitorDepend) {
        this.monitorDepend = monitorDepend;
        return this;
    }

    public IMonitorDepend getMonitorDepend() {
        return monitorDepend;
    }

    public DownloadTask forbiddenHandler(IForbiddenHandler forbiddenHandler) {
        this.forbiddenHandler = forbiddenHandler;
        return this;
    }

    public IForbiddenHandler getForbiddenHandler() {
        return forbiddenHandler;
    }

    public DownloadTask diskSpaceHandler(IDiskSpaceHandler diskSpaceHandler) {
        this.diskSpaceHandler = diskSpaceHandler;
        return this;
    }

    public IDiskSpaceHandler getDiskSpaceHandler() {
        return diskSpaceHandler;
    }

    public DownloadTask fileUriProvider(IDownloadFileUriProvider fileUriProvider) {
        this.fileUriProvider = fileUriProvider;
        return this;
    }

    public IDownloadFileUriProvider getFileUriProvider() {
        return fileUriProvider;
    }

    public DownloadTask notificationClickCallback(INotificationClickCallback callback) {
        this.notificationClickCallback = callback;
        return this;
    }

    public INotificationClickCallback getNotificationClickCallback() {
        return notificationClickCallback;
    }

    public DownloadTask retryDelayTimeCalculator(IRetryDelayTimeCalculator calculator) {
        this.retryDelayTimeCalculator = calculator;
        return this;
    }

    public IRetryDelayTimeCalculator getRetryDelayTimeCalculator() {
        return retryDelayTimeCalculator;
    }

    /** Null handlers are not added. */
    public DownloadTask addDownloadCompleteHandler(IDownloadCompleteHandler handler) {
        if (handler != null) {
            completeHandlers.add(handler);
        }
        return this;
    }

    public List<IDownloadCompleteHandler> getDownloadCompleteHandlers() {
        return completeHandlers;
    }

    public IDownloadCompleteHandler getDownloadCompleteHandlerByIndex(int index) {
        return index >= 0 && index < completeHandlers.size() ? completeHandlers.get(index) : null;
    }

    public DownloadTask mainThreadListenerWithHashCode(int hashCode, IDownloadListener listener) {
        return singleListener(ListenerType.MAIN, hashCode, listener);
    }

    public DownloadTask subThreadListenerWithHashCode(int hashCode, IDownloadListener listener) {
        return singleListener(ListenerType.SUB, hashCode, listener);
    }

    public DownloadTask notificationListenerWithHashCode(int hashCode, IDownloadListener listener) {
        return singleListener(ListenerType.NOTIFICATION, hashCode, listener);
    }

    /** The type's single listener; it is also added to that type's list under hashCode. */
    private DownloadTask singleListener(ListenerType type, int hashCode, IDownloadListener listener) {
        singleListeners.put(type, listener);
        if (listener != null) {
            listeners.get(type).put(hashCode, listener);
        }
        return this;
    }

    public IDownloadListener getSingleDownloadListener(ListenerType type) {
        return singleListeners.get(type);
    }

    /** Replaces the type's list with a copy of the given one (null empties it). */
    public void setDownloadListeners(SparseArray<IDownloadListener> array, ListenerType type) {
        SparseArray<IDownloadListener> list = listeners.get(type);
        list.clear();
        for (int i = 0; array != null && i < array.size(); i++) {
            list.put(array.keyAt(i), array.valueAt(i));
        }
    }

    public int getDownloadListenerSize(ListenerType type) {
        return listeners.get(type).size();
    }

    public IDownloadListener getDownloadListenerByIndex(ListenerType type, int index) {
        SparseArray<IDownloadListener> list = listeners.get(type);
        return index >= 0 && index < list.size() ? list.valueAt(index) : null;
    }
}
