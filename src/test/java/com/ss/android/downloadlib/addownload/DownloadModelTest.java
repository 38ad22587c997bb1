/*
 * Exercises DownloadModel's helper classes directly: the installed notice, permission and start
 * callbacks, the Wi-Fi reservation check and InfoLoadTask's lookup of a stored DownloadInfo. Each
 * model gets two recording fake status listeners, so every notice appears twice in calls. The main
 * looper is drained after loading so posted notices are recorded.
 */
package com.ss.android.downloadlib.addownload;

import static com.ss.android.socialbase.downloader.adapter.DownloadBinderAdaptersTest.fake;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.downloadad.api.model.DownloadAdInfo;
import com.ss.android.downloadlib.event.AdEventHandler;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class DownloadModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    /** A model of the package's ad with two recording status listeners. */
    private DownloadModel model(String pkg, String filePath) {
        GlobalInfo.setContext(app);
        DownloadModel model = new DownloadModel(app, new DownloadAdInfo("http://x/" + pkg, pkg, 2, "2.0", filePath), null);
        // The listeners are keyed 1 and 2 and both record into the shared calls list.
        DownloadModel.getListenerMap(model).put(1, fake(DownloadStatusChangeListener.class, calls));
        DownloadModel.getListenerMap(model).put(2, fake(DownloadStatusChangeListener.class, calls));
        return model;
    }

    /**
     * Adds a record for the package to the downloader and sets its status only after adding it.
     */
    private DownloadInfo stored(String pkg, String filePath, int status) {
        DownloadInfo info = new DownloadInfo.Builder("http://x/" + pkg).packageName(pkg).filePath(filePath).build();
        Downloader.getInstance(app).addDownloadInfo(info);
        info.setStatus(status);
        return info;
    }

    private void load(DownloadModel model) {
        // Runs the task inline through Runnable::run with the ad's package name, then drains the
        // looper for the results it posts.
        new InfoLoadTask(model).executeOnExecutor(Runnable::run, DownloadModel.getAdInfo(model).getPackageName());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void installedNoticeReachesEveryListener() {
        new InstalledNotifier(model("com.a", null)).run();
        // One notice per listener: two onInstalled calls.
        assertEquals(Arrays.asList("onInstalled", "onInstalled"), calls);
    }

    @Test
    public void grantedOrFinishedStepsStartTheDownloadUnlessCancelledOrDenied() {
        DownloadModel model = model("com.b", null);
        // A denied permission starts nothing and notifies no listener.
        new DownloadPermissionCallback(model, true).onDenied("no");
        assertTrue(model.startedRanges.isEmpty() && calls.isEmpty());
        // The granted permission, the finished range step and the finished start step each start
        // one download: three ranges, the second from 5 to 9, and six calls, two listeners per
        // start.
        new DownloadPermissionCallback(model, true).onGranted();
        new RangeDownloadStarter(model, 5, 9).onComplete();
        new DownloadStartCallback(model, false).onComplete();
        assertArrayEquals(new int[]{5, 9}, model.startedRanges.get(1));
        assertEquals(3, model.startedRanges.size());
        assertEquals(6, calls.size());

        // Once the cancel checker is fired, finished steps start nothing more.
        DownloadModel.getCancelChecker(model).cancel();
        new RangeDownloadStarter(model, 1, 2).onComplete();
        new DownloadStartCallback(model, true).onComplete();
        assertEquals(3, model.startedRanges.size());
    }

    @Test
    public void onWifiAReservedDownloadIsNotStartedButItsReservationCancelled() {
        DownloadModel model = model("com.c", null);
        DownloadInfo info = new DownloadInfo.Builder("http://x/c").build();
        // The record is reserved to resume on Wi-Fi, and the active network is set to a connected
        // Wi-Fi.
        info.startPauseReserveOnWifi();
        DownloadModel.setDownloadInfo(model, info);
        DownloadAdInfo adInfo = DownloadModel.getAdInfo(model);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // With false the ready callback starts nothing and logs the cancel-on-Wi-Fi event; with
        // true it starts range 3 to 4. Both calls prepare the controller, so prepareCount is 2.
        new DownloadReadyCallback(model, false, adInfo, 3, 4).onReady(null);
        assertTrue(model.startedRanges.isEmpty());
        List<AdEventHandler.Event> events = AdEventHandler.getInstance().events;
        assertEquals("pause_reserve_wifi_cancel_on_wifi", events.get(events.size() - 1).tag);
        new DownloadReadyCallback(model, true, adInfo, 3, 4).onReady(null);
        assertArrayEquals(new int[]{3, 4}, model.startedRanges.get(0));
        assertEquals(2, DownloadModel.getDownloadController(model).prepareCount);
    }

    @Test
    public void loadingWithoutARecordSetsListenersIdleOrReportsAnInstalledApp() {
        DownloadModel model = model("com.e", null);
        // The model is given a record for another package; loading finds none for com.e, clears
        // the model's info and tells both listeners idle.
        DownloadModel.setDownloadInfo(model, stored("com.other", null, 0));
        load(model);
        assertNull(DownloadModel.getDownloadInfo(model));

        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.f";
        pi.versionCode = 3;
        // With com.f installed at version code 3 and no record stored, loading builds a record for
        // the ad's url, sets short status -3 and reports the download finished.
        shadowOf(app.getPackageManager()).installPackage(pi);
        DownloadModel installed = model("com.f", null);
        load(installed);
        assertEquals("http://x/com.f", DownloadModel.getDownloadInfo(installed).getUrl());
        assertEquals(-3, DownloadModel.getShortInfo(installed).status);
        // In order: the two idle notices from com.e, then the two finished notices from com.f.
        assertEquals(Arrays.asList("onIdle", "onIdle", "onDownloadFinished", "onDownloadFinished"), calls);
    }

    @Test
    public void loadingFindsTheRecordByFilePathThenByPackageAndRebindsTheModel() {
        // Two records exist for com.g; the one whose file path matches the ad wins even though it
        // is paused, so both listeners hear paused.
        DownloadInfo byPath = stored("com.g", "/sdcard/g1.apk", DownloadInfo.STATUS_PAUSED);
        DownloadInfo latest = stored("com.g", "/sdcard/g2.apk", DownloadInfo.STATUS_START);
        DownloadModel model = model("com.g", "/sdcard/g1.apk");
        load(model);
        assertSame(byPath, DownloadModel.getDownloadInfo(model));
        assertEquals(Arrays.asList("onDownloadPaused", "onDownloadPaused"), calls);

        // With no path match the lookup falls back to the package and takes the other record, the
        // started one added last.
        DownloadModel other = model("com.g", "/sdcard/missing.apk");
        load(other);
        assertSame(latest, DownloadModel.getDownloadInfo(other));
    }
}
