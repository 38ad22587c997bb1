/*
 * Calls AppActivity's static JS entry points for each ad kind and checks the answer that reaches
 * JS through the bridge's recorded scripts. Asking to show an ad before it is preloaded answers
 * callback(0) at once. After a preload and a wait for the ad's loaded flag, the same call answers
 * callback(1). Other tests cover the ad_table row for a shown reward video, the arguments of the
 * reward callback, the retry after a failed load, and the layout and visibility of the banner and
 * feed containers. launch starts the game again before each test, so each test begins with a fresh
 * AdManager state.
 */
package com.telrotia.yqtfn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.account.GromoreAdManager;
import app.ad.db.AdDatabase;
import ads.display.AdManager;
import ads.display.BannerAd;
import ads.display.FeedAdController;
import ads.display.RewardVideoAdManager;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.telrotia.smallgamesdk.callback.RewardVideoAdCallBack;
import com.telrotia.smallgamesdk.model.AdConfig;
import com.telrotia.smallgamesdk.model.AdParameter;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import android.support.compat.SdkHelper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.GameApp;

/**
 * Each ad job from AppActivity's JS entry points through the SDK to the ad SDK stand-in and back to JS.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * The bridge's shared list of evaluated scripts, in which the cb(0) and cb(1) answers appear.
     */
    private final List<String> js = Cocos2dxJavascriptJavaBridge.scripts;
    private final AdManager ads = AdManager.getInstance();

    @Before
    public void launch() {
        GameApp.start();
        GameApp.launch();
    }

    @Test
    public void rewardPlaysOnceLoadedAndIsRecorded() {
        AppActivity.loadRewardVideoAd("early");
        // With nothing preloaded, the answer 0 is already recorded with no idling, so it is given
        // synchronously.
        assertTrue(js.contains("early(0)"));

        AppActivity.preloadRewardVideoAd();
        GameApp.idleUntil(() -> ads.rewardAd != null && ads.rewardAd.adLoaded);
        AppActivity.loadRewardVideoAd("cb");
        GameApp.idleUntil(() -> js.contains("cb(1)"));
        // The single query value is ad_num, and it must be 1 for the reward video's show row.
        GameApp.idleUntil(() -> rows("select ad_num from ad_table where ad_type='rewardVideo' and ad_status='onAdShow'") == 1);
    }

    @Test
    public void rewardVerifyPassesTheItemOnAlsoWithoutANetworkName() {
        List<Object> told = new ArrayList<>();
        // The proxy keeps arguments 1 to 3 of onRewardVerify and ignores every other call.
        RewardVideoAdCallBack callBack = (RewardVideoAdCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RewardVideoAdCallBack.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onRewardVerify")) {
                        told.addAll(Arrays.asList(args).subList(1, 4));
                    }
                    return null;
                });
        // The listener is called directly with an item that has no network name. Its verify flag,
        // amount and reward name must still be passed on.
        new RewardVideoAdManager(new AdConfig(), callBack).rewardListener.onRewardVerify(new RewardItem() {
            @Override
            public boolean rewardVerify() {
                return false;
            }

            @Override
            public float getAmount() {
                return 0;
            }

            @Override
            public String getRewardName() {
                return "金币";
            }

            @Override
            public Map<String, Object> getCustomData() {
                return Collections.emptyMap();
            }
        });
        // The amount must arrive as the Integer 0, because a Float would not equal the boxed 0 in
        // this list.
        assertEquals(Arrays.asList(false, 0, "金币"), told);
    }

    @Test
    public void failedRewardLoadIsRetriedFiveSecondsLater() {
        // An empty reward video id makes the load fail.
        GromoreAdManager.getInstance().adParameter = SdkHelper.fromJson("{\"reward_video_ad_id\":{\"value\":\"\"}}", AdParameter.class);
        AppActivity.preloadRewardVideoAd();
        GameApp.idleUntil(() -> ads.rewardAd != null && ads.rewardAd.rewardAd != null);
        // The failed ad is kept so that it can be compared with the one the retry creates.
        TTRewardAd failed = ads.rewardAd.rewardAd;
        // One second later the ad is still not loaded, so a show request answers cb(0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ads.rewardAd.adLoaded);
        AppActivity.loadRewardVideoAd("cb");
        assertTrue(js.contains("cb(0)"));

        // Five more seconds bring the retry, which creates a new TTRewardAd.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNotSame(failed, ads.rewardAd.rewardAd);
    }

    @Test
    public void fullScreenPlaysOnceLoaded() {
        AppActivity.showFullScreenAd("early");
        assertTrue(js.contains("early(0)"));

        AppActivity.preloadBannerAd();
        AppActivity.preloadFullScreenAd();
        // The wait also requires adConfig to be set, because the show call happens only after it
        // is.
        GameApp.idleUntil(() -> ads.fullScreenAd != null && ads.fullScreenAd.loaded && GromoreAdManager.getInstance().adConfig != null);
        AppActivity.showFullScreenAd("cb");
        GameApp.idleUntil(() -> js.contains("cb(1)"));
    }

    @Test
    public void interstitialPlaysOnceLoaded() {
        AppActivity.showInsertTableAd("early");
        assertTrue(js.contains("early(0)"));

        AppActivity.preloadInsertAd();
        GameApp.idleUntil(() -> ads.interstitialAd != null && ads.interstitialAd.adLoaded);
        AppActivity.showInsertTableAd("cb");
        GameApp.idleUntil(() -> js.contains("cb(1)"));
    }

    @Test
    public void bannerLoadsHiddenAtTheBottomShowsAndHides() {
        AppActivity.preloadBannerAd();
        GameApp.idleUntil(() -> ads.bannerAd != null && ads.bannerAd.bannerView != null);
        BannerAd banner = ads.bannerAd;
        // Runs the posted work that attaches the banner. The banner must begin hidden, centred at
        // the bottom, with its view as the only child.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.container.getVisibility());
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.container.getLayoutParams()).gravity);
        assertEquals(banner.bannerView, banner.container.getChildAt(0));

        // Showing makes the container visible and answers cb(1).
        AppActivity.showBannerAd("cb");
        GameApp.idleUntil(() -> js.contains("cb(1)"));
        assertEquals(View.VISIBLE, banner.container.getVisibility());

        AppActivity.hideBanner();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.container.getVisibility());
        // Hiding both hides the container and removes the banner view from it.
        assertEquals(0, banner.container.getChildCount());
    }

    @Test
    public void infoFlowIsPlacedByGravityShownAndHidden() {
        // Codes 1, 2 and 3 place the feed at centre, top and bottom. The empty code falls back to
        // bottom.
        String[] codes = {"1", "2", "3", ""};
        int[] gravities = {Gravity.CENTER, Gravity.CENTER_HORIZONTAL | Gravity.TOP,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM};
        AppActivity.preloadBannerAd();
        for (int i = 0; i < codes.length; i++) {
            // Clearing feedAd makes the wait below see the controller created for this code, not
            // the previous one.
            ads.feedAd = null;
            AppActivity.preloadInfoFlownAd(codes[i]);
            GameApp.idleUntil(() -> ads.feedAd != null && !ads.feedAd.feedAds.isEmpty() && !ads.feedAd.loading);
            FeedAdController feed = ads.feedAd;
            AppActivity.showInfoFlownAd("cb" + i);
            // The feed is shown once its first ad's express view is the container's first child.
            GameApp.idleUntil(() -> feed.container.getChildAt(0) == feed.feedAds.get(0).getExpressView());
            assertEquals(View.VISIBLE, feed.container.getVisibility());
            assertEquals(gravities[i], ((FrameLayout.LayoutParams) feed.container.getLayoutParams()).gravity);
            // The lambda needs an effectively final copy of the loop index.
            final int n = i;
            GameApp.idleUntil(() -> js.contains("cb" + n + "(1)"));

            AppActivity.HideInfoFlownAd();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.GONE, feed.container.getVisibility());
        }
    }

    /**
     * Returns the first column of the first row, or 0 when the query finds no row. The cursor is
     * closed in finally, even when reading it throws.
     */
    private static int rows(String sql) {
        android.database.Cursor cursor = AdDatabase.instance.getReadableDatabase().rawQuery(sql, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
