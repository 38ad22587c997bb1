/*
 * Helpers shared by the tests. start() resets the SDK singletons, SPUtils and the bridge's
 * scripts, and sets mark. launch() drives the splash activity, then the permission grant, and
 * opens the main activity while it waits for login. received(), toast() and idleUntil() poll the
 * main looper until the background threads' work shows. The static server and mark are shared
 * state: start() must run before launch() or received(), which use both of them.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.compat.SdkHelper;
import android.widget.TextView;
import android.widget.Toast;

import ads.display.AdManager;
import app.account.GromoreAdManager;
import app.ad.db.AdDatabase;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.telrotia.smallgamesdk.comm.Const;
import com.telrotia.smallgamesdk.gromore.SplashActivity;

import gameserver.GameServer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as Android would, in Robolectric, against the game-server stand-in on the port its
 * settings name.
 */
public final class GameApp {
    /**
     * Created by the first start() call and reused after it, so later tests share its request log.
     */
    private static GameServer server;
    /**
     * The index in server.received where the current test's requests begin. received() looks only
     * past it.
     */
    private static int mark;

    /**
     * The game-server stand-in, started once, with a fresh SDK state for the test.
     */
    public static GameServer start() {
        Application app = RuntimeEnvironment.getApplication();
        if (server == null) {
            // The port is the text after the last colon of small_base_url, because the greedy
            // ".*:" removes everything up to it. A value ending ":8080" gives 8080. Any text after
            // the port, such as a trailing slash, makes parseInt throw NumberFormatException.
            server = GameServer.start(Integer.parseInt(SdkHelper.getSetting(app, "small_base_url").replaceAll(".*:", "")));
        }
        // SPUtils needs Utils initialised with the application before getInstance() is called.
        Utils.init(app);
        SPUtils.getInstance().clear();
        // The singletons outlive a test, so their fields are cleared here. Otherwise a wait on
        // adParameter or a loaded ad could pass on the previous test's values.
        AdDatabase.instance = null;
        GromoreAdManager manager = GromoreAdManager.getInstance();
        manager.adParameter = null;
        manager.adConfig = null;
        manager.callBack = null;
        AdManager ads = AdManager.getInstance();
        ads.bannerAd = null;
        ads.interstitialAd = null;
        ads.fullScreenAd = null;
        ads.rewardAd = null;
        ads.feedAd = null;
        // Clearing the list makes index 0 the current test's first script.
        Cocos2dxJavascriptJavaBridge.scripts.clear();
        // Requests the server already logged belong to earlier tests and are skipped from here on.
        mark = server.received.size();
        return server;
    }

    /**
     * Launches the launcher activity, lets its splash ad play, grants the permissions it asks for and
     * returns the main activity it opens, once SDKPlatform.init's ad configuration and guest login are in.
     */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Four seconds of looper time let the splash ad play through its timers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Each 0 is PackageManager.PERMISSION_GRANTED, so every permission the splash asked for is
        // granted.
        splash.onRequestPermissionsResult(6, Const.PERMISSION_MUST, new int[]{0, 0});
        // This is the activity the splash started after the grant. If none was started,
        // getComponent throws a NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        ComponentName main = next.getComponent();
        // ActivityManager is made to report the main activity as the top running task, as it would
        // be on a device.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = main;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // The real-name check requests already logged are counted, so the wait below can require
        // exactly one more.
        int checks = received("/mobile/index/getIdCardConfigByApp", 0).size();
        try {
            Activity activity;
            // The start's requests share one ReportClient, which their answers use again from OkHttp's
            // threads. As over a real network, no answer comes before the start has sent them all.
            synchronized (field(GameServer.class, "state").get(server)) {
                activity = Robolectric.buildActivity(Class.forName(main.getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            // A uid above zero shows that the guest login was answered and saved.
            idleUntil(() -> SPUtils.getInstance().getInt("uid") > 0 && GromoreAdManager.getInstance().adParameter != null);
            // The guest login's answer asks for the real-name check last from OkHttp's thread.
            received("/mobile/index/getIdCardConfigByApp", checks + 1);
            return activity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A declared field of owner, made accessible.
     */
    public static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * The requests to path that the server received since start(), once there are at least count.
     */
    public static List<GameServer.Received> received(String path, int count) {
        List<GameServer.Received> found = new ArrayList<>();
        idleUntil(() -> {
            // idleUntil calls the check again and again, so each pass starts from an empty list.
            found.clear();
            for (GameServer.Received r : server.received.subList(mark, server.received.size())) {
                if (r.path.equals(path)) {
                    found.add(r);
                }
            }
            return found.size() >= count;
        });
        // The list can hold more than count entries. It is filled on the last poll, so it holds
        // every match found so far.
        return found;
    }

    /**
     * The sign the servers expect: the values of all other fields, ordered by name, then the key.
     */
    public static String sign(Map<String, String> fields, String key) {
        StringBuilder source = new StringBuilder();
        // TreeMap orders keys by their string order. For example, {b:"2", a:"1", sign:"x"} with
        // key "k" gives md5("12k").
        for (Map.Entry<String, String> field : new TreeMap<>(fields).entrySet()) {
            if (!field.getKey().equals("sign")) {
                source.append(field.getValue());
            }
        }
        return GameServer.md5(source.append(key).toString());
    }

    /**
     * The text of the latest toast: a plain one's, or the message view's of one with its own view.
     */
    public static String toast() {
        // Toasts posted to the main looper appear only after it idles.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // A toast with its own view is read from that view's android.R.id.message text. Without
        // such a view, the shadow's recorded text is used.
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message == null ? ShadowToast.getTextOfLatestToast() : message.getText().toString();
    }

    /**
     * Runs the main looper until the condition holds; fails after ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        // The deadline uses the wall clock, and it is checked only after the condition. So the
        // condition is always tried at least once, and a slow final check can still pass.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // idle() runs only the main looper's work. The short sleep gives OkHttp's and the
                // server's threads time to post more.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
