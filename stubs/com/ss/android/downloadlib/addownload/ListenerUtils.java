// Stand-in for the ad SDK download library's listener helper: snapshots a model's status listeners.
package com.ss.android.downloadlib.addownload;

import com.ss.android.download.api.download.DownloadStatusChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ListenerUtils {
    /** A copy, so listeners may unregister while the caller iterates; null entries are left out. */
    public static List<DownloadStatusChangeListener> getListeners(Map<Integer, DownloadStatusChangeListener> map) {
        List<DownloadStatusChangeListener> list = new ArrayList<>();
        if (map != null) {
            for (DownloadStatusChangeListener l : map.values()) {
                if (l != null) {
                    list.add(l);
                }
            }
        }
        return list;
    }
}
