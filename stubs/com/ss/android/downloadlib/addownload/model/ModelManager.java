// Stand-in for the ad SDK download library's model registry: keeps the ad info of each download id.
package com.ss.android.downloadlib.addownload.model;

import com.ss.android.downloadad.api.model.DownloadAdInfo;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModelManager {
    private static final ModelManager INSTANCE = new ModelManager();
    private final Map<Integer, DownloadAdInfo> models = new ConcurrentHashMap<>();

    public static ModelManager getInstance() {
        return INSTANCE;
    }

    public void addModel(int downloadId, DownloadAdInfo adInfo) {
        models.put(downloadId, adInfo);
    }

    /** The ad info stored for the record's id; null for a null record or an unknown id. */
    public DownloadAdInfo getModel(DownloadInfo info) {
        return info == null ? null : models.get(info.getId());
    }
}
