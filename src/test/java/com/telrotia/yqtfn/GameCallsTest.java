/*
 * Tests the static AppActivity methods that the JS side calls, under Robolectric. Each test starts
 * from the reset state of GameApp.start, launches the game and makes a call. Most then idle the
 * main looper so that posted answers run, and read the scripts the bridge recorded in js. Because
 * start() clears that shared list, the indexes used here refer only to the current test's answers.
 */
package com.telrotia.yqtfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.view.KeyEvent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.time.Duration;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowProcess;

import support.GameApp;

/**
 * AppActivity's JS calls for keys, device facts, the emulator check and vibration, and its back key.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
    /**
     * js points to the bridge's static list itself, so it sees scripts added after this field is
     * set, and start() empties it before each test.
     */
    private final List<String> js = Cocos2dxJavascriptJavaBridge.scripts;

    @Before
    public void setUp() {
        GameApp.start();
    }

    @Test
    public void keysComeBackDecryptedAndAreEncryptedAtRest() {
        GameApp.launch();
        AppActivity.md5_Key("key");
        AppActivity.getSmallPublicKey("publicKey");
        // Answers reach js only when work posted to the main looper runs, so the list is read
        // after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("key(\"SMALL_KEY_PLACEHOLDER\")", js.get(0));
        assertTrue(js.get(1).startsWith("publicKey(\"MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAttXjcI7qSevfz08RGeCRag"));
        // Reads preference key h_k from the file named "". The stored value must be non-empty and
        // must not contain the plain key text the JS side receives.
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("", Context.MODE_PRIVATE).getString("h_k", "");
        assertFalse(stored.isEmpty() || stored.contains("SMALL_KEY"));
    }

    @Test
    public void deviceInfoHasTheCommonFieldsAndTheScreenSize() throws Exception {
        Activity game = GameApp.launch();
        JSONObject info = new JSONObject(AppActivity.getDeviceInfo());
        // Screen width and height must equal the activity's own display metrics, in pixels.
        assertEquals(game.getResources().getDisplayMetrics().widthPixels, info.getInt("screenWidth"));
        assertEquals(game.getResources().getDisplayMetrics().heightPixels, info.getInt("screenHeight"));
        assertEquals("com.telrotia.yqtfn", info.getString("package"));
        assertTrue(info.has("android_id") && info.has("oaid") && info.has("network"));
    }

    @Test
    public void isEmulateAnswersByTheDetectorsRulesAndAnEmulatorIsEnded() {
        GameApp.launch();
        AppActivity.isEmulate("real");
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric's default fingerprint the detector answers 0, and the process is left
        // alive.
        assertEquals("real(0)", js.get(0));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        // An emulator-style fingerprint set before the second launch makes the start-up check
        // toast and then end the process.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        GameApp.launch();
        assertEquals("禁止模拟器运行，请在手机畅玩", GameApp.toast());
        // idleFor moves the looper clock on three seconds, so a kill that was posted with a delay
        // runs. ShadowProcess only records the kill, so the test keeps running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        AppActivity.isEmulate("emulator");
        shadowOf(Looper.getMainLooper()).idle();
        // contains() is used rather than an index, because the first answer is still in the list.
        assertTrue(js.contains("emulator(1)"));
    }

    @Test
    public void vibratesEightyMillisecondsAndPrintsTheLocalConfigLine() {
        GameApp.launch();
        AppActivity.nativeVibrate();
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // The shadow keeps the duration of the last vibrate call, which must be 80 ms.
        assertEquals(80, shadowOf(vibrator).getMilliseconds());

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured only around getLocalConfig. The finally block restores System.out
        // even if the call throws.
        System.setOut(new PrintStream(printed));
        try {
            AppActivity.getLocalConfig();
        } finally {
            System.setOut(out);
        }
        // trim() drops the line break that println adds.
        assertEquals("初始化--------", printed.toString().trim());
    }

    @Test
    public void backOnceToastsAndTwiceWithinTwoSecondsEndsTheApp() {
        Activity game = GameApp.launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // true means the activity consumed the key. The first press only toasts and does not
        // finish.
        assertTrue(game.dispatchKeyEvent(back));
        assertEquals("再按一次返回退出应用", GameApp.toast());
        assertFalse(game.isFinishing());

        // The second press calls System.exit(0). This SecurityManager turns that call into an
        // exception the test can catch, instead of ending the JVM. Its empty checkPermission lets
        // every other check pass, and the finally block puts the previous manager back.
        SecurityManager none = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            game.dispatchKeyEvent(back);
            // Reached only if the second press returned without calling System.exit.
            throw new AssertionError("the second press did not end the app");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(none);
        }
        // The exception leaves System.exit, so no code after it runs. isFinishing being true
        // therefore shows that finish() was called before exit.
        assertTrue(game.isFinishing());
    }
}
