// Stand-in for the ad SDK download library's downloader: an in-memory store of DownloadInfo records,
// found by id or by package and file path, plus the main-thread listener bound to each id.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Downloader {
    private static final Downloader INSTANCE = new Downloader();

    private final Map<Integer, DownloadInfo> infos = new LinkedHashMap<>();
    private final Map<Integer, IDownloadListener> mainListeners = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    public static Downloader getInstance(Context context) {
        return INSTANCE;
    }

    /** Keeps the record, giving it the next free id when it has none; returns its id. */
    public int addDownloadInfo(DownloadInfo info) {
        if (info.getId() == 0) {
            info.setId(nextId.getAndIncrement());
        }
        synchronized (infos) {
            infos.put(info.getId(), info);
        }
        return info.getId();
    }

    public DownloadInfo getDownloadInfo(int id) {
        synchronized (infos) {
            return infos.get(id);
        }
    }

    /** The latest record for the package whose file path matches; a null path matches any path. */
    public DownloadInfo getDownloadInfo(String packageName, String filePath) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        List<DownloadInfo> all;
        synchronized (infos) {
            all = new ArrayList<>(infos.values());
        }
        for (int i = all.size() - 1; i >= 0; i--) {
            DownloadInfo info = all.get(i);
            if (packageName.equals(info.getPackageName())
                    && (filePath == null || filePath.equals(info.getFilePath()))) {
                return info;
            }
        }
        return null;
    }

    public boolean isDownloadSuccessAndFileNotExist(DownloadInfo info) {
        return info != null && info.getStatus() == DownloadInfo.STATUS_SUCCESSED
                && (TextUtils.isEmpty(info.getFilePath()) || !new File(info.getFilePath()).exists());
    }

    public void setMainThreadListener(int id, IDownloadListener listener) {
        setMainThreadListener(id, listener, true);
    }

    /**
     * Binds the listener to the id. With notifyCurrentState, a stored record's present state is told
     * to the listener at once (success, pause, failure, cancel; otherwise progress).
     */
    public void setMainThreadListener(int id, IDownloadListener listener, boolean notifyCurrentState) {
        if (listener == null) {
            mainListeners.remove(id);
            return;
        }
        mainListeners.put(id, listener);
        DownloadInfo info = getDownloadInfo(id);
        if (!notifyCurrentState || info == null) {
            return;
        }
        switch (info.getStatus()) {
            case DownloadInfo.STATUS_SUCCESSED:
                listener.onSuccessed(info);
                break;
            case DownloadInfo.STATUS_PAUSED:
                listener.onPause(info);
                break;
            case DownloadInfo.STATUS_FAILED:
                listener.onFailed(info, null);
                break;
            case DownloadInfo.STATUS_CANCELED:
                listener.onCanceled(info);
                break;
            default:
                listener.onProgress(info);
        }
    }

    public IDownloadListener getMainThreadListener(int id) {
        return mainListeners.get(id);
    }

    public void removeTaskMainListener(int id) {
        mainListeners.remove(id);
    }
}
