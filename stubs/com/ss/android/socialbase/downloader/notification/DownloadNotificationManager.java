// Stand-in for the ad SDK download library's notification manager: keeps the download ids whose
// notification was cancelled.
package com.ss.android.socialbase.downloader.notification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadNotificationManager {
    private static final DownloadNotificationManager INSTANCE = new DownloadNotificationManager();
    public final List<Integer> cancelledIds = new CopyOnWriteArrayList<>();

    public static DownloadNotificationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only records the id; the library's manager cancels the system notification shown under that
     * id, which this stub never touches.
     */
    public void cancelNotification(int id) {
        cancelledIds.add(id);
    }
}
