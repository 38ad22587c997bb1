/*
 * Handles the result of the load started in SplashActivity.loadSplashAd. Timeout and failure both
 * mark the load as failed, log the load info when an ad object exists, and move on to the
 * permission step. Success shows the ad inside the activity's container. It also records whether
 * platform id 6 filled it, which onAdDismiss and onResume use later.
 */
package com.telrotia.smallgamesdk.gromore;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

/**
 * 监听开屏广告加载
 *
 */
public final class SplashLoadCallback implements TTSplashAdLoadCallback {

    private SplashActivity activity;

    public SplashLoadCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    /**
     * 开屏广告加载超时回调
     */
    @Override
    public final void onAdLoadTimeout() {
        // Takes the same path as onSplashAdLoadFail, and neither retries, so a timeout leads out
        // of the splash without another attempt.
        SplashActivity.setLoadFailed(activity, true);
        HsLogUtil.d("gromore", "开屏广告加载超时.......");
        if (SplashActivity.getSplashAd(activity) != null) {
            HsLogUtil.d("gromore", "开屏广告加载信息 infos: " + SplashActivity.getSplashAd(activity).getAdLoadInfoList());
        }
        SplashActivity.checkPermissionsFor(activity);
    }

    /**
     * 广告加载失败回调
     */
    @Override
    public final void onSplashAdLoadFail(AdError adError) {
        HsLogUtil.d("gromore", adError.message);
        SplashActivity.setLoadFailed(activity, true);
        HsLogUtil.d("gromore", "开屏加载错误 : " + "错误码：" + adError.code + ", 错误信息：" + adError.message);
        if (SplashActivity.getSplashAd(activity) != null) {
            HsLogUtil.d("gromore", "ad load infos: " + SplashActivity.getSplashAd(activity).getAdLoadInfoList());
        }
        SplashActivity.checkPermissionsFor(activity);
    }

    /**
     * 广告加载成功
     */
    @Override
    public final void onSplashAdLoadSuccess() {
        if (SplashActivity.getSplashAd(activity) != null) {
            // The ad goes into the container sized to the full display in onCreate; leaving after
            // it is shown happens through SplashAdListener, not here.
            SplashActivity.getSplashAd(activity).showAd(SplashActivity.getSplashContainer(activity));
            // 标记是否由平台id为6的广告网络填充
            SplashActivity.setPlatformMatched(activity, SplashActivity.getSplashAd(activity).getAdNetworkPlatformId() == 6);
            HsLogUtil.d("gromore", "adNetworkPlatformId: " + SplashActivity.getSplashAd(activity).getAdNetworkPlatformId() + "   adNetworkRitId：" + SplashActivity.getSplashAd(activity).getAdNetworkRitId() + "   preEcpm: " + SplashActivity.getSplashAd(activity).getPreEcpm());
            if (SplashActivity.getSplashAd(activity) != null) {
                HsLogUtil.d("gromore", "开屏广告加载信息 infos: " + SplashActivity.getSplashAd(activity).getAdLoadInfoList());
            }
        }
        HsLogUtil.d("gromore", "开屏广告加载成功 ");
    }
}
