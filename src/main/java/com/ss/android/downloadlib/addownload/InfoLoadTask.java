/*
 * Looks up an existing download record for a package name on a background thread, then reconciles
 * the ad model's state with it on the main thread. loadInfo first asks the Downloader by package
 * name and the ad info's file path, then falls back to AppDownloader by package name alone.
 * onPostExecute passes the result to onInfoLoaded, which records the package's install status and
 * then either resets the model or binds the model's main-thread listener to the found record. The
 * shared state is the DownloadModel given at construction, read and replaced through its static
 * accessors.
 */
package com.ss.android.downloadlib.addownload;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.downloadlib.addownload.model.InstallRecorder;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.downloadlib.addownload.model.PackageRecord;
import com.ss.android.downloadlib.utils.PackageUtils;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;

public class InfoLoadTask extends AsyncTask<String, Integer, DownloadInfo> {
    InfoLoadTask(DownloadModel model) {
        this.model = model;
    }

    /**
     * The model whose download record, listeners and controller are read and replaced once the
     * lookup finishes.
     */
    public final DownloadModel model;


    public DownloadInfo loadInfo(String... strings) {
        // With no arguments or an empty first string it returns null, so onInfoLoaded then takes
        // the no-record branch.
        if (strings == null || strings.length <= 0 || TextUtils.isEmpty(strings[0])) {
            return null;
        }

        String pkg = strings[0];
        DownloadInfo info = null;
        // The path lookup runs only when the ad info has a non-empty file path; if it is skipped
        // or finds nothing, the package-only lookup below is used.
        if (DownloadModel.getAdInfo(model) != null && !TextUtils.isEmpty(DownloadModel.getAdInfo(model).getFilePath())) {
            info = Downloader.getInstance(GlobalInfo.getContext()).getDownloadInfo(pkg, DownloadModel.getAdInfo(model).getFilePath());
        }
        if (info == null) {
            info = com.ss.android.socialbase.appdownloader.AppDownloader.getInstance().getDownloadInfo(GlobalInfo.getContext(), pkg);
        }
        return info;
    }

    @Override
    public DownloadInfo doInBackground(String... strings) {
        return loadInfo(strings);
    }

    @Override
    public void onPostExecute(DownloadInfo info) {
        onInfoLoaded(info);
    }

    /**
     * Called from onPostExecute with the loaded record; it returns early, leaving the model
     * untouched, when the task was cancelled or the model has no ad info.
     */
    public void onInfoLoaded(DownloadInfo info) {
        super.onPostExecute(info);
        if (isCancelled()) {
            return;
        }
        if (DownloadModel.getAdInfo(model) == null) {
            return;
        }
        try {

            final PackageRecord details = PackageUtils.checkPackage(DownloadModel.getAdInfo(model).getPackageName(),
                    DownloadModel.getAdInfo(model).getVersionCode(), DownloadModel.getAdInfo(model).getVersionName());
            // Records the install status against the expected version code, together with the
            // model looked up for the loaded record, which may be null.
            InstallRecorder.getInstance().record(DownloadModel.getAdInfo(model).getVersionCode(), details.getStatus(), ModelManager.getInstance().getModel(info));

            boolean isAppInstalled = details.isInstalled();
            // No usable record: nothing found, an id of 0, or the app is not installed and the
            // record finished but its file is gone. Example: app installed and file missing still
            // goes to the else branch.
            if (info == null || info.getId() == 0 || (!isAppInstalled && Downloader.getInstance(GlobalInfo.getContext()).isDownloadSuccessAndFileNotExist(info))) {
                // A finished record whose file is gone has its notification cancelled and is
                // dropped from the model.
                if (info != null && Downloader.getInstance(GlobalInfo.getContext()).isDownloadSuccessAndFileNotExist(info)) {
                    DownloadNotificationManager.getInstance().cancelNotification(info.getId());
                    DownloadModel.setDownloadInfo(model, null);
                }
                // An earlier record still held by the model has its main listener removed and set
                // again; autoStart selects the overload with an extra false argument.
                if (DownloadModel.getDownloadInfo(model) != null) {
                    Downloader.getInstance(GlobalInfo.getContext()).removeTaskMainListener(DownloadModel.getDownloadInfo(model).getId());
                    if (DownloadModel.isAutoStart(model)) {
                        Downloader.getInstance(DownloadModel.getContext(model)).setMainThreadListener(DownloadModel.getDownloadInfo(model).getId(), DownloadModel.getMainThreadListener(model), false);
                    } else {
                        Downloader.getInstance(DownloadModel.getContext(model)).setMainThreadListener(DownloadModel.getDownloadInfo(model).getId(), DownloadModel.getMainThreadListener(model));
                    }
                }

                // Not installed: every listener is told the download is idle and the model's
                // record is cleared.
                if (!isAppInstalled) {
                    for (DownloadStatusChangeListener listener : ListenerUtils.getListeners(DownloadModel.getListenerMap(model))) {
                        listener.onIdle();
                    }
                    DownloadModel.setDownloadInfo(model, null);
                } else {
                    // app is installed: report a record built from the download url
                    DownloadModel.setDownloadInfo(model, new DownloadInfo.Builder(DownloadModel.getAdInfo(model).getDownloadUrl()).build());
                    // The built record is marked successful before listeners are notified with it.
                    DownloadModel.getDownloadInfo(model).setStatus(DownloadInfo.STATUS_SUCCESSED);
                    DownloadModel.getDownloadController(model).notifyListeners(DownloadModel.getDownloadInfo(model), DownloadModel.getShortInfo(model), ListenerUtils.getListeners(DownloadModel.getListenerMap(model)));
                }
            } else {
                // Removes the found task's main listener before the model's listener may be
                // attached below.
                Downloader.getInstance(GlobalInfo.getContext()).removeTaskMainListener(info.getId());
                // If the model's current info is cancelled, it is cleared rather than replaced by
                // the loaded record.
                if (DownloadModel.getDownloadInfo(model) != null && DownloadModel.getDownloadInfo(model).getStatus() == DownloadInfo.STATUS_CANCELED) {
                    DownloadModel.setDownloadInfo(model, null);
                } else {
                    // Adopts the loaded record and attaches the model's main-thread listener to
                    // its id, again choosing the overload by autoStart.
                    DownloadModel.setDownloadInfo(model, info);
                    if (DownloadModel.isAutoStart(model)) {
                        Downloader.getInstance(GlobalInfo.getContext()).setMainThreadListener(DownloadModel.getDownloadInfo(model).getId(), DownloadModel.getMainThreadListener(model), false);
                    } else {
                        Downloader.getInstance(GlobalInfo.getContext()).setMainThreadListener(DownloadModel.getDownloadInfo(model).getId(), DownloadModel.getMainThreadListener(model));
                    }
                }
                // Listeners receive the model's record, which is null when a cancelled record was
                // just cleared.
                DownloadModel.getDownloadController(model).notifyListeners(DownloadModel.getDownloadInfo(model), DownloadModel.getShortInfo(model), ListenerUtils.getListeners(DownloadModel.getListenerMap(model)));
            }
            // Every path that gets this far reports the model's final record, possibly null, to
            // the controller.
            DownloadModel.getDownloadController(model).onInfoUpdated(DownloadModel.getDownloadInfo(model));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
