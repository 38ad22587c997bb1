/*
 * Runs SplashActivity through Robolectric and follows each route to the game's AppActivity. With a
 * network, the splash ad is placed in a full-width container, permissions are requested next, and
 * the permission result leads on to the game. With no network, or when the ad is skipped, fails to
 * load, times out or has no id, the activity moves on without waiting. assertMainActivityStarted
 * takes the next started intent off the queue, so each call checks a new start.
 */
package com.telrotia.smallgamesdk.gromore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bytedance.msdk.api.AdError;
import com.telrotia.smallgamesdk.comm.Const;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import support.GameApp;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        GameApp.start();
    }

    @Test
    public void splashAdShowsFullScreenThenPermissionsThenTheGame() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the posted work that adds the ad view to the container.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, SplashActivity.getSplashContainer(splash).getChildCount());
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, SplashActivity.getSplashContainer(splash).getLayoutParams().width);
        // Nothing is started while the ad is still being shown.
        assertNull(shadowOf(app).getNextStartedActivity());

        // After four simulated seconds the activity has moved on to requesting permissions with
        // request code 6.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(6, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Both permissions are denied (-1 is PERMISSION_DENIED), and the game still starts.
        splash.onRequestPermissionsResult(6, Const.PERMISSION_MUST, new int[]{-1, -1});
        assertMainActivityStarted();
    }

    @Test
    public void withoutNetworkItGoesStraightOn() {
        // A null active network means no connection, and granting the permissions first removes
        // the request step, so the game starts straight from setup.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(app).grantPermissions(Const.PERMISSION_MUST);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(0, SplashActivity.getSplashContainer(splash).getChildCount());
        assertMainActivityStarted();
    }

    @Test
    public void skipLoadFailureAndTimeoutEachGoOn() {
        shadowOf(app).grantPermissions(Const.PERMISSION_MUST);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each of the three callbacks on the same activity must start the game by itself.
        new SplashAdListener(splash).onAdSkip();
        assertMainActivityStarted();
        new SplashLoadCallback(splash).onSplashAdLoadFail(new AdError(40001, "no fill"));
        assertMainActivityStarted();
        new SplashLoadCallback(splash).onAdLoadTimeout();
        assertMainActivityStarted();
    }

    @Test
    public void withoutAnAdIdItGoesOnAndAReturnAfterAClickLeavesOnce() throws Exception {
        shadowOf(app).grantPermissions(Const.PERMISSION_MUST);
        SplashActivity noId = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Clearing splashAdId by reflection makes the retry find no ad id, and the activity goes
        // on.
        GameApp.field(SplashActivity.class, "splashAdId").set(noId, null);
        SplashActivity.retrySplashAd(noId);
        assertMainActivityStarted();

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // These flags make the activity act as if the ad matched and was clicked, and the
        // lifecycle cycle below then acts as a return from the ad.
        SplashActivity.setPlatformMatched(splash, true);
        SplashActivity.setAdClicked(splash, true);
        controller.pause().stop().restart().start().resume();
        assertMainActivityStarted();
        // Returning after the click starts the game once, and nothing else is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void assertMainActivityStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals("com.telrotia.yqtfn.AppActivity", next.getComponent().getClassName());
    }
}
