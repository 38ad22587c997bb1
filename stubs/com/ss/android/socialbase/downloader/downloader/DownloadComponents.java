// Stand-in for the ad SDK download library's shared components: the background executor.
package com.ss.android.socialbase.downloader.downloader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadComponents {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "download-components");
        t.setDaemon(true);
        return t;
    });

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }
}
