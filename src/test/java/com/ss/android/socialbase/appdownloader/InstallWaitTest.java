/*
 * Tests DownloadTimeoutListener with Robolectric's paused main looper, so nothing scheduled runs
 * until a test advances time. Each test calls start(), which registers one listener with the
 * AppStatusManager singleton and with InstallUtils and then signals a download start. The test
 * then moves simulated time forward and checks which install path ran and what InstallUtils
 * recorded. setUp clears the recorded intents and reports, and tearDown empties the listener list,
 * so no listener carries over to the next test.
 */
package com.ss.android.socialbase.appdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.status.AppStatusManager;

import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.GameApp;

@RunWith(RobolectricTestRunner.class)
public class InstallWaitTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppStatusManager status = AppStatusManager.getInstance();

    @Before
    public void setUp() {
        InstallUtils.startedIntents.clear();
        InstallUtils.reports.clear();
        // Paired with onActivityStopped in tearDown, because the manager is one instance shared by
        // every test in the run.
        status.onActivityStarted(null);
    }

    @After
    public void tearDown() {
        status.onActivityStopped(null);
        status.getListeners().clear();
    }

    /**
     * The listener is registered before notifyDownloadStart so that it receives that start. The
     * allowed flag controls whether the shadow package manager reports that install requests are
     * permitted.
     */
    private void start(Intent intent, int downloadId, String config, InstallChecker checker, boolean allowed) throws Exception {
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(allowed);
        DownloadTimeoutListener listener = new DownloadTimeoutListener(app, intent, downloadId, new JSONObject(config), checker);
        status.addListener(listener);
        InstallUtils.setTimeoutListener(listener);
        status.notifyDownloadStart();
    }

    /**
     * Runs every main-looper task due within the given number of simulated seconds.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void aPassingCheckStartsTheInstallOnceAndReportsIt() throws Exception {
        start(new Intent(Intent.ACTION_VIEW), 7, "{time_out_second: 20, query_interval: 500}", new InstallReadyChecker(), true);
        GameApp.idleUntil(() -> !InstallUtils.startedIntents.isEmpty());
        status.notifyDownloadFinished();
        // Thirty seconds is past time_out_second 20, so a timeout still pending here would add a
        // second intent or report.
        idleFor(30);
        assertEquals(1, InstallUtils.startedIntents.size());
        assertEquals(1, InstallUtils.reports.size());
        assertEquals(InstallUtils.INSTALL_STATUS_ALLOWED, InstallUtils.reports.get(0).installStatus);
    }

    @Test
    public void theTimeoutStartsTheInstallFromTheDownloadInfoWhileChecksFail() throws Exception {
        // A real temporary file gives the download info an existing file path to install from.
        DownloadInfo info = new DownloadInfo.Builder("http://x/app.apk").filePath(File.createTempFile("app", ".apk").getPath()).build();
        int id = Downloader.getInstance(app).addDownloadInfo(info);
        info.setStatus(DownloadInfo.STATUS_SUCCESSED);
        // With a null intent the install can only come from the DownloadInfo found by id, and
        // allowed false keeps the checks failing.
        start(null, id, "{time_out_second: 2, query_interval: 300}", new InstallAllowedChecker(), false);
        idleFor(1);
        // One second into the two-second timeout the handler is still waiting in state 1 and has
        // reported nothing.
        assertEquals(1, InstallWaitHandler.state);
        assertTrue(InstallUtils.reports.isEmpty());
        // The second second reaches time_out_second 2, so the timeout starts the install by id and
        // its report is flagged byCache.
        idleFor(1);
        assertTrue(AppInstallHelper.startedIds.contains(id));
        assertTrue(InstallUtils.reports.get(0).byCache);
    }

    @Test
    public void withTimerAndPollingOutOfBoundsTheFinishedDownloadStartsTheInstall() throws Exception {
        // The state is static and the previous test leaves it at 1, so it is reset here for the
        // "nothing ran" check below.
        InstallWaitHandler.state = 0;
        start(new Intent(Intent.ACTION_VIEW), 8, "{time_out_second: 60, query_interval: 10001}", new InstallAllowedChecker(), true);
        // Even 120 simulated seconds, twice the 60-second timeout, change nothing, because with
        // query_interval 10001 neither the timer nor the polling ran.
        idleFor(120);
        assertEquals(0, InstallWaitHandler.state);
        assertTrue(InstallUtils.startedIntents.isEmpty());

        // Only the finished download starts the install, and the listener then unregisters itself
        // from both the manager and InstallUtils.
        status.notifyDownloadFinished();
        idleFor(1);
        assertEquals(1, InstallUtils.startedIntents.size());
        assertTrue(status.getListeners().isEmpty());
        assertNull(InstallUtils.getTimeoutListener());
    }
}
