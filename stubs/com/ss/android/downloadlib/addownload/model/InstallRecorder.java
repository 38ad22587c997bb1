// Stand-in for the ad SDK download library's install recorder: keeps each install check it is given.
package com.ss.android.downloadlib.addownload.model;

import com.ss.android.downloadad.api.model.DownloadAdInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class InstallRecorder {
    public static class Record {
        public final int versionCode;
        public final int status;
        public final DownloadAdInfo model;

        Record(int versionCode, int status, DownloadAdInfo model) {
            this.versionCode = versionCode;
            this.status = status;
            this.model = model;
        }
    }

    private static final InstallRecorder INSTANCE = new InstallRecorder();
    public final List<Record> records = new CopyOnWriteArrayList<>();

    public static InstallRecorder getInstance() {
        return INSTANCE;
    }

    public void record(int versionCode, int status, DownloadAdInfo model) {
        records.add(new Record(versionCode, status, model));
    }
}
