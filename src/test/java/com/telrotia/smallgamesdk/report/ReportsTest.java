/*
 * Starts the whole game through GameApp against a local GameServer and checks what each report
 * call posts. It checks the path, the field values, the sign recomputed from the received fields
 * with SMALL_KEY, and the token stored in SPUtils. launch waits for small_token before any test
 * runs, because the posts carry it. GameApp.received waits for a given number of posts to a path,
 * and its size is checked afterwards to show that no further post arrived. The ad-table tests
 * follow rows from AdDatabase through /api/ad_log and /mobile/report/adCount until they are
 * deleted after being accepted.
 */
package com.telrotia.smallgamesdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Instrumentation;
import android.database.DatabaseUtils;

import app.account.GromoreAdManager;
import app.ad.db.AdDatabase;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.smallgamesdk.model.AdBean;
import com.telrotia.yqtfn.AppActivity;

import gameserver.GameServer;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.GameApp;

/**
 * Level, custom, ad and online-time reports, and the ad table's flushes, as the game server receives them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * The key used to recompute each expected sign.
     */
    private static final String SMALL_KEY = "SMALL_KEY_PLACEHOLDER";
    private Activity game;

    @Before
    public void launch() {
        GameApp.start();
        game = GameApp.launch();
        // The first login stores small_token, so the test waits until it is not empty.
        GameApp.idleUntil(() -> !SPUtils.getInstance().getString("small_token").isEmpty());
    }

    @Test
    public void levelDataIsPostedSignedAndCompleteNeedsATime() {
        try {
            // A "complete" event with an empty time is refused with IllegalArgumentException
            // before anything is posted.
            AppActivity.trackLevelData("2", "complete", "");
            fail("complete without a time was accepted");
        } catch (IllegalArgumentException expected) {
        }
        AppActivity.trackLevelData("3", "complete", "42");
        GameServer.Received level = GameApp.received("/api/level", 1).get(0);
        assertEquals("3", level.fields.get("level_name"));
        assertEquals("42", level.fields.get("time"));
        assertEquals(GameApp.sign(level.fields, SMALL_KEY), level.fields.get("sign"));
        assertEquals(SPUtils.getInstance().getString("small_token"), level.token);
        // Still exactly one post, which shows that the refused call sent nothing.
        assertEquals(1, GameApp.received("/api/level", 1).size());
    }

    @Test
    public void userUpdateGoesToBothPlatforms() {
        // One update is posted twice: to /api/update_user, and signed with hs_token to
        // /mobile/report/gameData.
        AppActivity.updateLevelData("level", "7");
        Map<String, String> update = GameApp.received("/api/update_user", 1).get(0).fields;
        assertEquals("level", update.get("type"));
        assertEquals("7", update.get("val"));
        GameServer.Received game = GameApp.received("/mobile/report/gameData", 1).get(0);
        assertEquals("level", game.fields.get("point"));
        assertEquals("7", game.fields.get("grade"));
        assertEquals(GameApp.sign(game.fields, SMALL_KEY), game.fields.get("sign"));
        assertEquals(SPUtils.getInstance().getString("hs_token"), game.token);
    }

    @Test
    public void customAndAdDataArePostedAndAnEmptyEventIdIsRefused() {
        try {
            // An empty event id is refused before anything is posted.
            ReportHelper.getsInstance().trackCustomData("");
            fail("an empty event id was accepted");
        } catch (IllegalArgumentException expected) {
        }
        ReportHelper.getsInstance().trackCustomData("open_shop");
        ReportHelper.getsInstance().trackAdData("901", "show");
        assertEquals("open_shop", GameApp.received("/api/incident", 1).get(0).fields.get("incid_id"));
        assertEquals("901", GameApp.received("/api/ad", 1).get(0).fields.get("ad_id"));
    }

    @Test
    public void resumeAndPauseReportOnlineTimeAndPauseFlushesEachAdEventOnce() throws Exception {
        // Launching already resumed the activity, which posted an onlineTime report of type 1. A
        // pause posts type 2.
        assertEquals("1", GameApp.received("/mobile/report/onlineTime", 1).get(0).fields.get("type"));
        recordTwoAdEvents();

        new Instrumentation().callActivityOnPause(game);
        assertEquals("2", GameApp.received("/mobile/report/onlineTime", 2).get(1).fields.get("type"));
        Map<String, String> batch = GameApp.received("/api/ad_log", 1).get(0).fields;
        // the splash ad's show and the two events, then one count report a row
        assertEquals(3, new JSONArray(batch.get("data")).length());
        // Ad-table batches are posted with data_type "3".
        assertEquals("3", batch.get("data_type"));
        // There are three count reports, one for each row in the batch, and they are signed like
        // the other reports.
        List<GameServer.Received> counts = GameApp.received("/mobile/report/adCount", 3);
        assertEquals(GameApp.sign(counts.get(0).fields, SMALL_KEY), counts.get(0).fields.get("sign"));
        // the accepted rows leave the table: a pause without new events posts nothing, a new event goes alone
        GameApp.idleUntil(() -> adRows() == 0);
        new Instrumentation().callActivityOnPause(game);
        // Waiting for the third onlineTime post confirms that the pause has run over an empty
        // table.
        GameApp.received("/mobile/report/onlineTime", 3);
        AdDatabase.getInstance(game).insert(new AdBean("903", "banner", "onAdClicked", 1, 100, 2500));
        new Instrumentation().callActivityOnPause(game);
        List<GameServer.Received> batches = GameApp.received("/api/ad_log", 2);
        JSONArray rows = new JSONArray(batches.get(1).fields.get("data"));
        // The batch holds only the new row, so rows that were already accepted are never sent
        // again.
        assertEquals(1, rows.length());
        assertEquals("903", rows.getJSONObject(0).getString("ad_id"));
        GameApp.received("/mobile/report/adCount", 4);
        // There are still exactly two batches, so the pause over the empty table posted none.
        assertEquals(2, GameApp.received("/api/ad_log", 2).size());
    }

    @Test
    public void theTimerFlushesTheAdTableEvery180SecondsWhileRunning() {
        recordTwoAdEvents();
        // The game's running TimingExecutor performs the periodic flush.
        TimingExecutor timer = GromoreAdManager.getInstance().timingExecutor;
        assertTrue(timer.isRun);
        // Rewinding mStartTime by 180 makes the next tick see that 180 have passed, so it flushes
        // without a real wait.
        timer.mStartTime -= 180;
        GameApp.received("/api/ad_log", 1);
        GameApp.received("/mobile/report/adCount", 3);
        GameApp.idleUntil(() -> adRows() == 0);
    }

    /**
     * Counts the rows currently in ad_table, which drops to 0 once the flushed rows are accepted
     * and deleted.
     */
    private static long adRows() {
        return DatabaseUtils.queryNumEntries(AdDatabase.instance.getReadableDatabase(), "ad_table");
    }

    private void recordTwoAdEvents() {
        AdDatabase.getInstance(game).insert(new AdBean("901", "banner", "onAdShow", 1, 100, 2500));
        AdDatabase.getInstance(game).insert(new AdBean("902", "rewardVideo", "onAdShow", 1, 100, 2500));
    }
}
