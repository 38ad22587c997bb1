/*
 * Runs the real-name and minor-protection dialogs end to end under Robolectric with a server clock
 * the test moves. Each test launches the app, which logs in and queries the alert-time, config,
 * bind and minor-alert endpoints, then asserts on requests counted since setup, showing dialogs,
 * toasts and whether the process was killed. Helpers find open dialog fragments, click views by
 * resource name and run the main looper's clock forward.
 */
package app.minor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.GameApp.field;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import app.ad.dialog.CallbackMessageDialog;
import app.ad.dialog.MessageDialog;
import app.ad.dialog.MinorMessageDialog;
import app.ad.dialog.RealNameDialog;

import com.blankj.utilcode.util.SPUtils;
import com.qq.e.comm.util.ResourceUtil;

import gameserver.GameServer;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import support.GameApp;

/**
 * The real-name and minor-protection chain that the guest login starts, against the game-server
 * stand-in, which decides from the ID card it stores for the account.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameCheckTest {
    private static final String ALERT_TIME = "/mobile/index/getNoIdCardAlertTime";
    private static final String CONFIG = "/mobile/index/getIdCardConfigByApp";
    private static final String STATUS = "/mobile/AntiAddiction/verifyRealInfo";
    private static final String BIND = "/mobile/index/bindIdCard";
    private static final String MINOR = "/mobile/antiAddiction/getMinorAlert";
    /**
     * Opening text of the rest reminder; dialogs are matched on it by prefix because more text
     * follows.
     */
    private static final String REST = "合理安排游戏时间，享受健康生活。";
    /**
     * The rule text about the weekend evening play hour that the minor dialog shows when play is
     * not allowed now; it is matched with contains.
     */
    private static final String NO_PLAY = "未成年人仅可在周五、周六、周日20:00-21:00进行游戏";
    /** A Thursday morning in Shanghai: no play time for minors. */
    private static final ZonedDateTime THURSDAY = ZonedDateTime.of(2025, 1, 2, 10, 0, 0, 0, ZoneId.of("Asia/Shanghai"));

    /**
     * Handed to the server in setup, so both sides see the same moved time.
     */
    private final TestClock clock = new TestClock();
    private GameServer server;
    private Activity activity;
    /** Requests the server had received before this test. */
    private int before;

    @Before
    public void reset() throws Exception {
        // GameApp.start gives back the server kept across tests, so its clock, request offset and
        // accounts are reset here rather than rebuilt.
        server = GameApp.start();
        clock.now = THURSDAY.toInstant();
        server.clock = clock;
        before = server.received.size();
        // The server keeps one account per device: forget its bound card and first login.
        ((Map<?, ?>) field(GameServer.class, "accounts").get(server)).clear();
        // The static dialog instances are cleared so each test builds new dialogs; isShowing is a
        // separate static and would otherwise carry over.
        field(RealNameDialog.class, "instance").set(null, null);
        field(MinorMessageDialog.class, "instance").set(null, null);
        MinorMessageDialog.isShowing = false;
        // Killed-process records are cleared so wasKilled reflects only this test.
        ShadowProcess.clearKilledProcesses();
    }

    @After
    public void restore() throws Exception {
        // Puts back a zero grace period and the system clock so the next test starts from the same
        // server state.
        server.noIdCardGraceSeconds = 0;
        server.clock = Clock.systemDefaultZone();
        ((Map<?, ?>) field(GameServer.class, "accounts").get(server)).clear();
    }

    @Test
    public void realNameNeededWaitsUntilAlertTimeIsZeroThenOpensRealNameDialog() {
        server.noIdCardGraceSeconds = 60;
        activity = GameApp.launch();
        // With 60 seconds of grace left, the app asks for the alert time twice and sends no status
        // check while it waits.
        GameApp.idleUntil(() -> count(ALERT_TIME) == 2);
        assertEquals(0, count(STATUS));

        // Once the grace is used up, later runs the looper in 5-second steps until a third
        // alert-time query opens the dialog.
        clock.now = clock.now.plusSeconds(60);
        RealNameDialog dialog = later(RealNameDialog.class);
        assertEquals(3, count(ALERT_TIME));
        assertTrue(text(dialog, "content").startsWith("依国家规定"));
        assertEquals("如填写的实名认证信息有误，则需要重新认证", text(dialog, "real_title_tv"));
    }

    @Test
    public void realNameDialogChecksNameAndIdNumberBeforeSending() throws InterruptedException {
        activity = GameApp.launch();
        RealNameDialog dialog = shown(RealNameDialog.class);
        // Each case fails one local check in turn, each shown as its own toast: empty name, empty
        // ID number, then a 17-character number.
        String[][] cases = {{"", "", "请输入姓名"}, {"张三", "", "请输入身份证号"}, {"张三", "11010119900101123", "请输入正确的身份证号"}};
        for (String[] c : cases) {
            submit(dialog, c[0], c[1]);
            assertEquals(c[2], GameApp.toast());
        }
        // The short wait shows that no bind request went out after the failed checks and that the
        // dialog stayed open.
        Thread.sleep(300);
        assertEquals(0, count(BIND));
        assertTrue(dialog.getDialog().isShowing());
    }

    @Test
    public void failedBindKeepsDialogAndInputAndTheRecheckShowsTheStricterText() {
        activity = GameApp.launch();
        RealNameDialog dialog = shown(RealNameDialog.class);
        String valid = idCard(LocalDate.of(1990, 5, 17));
        // Only the last character is changed, to one that differs from the correct check digit, so
        // the number keeps its form but the bind is rejected with the wrong-info toast.
        String wrong = valid.substring(0, 17) + (valid.endsWith("0") ? "1" : "0");
        submit(dialog, "张三", wrong);
        GameApp.idleUntil(() -> "身份证信息有误".equals(GameApp.toast()));
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(wrong, dialog.idInput.getText().toString());
        assertEquals("张三", dialog.nameInput.getText().toString());

        // Cancelling and re-running the check with true builds a new dialog with the stricter
        // content and the wrong-info title.
        click(dialog, "cancel");
        RealNameChecker.checkRealNameAuth(true);
        RealNameDialog again = shown(RealNameDialog.class);
        assertNotSame(dialog, again);
        assertTrue(text(again, "content").startsWith("【重要】"));
        assertEquals("身份证信息有误", text(again, "real_title_tv"));
    }

    @Test
    public void successfulBindClosesDialogRechecksAndShowsRestReminder() {
        activity = GameApp.launch();
        RealNameDialog dialog = shown(RealNameDialog.class);
        // A valid adult card binds: the real-name dialog closes, the success toast shows and the
        // rest reminder opens.
        submit(dialog, "张三", idCard(LocalDate.of(1990, 5, 17)));
        CallbackMessageDialog rest = shown(CallbackMessageDialog.class);
        assertTrue(text(rest, "message").startsWith(REST));
        assertEquals("实名认证成功", GameApp.toast());
        assertFalse(dialog.isAdded());
        // The recheck after binding fetches the ID card config a second time, and isFirst in
        // preferences ends up false.
        GameApp.idleUntil(() -> count(CONFIG) == 2);
        assertFalse(SPUtils.getInstance().getBoolean("isFirst", true));
    }

    @Test
    public void minorConfigShowsUnder18NoticeWhoseConfirmQueriesMinorAlert() {
        // Binding a ten-year-old's card brings the under-18 notice, and the minor alert is queried
        // only after its confirm button is pressed.
        MessageDialog notice = bindMinor();
        assertTrue(text(notice, "message").contains("不满18岁"));
        assertEquals(0, count(MINOR));
        // Confirming closes the notice, and the one minor-alert request opens the minor dialog.
        click(notice, "conform");
        shown(MinorMessageDialog.class);
        assertFalse(notice.isAdded());
        assertEquals(1, count(MINOR));
    }

    @Test
    public void minorAlertAnswersShowCloseScheduleTheMinorDialogAndAskAgainWhenPlayEnds() throws Exception {
        click(bindMinor(), "conform");
        MinorMessageDialog minor = shown(MinorMessageDialog.class);
        // On the Thursday morning the first minor-alert answer carries the no-play text.
        assertTrue(text(minor, "message").contains(NO_PLAY));

        // Friday 20:30: may play, the game ends in 1800 s and the app asks again then.
        clock.now = THURSDAY.plusDays(1).withHour(20).withMinute(30).toInstant();
        RealNameChecker.queryMinorAlert();
        // Re-querying within the allowed hour closes the minor dialog and opens no other.
        GameApp.idleUntil(() -> !minor.isAdded() && !MinorMessageDialog.isShowing);
        // After 1799 seconds of looper time the scheduled re-check has not fired, so there are
        // still two minor-alert requests.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1799));
        assertFalse(minor.isAdded());
        assertEquals(2, count(MINOR));
        clock.now = clock.now.plusSeconds(1800);
        // The server answers the re-check once the player has closed the game-end text.
        synchronized (field(GameServer.class, "state").get(server)) {
            assertTrue(text(later(MinorMessageDialog.class), "message").contains("今日游戏时间将于21:00结束"));
            click(minor, "cancel");
            assertFalse(minor.isAdded() || MinorMessageDialog.isShowing);
        }
        // Cancelling the game-end text leaves the process alive.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        GameApp.idleUntil(() -> count(MINOR) == 3);
        MinorMessageDialog noPlay = shown(MinorMessageDialog.class);
        assertTrue(text(noPlay, "message").contains(NO_PLAY));
        // Confirming the no-play dialog kills the process.
        click(noPlay, "conform");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void minorInfoShowsRestReminderOnceOneMinorDialogAndAsksAgainAfterNextTime() {
        activity = GameApp.launch();
        shown(RealNameDialog.class);
        // Over two hours since the first login, without a minor's card.
        clock.now = clock.now.plus(Duration.ofHours(2)).plusSeconds(1);
        // Past two hours without a minor's card, the answer shows the rest reminder.
        RealNameChecker.queryMinorAlert();
        CallbackMessageDialog rest = shown(CallbackMessageDialog.class);
        assertTrue(text(rest, "message").startsWith(REST));
        click(rest, "conform");
        // After minorInfo is cleared, a second query stores an answer with status 2 but opens no
        // reminder: the reminder shows only once.
        RealNameChecker.minorInfo = null;
        RealNameChecker.queryMinorAlert();
        GameApp.idleUntil(() -> RealNameChecker.minorInfo != null);
        assertEquals(2, RealNameChecker.minorInfo.getStatus());
        assertFalse(open(CallbackMessageDialog.class));

        // The callback is fed answers directly: two status-1 answers open only one minor dialog,
        // showing the not_game_msg text.
        MinorInfoCallback callback = new MinorInfoCallback();
        callback.onSuc("{\"status\":1,\"not_game_msg\":\"no\"}");
        callback.onSuc("{\"status\":1,\"not_game_msg\":\"no\"}");
        assertEquals("no", text(shown(MinorMessageDialog.class), "message"));
        // Status 0 with type 0 and nextTime 30 opens nothing and schedules the next query 30
        // seconds on: none at 29 seconds, the third at 30.
        callback.onSuc("{\"status\":0,\"type\":0,\"nextTime\":30}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(open(MinorMessageDialog.class));
        assertEquals(2, count(MINOR));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GameApp.idleUntil(() -> count(MINOR) == 3);
    }

    /** Launches the app and binds a ten-year-old's card: returns the under-18 notice that follows. */
    private MessageDialog bindMinor() {
        activity = GameApp.launch();
        submit(shown(RealNameDialog.class), "李四", idCard(THURSDAY.toLocalDate().minusYears(10)));
        return shown(MessageDialog.class);
    }

    /**
     * Fills both inputs and clicks conform; click then drains the main looper so the submit's
     * posted work runs.
     */
    private void submit(RealNameDialog dialog, String name, String idNumber) {
        dialog.nameInput.setText(name);
        dialog.idInput.setText(idNumber);
        click(dialog, "conform");
    }

    /** An 18-digit ID number for the birth date, with its check digit. */
    private static String idCard(LocalDate birth) {
        // The body is area code 110101, the birth date as yyyyMMdd and sequence 001: 17 digits.
        String body = "110101" + birth.format(DateTimeFormatter.BASIC_ISO_DATE) + "001";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The weight for position i is 2 to the power 17 - i, mod 11, giving 7, 9, 10, 5, 8,
            // 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 for positions 0 to 16.
            sum += (body.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        // The check digit makes the weighted sum plus the check equal 1 mod 11, with 10 written as
        // X; for a sum of 12, 12 mod 11 is 1 and (12 - 1) mod 11 gives check 0.
        int check = (12 - sum % 11) % 11;
        return body + (check == 10 ? "X" : String.valueOf(check));
    }

    /**
     * Waits until a dialog of the type is showing, then returns the first attached fragment of
     * that type, throwing if none is found.
     */
    private <T extends DialogFragment> T shown(Class<T> type) {
        GameApp.idleUntil(() -> open(type));
        for (Object f : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    /** Lets the main looper's clock run on until a dialog of the type is open. */
    private <T extends DialogFragment> T later(Class<T> type) {
        BooleanSupplier opened = () -> open(type);
        GameApp.idleUntil(() -> {
            // Each poll moves the looper clock 5 seconds, so delayed posts such as grace periods
            // and scheduled queries come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            return opened.getAsBoolean();
        });
        return shown(type);
    }

    private boolean open(Class<?> type) {
        for (Object f : activity.getFragmentManager().getFragments()) {
            // A fragment counts as open only while its Dialog exists and is showing, so a
            // dismissed fragment that is still attached does not count.
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return true;
            }
        }
        return false;
    }

    private void click(DialogFragment dialog, String id) {
        // Views are found by resource name through ResourceUtil, and the looper is drained so the
        // click's posted work runs before the next assert.
        dialog.getView().findViewById(ResourceUtil.getId(activity, id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(DialogFragment dialog, String id) {
        // trim drops surrounding whitespace so the tests can compare the exact text.
        return ((TextView) dialog.getView().findViewById(ResourceUtil.getId(activity, id))).getText().toString().trim();
    }

    private int count(String path) {
        int n = 0;
        // Only requests after before are counted, so traffic from earlier tests on the shared
        // server is ignored.
        for (GameServer.Received r : server.received.subList(before, server.received.size())) {
            n += r.path.equals(path) ? 1 : 0;
        }
        return n;
    }

    /** A server clock the test moves. */
    private static final class TestClock extends Clock {
        /**
         * Written by the test; volatile makes each new value visible to whichever thread the
         * server reads it from.
         */
        volatile Instant now;

        /**
         * The zone is fixed to UTC and withZone returns this same clock, so only now matters:
         * instant returns whatever the test last set.
         */
        @Override
        public ZoneId getZone() {
            return ZoneOffset.UTC;
        }

        @Override
        public Clock withZone(ZoneId zone) {
            return this;
        }

        @Override
        public Instant instant() {
            return now;
        }
    }
}
