// Stand-in for the ad SDK download library's per-ad download model: holds one ad's download state and
// starts its download as a record in the local download store.
package com.ss.android.downloadlib.addownload;

import android.content.Context;

import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.downloadad.api.model.DownloadAdInfo;
import com.ss.android.downloadlib.utils.Logger;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadModel {
    private static final String TAG = "DownloadModel";

    private final Context context;
    private final DownloadAdInfo adInfo;
    private final IDownloadListener mainThreadListener;
    private final Map<Integer, DownloadStatusChangeListener> listenerMap = new ConcurrentHashMap<>();
    private final CancelChecker cancelChecker = new CancelChecker();
    private final DownloadController controller = new DownloadController();
    private final DownloadShortInfo shortInfo = new DownloadShortInfo();
    private volatile DownloadInfo downloadInfo;
    private volatile boolean autoStart;
    /** Each download started through doDownload, as {startPosition, endPosition}. */
    public final List<int[]> startedRanges = new CopyOnWriteArrayList<>();

    public DownloadModel(Context context, DownloadAdInfo adInfo, IDownloadListener mainThreadListener) {
        this.context = context;
        this.adInfo = adInfo;
        this.mainThreadListener = mainThreadListener;
    }

    public static String getLogTag() {
        return TAG;
    }

    public static CancelChecker getCancelChecker(DownloadModel m) {
        return m.cancelChecker;
    }

    public static DownloadController getDownloadController(DownloadModel m) {
        return m.controller;
    }

    public static DownloadInfo getDownloadInfo(DownloadModel m) {
        return m.downloadInfo;
    }

    public static void setDownloadInfo(DownloadModel m, DownloadInfo info) {
        m.downloadInfo = info;
    }

    public static DownloadAdInfo getAdInfo(DownloadModel m) {
        return m.adInfo;
    }

    public static boolean isAutoStart(DownloadModel m) {
        return m.autoStart;
    }

    public static Context getContext(DownloadModel m) {
        return m.context;
    }

    public static IDownloadListener getMainThreadListener(DownloadModel m) {
        return m.mainThreadListener;
    }

    public static Map<Integer, DownloadStatusChangeListener> getListenerMap(DownloadModel m) {
        return m.listenerMap;
    }

    public static DownloadShortInfo getShortInfo(DownloadModel m) {
        return m.shortInfo;
    }

    /** Entry after the permission check: remembers autoStart and starts. */
    public static void handleDownload(DownloadModel m, boolean autoStart) {
        m.autoStart = autoStart;
        startDownload(m, autoStart);
    }

    /** Starts the whole file (range 0..0) unless the model was cancelled. */
    public static void startDownload(DownloadModel m, boolean autoStart) {
        if (m.cancelChecker.isCancelled()) {
            return;
        }
        m.autoStart = autoStart;
        doDownload(m, 0, 0, m.downloadInfo);
    }

    /**
     * Stores the record (built from the ad info when null) in the download store with status
     * STATUS_START, binds the model's main listener and tells the status listeners.
     */
    public static void doDownload(DownloadModel m, int startPosition, int endPosition, DownloadInfo info) {
        if (info == null) {
            if (m.adInfo == null) {
                Logger.log(TAG, "doDownload without ad info", null);
                return;
            }
            info = new DownloadInfo.Builder(m.adInfo.getDownloadUrl())
                    .packageName(m.adInfo.getPackageName())
                    .filePath(m.adInfo.getFilePath())
                    .build();
        }
        info.setStatus(DownloadInfo.STATUS_START);
        Downloader downloader = Downloader.getInstance(m.context);
        downloader.addDownloadInfo(info);
        m.downloadInfo = info;
        m.startedRanges.add(new int[]{startPosition, endPosition});
        if (m.mainThreadListener != null) {
            downloader.setMainThreadListener(info.getId(), m.mainThreadListener, false);
        }
        m.controller.notifyListeners(info, m.shortInfo, ListenerUtils.getListeners(m.listenerMap));
    }
}
