// Stand-in for the ad SDK download library's download-info model: one download record (id, url, file
// path, package, status, wait-for-Wi-Fi flag).
package com.ss.android.socialbase.downloader.model;

public class DownloadInfo {
    public static final int STATUS_START = 2;
    public static final int STATUS_FAILED = -1;
    public static final int STATUS_PAUSED = -2;
    public static final int STATUS_SUCCESSED = -3;
    public static final int STATUS_CANCELED = -4;

    private volatile int id;
    private final String url;
    private final String filePath;
    private final String packageName;
    private volatile int status;
    private volatile boolean pauseReserveOnWifi;

    DownloadInfo(Builder b) {
        url = b.url;
        filePath = b.filePath;
        packageName = b.packageName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** Finished one way or another: succeeded, failed or cancelled. */
    public boolean isDownloadOverStatus() {
        return status == STATUS_SUCCESSED || status == STATUS_FAILED || status == STATUS_CANCELED;
    }

    public boolean isPauseReserveOnWifi() {
        return pauseReserveOnWifi;
    }

    public void startPauseReserveOnWifi() {
        pauseReserveOnWifi = true;
    }

    public void stopPauseReserveOnWifi() {
        pauseReserveOnWifi = false;
    }

    public static class Builder {
        private final String url;
        private String filePath;
        private String packageName;

        public Builder(String url) {
            this.url = url;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        /** Id 0 until the record is added to the Downloader store. */
        public DownloadInfo build() {
            return new DownloadInfo(this);
        }
    }
}
