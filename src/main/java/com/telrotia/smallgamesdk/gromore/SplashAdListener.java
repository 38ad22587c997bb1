/*
 * Relays splash display events to SplashActivity. Clicks and shows are reported as events, and a
 * failed show starts a fresh load. Skip or dismiss lead to the permission step and then the main
 * screen.
 */
package com.telrotia.smallgamesdk.gromore;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

/**
 * 监听开屏广告状态
 */
public final class SplashAdListener implements TTSplashAdListener {

    private SplashActivity activity;

    public SplashAdListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onAdClicked() {
        // Set before reporting so that a later onAdDismiss sees the click.
        SplashActivity.setAdClicked(activity, true);
        // 开屏广告点击回调: 广告被点击时触发
        HsLogUtil.d("gromore", "开屏广告点击 onAdClicked");
        SplashActivity.reportAdEvent(activity, "splash", "onAdClicked");
    }

    @Override
    public final void onAdShow() {
        // 开屏广告展示回调
        HsLogUtil.d("gromore", "开屏广告 onAdShow");
        SplashActivity.reportAdEvent(activity, "splash", "onAdShow");
    }

    @Override
    public final void onAdShowFail(AdError adError) {
        // 开屏广告展示失败回调: 重新加载广告
        HsLogUtil.d("gromore", "开屏广告 onAdShowFail");
        // Loads again from scratch; with a null ad id this goes straight to the permission step.
        SplashActivity.retrySplashAd(activity);
    }

    @Override
    public final void onAdSkip() {
        // 开屏广告跳过回调
        HsLogUtil.d("gromore", "开屏广告 onAdSkip");
        SplashActivity.checkPermissionsFor(activity);
    }

    @Override
    public final void onAdDismiss() {
        // 开屏广告消失回调
        HsLogUtil.d("gromore", "开屏广告 onAdDismiss");
        // When the ad came from platform 6, was clicked and the activity has paused, leaving is
        // deferred; onResume performs it when the user returns.
        if (SplashActivity.getPlatformMatched(activity) && SplashActivity.isPaused(activity) && SplashActivity.isAdClicked(activity)) {
            return;
        }
        SplashActivity.checkPermissionsFor(activity);
    }
}
