/*
 * Boots the app under Robolectric, opens the game through the launcher and waits for its ad
 * parameters. It then preloads every ad kind, waits until each has loaded, and calls every
 * AppActivity entry point that the JS side uses, printing the scripts that come back. Nothing is
 * asserted. A run fails only if a call throws, or if an idleUntil wait passes its ten-second
 * limit. GameApp.start must come first, because it resets the shared SDK state and the bridge's
 * script list that the later waits read.
 */
package com.telrotia.yqtfn;

import app.account.GromoreAdManager;
import ads.display.AdManager;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.GameApp;

/**
 * The start: runs the app in its host, Robolectric, with the game-server stand-in, from the launcher
 * into the game, then plays the JS side once. Run it by name: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void run() {
        GameApp.start();
        System.out.println("Started " + GameApp.launch().getClass().getName());
        // launch() already waited for adParameter, so this wait normally returns on its first
        // check.
        GameApp.idleUntil(() -> GromoreAdManager.getInstance().adParameter != null);

        AppActivity.preloadBannerAd();
        AppActivity.preloadRewardVideoAd();
        AppActivity.preloadFullScreenAd();
        AppActivity.preloadInsertAd();
        AppActivity.preloadInfoFlownAd("3");
        AdManager ads = AdManager.getInstance();
        // The feed ad only has to finish loading, not succeed. The other three ads must report
        // loaded, so a failed reward, full-screen or interstitial load ends the run after ten
        // seconds.
        GameApp.idleUntil(() -> ads.rewardAd != null && ads.rewardAd.adLoaded && ads.fullScreenAd != null && ads.fullScreenAd.loaded
                && ads.interstitialAd != null && ads.interstitialAd.adLoaded && ads.feedAd != null && !ads.feedAd.loading);

        System.out.println("getDeviceInfo() = " + AppActivity.getDeviceInfo());
        AppActivity.getLocalConfig();
        AppActivity.isEmulate("onEmulator");
        AppActivity.md5_Key("onKey");
        AppActivity.getSmallPublicKey("onPublicKey");
        AppActivity.showBannerAd("onBanner");
        AppActivity.loadRewardVideoAd("onReward");
        AppActivity.showFullScreenAd("onFullScreen");
        AppActivity.showInsertTableAd("onInsert");
        AppActivity.showInfoFlownAd("onInfoFlow");
        AppActivity.trackLevelData("1", "complete", "30");
        AppActivity.updateLevelData("level", "2");
        AppActivity.nativeVibrate();
        AppActivity.weChatLogin("onWeChatLogin");
        // start() cleared the script list, so only this run's answers count; at least eight of
        // them must arrive.
        GameApp.idleUntil(() -> Cocos2dxJavascriptJavaBridge.scripts.size() >= 8);
        System.out.println("JS calls received: " + Cocos2dxJavascriptJavaBridge.scripts);
    }
}
