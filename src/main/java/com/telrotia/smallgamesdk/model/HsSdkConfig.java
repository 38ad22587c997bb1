/*
 * A chainable settings object the host fills before starting the SDK; every setter returns this.
 * It carries the debug and emulator-check switches, the splash container with its on-resume flag,
 * and one callback per ad kind. Each of these stays null or false unless set.
 */
package com.telrotia.smallgamesdk.model;

import android.widget.FrameLayout;

import com.telrotia.smallgamesdk.callback.BannerAdCallBack;
import com.telrotia.smallgamesdk.callback.FullScreenVideoAdCallBack;
import com.telrotia.smallgamesdk.callback.InfoFlownAdCallback;
import com.telrotia.smallgamesdk.callback.InterstitialAdCallBack;
import com.telrotia.smallgamesdk.callback.RewardVideoAdCallBack;

/**
 * What the host hands the SDK at start: switches, the splash container and the ad callbacks.
 */
public class HsSdkConfig {
    private boolean debug;
    /**
     * Defaults to false, so emulator checking is off unless the host turns it on.
     */
    private boolean checkEmulator;
    private FrameLayout splashContain;
    private boolean splashOnResume;
    /**
     * A callback the host never set stays null, so code that reports events has to check before
     * calling it.
     */
    private BannerAdCallBack bannerAdCallBack;
    private InterstitialAdCallBack interstitialAdCallBack;
    private InfoFlownAdCallback infoFlowAdCallBack;
    private RewardVideoAdCallBack rewardVideoAdCallBack;
    private FullScreenVideoAdCallBack fullScreenVideoAdCallBack;

    public boolean isDebug() {
        return debug;
    }

    public HsSdkConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isCheckEmulator() {
        return checkEmulator;
    }

    public HsSdkConfig setCheckEmulator(boolean checkEmulator) {
        this.checkEmulator = checkEmulator;
        return this;
    }

    public HsSdkConfig setSplashContain(FrameLayout splashContain) {
        this.splashContain = splashContain;
        return this;
    }

    public HsSdkConfig setSplashOnResume(boolean splashOnResume) {
        this.splashOnResume = splashOnResume;
        return this;
    }

    public BannerAdCallBack getBannerAdCallBack() {
        return bannerAdCallBack;
    }

    /**
     * Each setter replaces the previous value, so the last call wins.
     */
    public HsSdkConfig setBannerAdCallBack(BannerAdCallBack bannerAdCallBack) {
        this.bannerAdCallBack = bannerAdCallBack;
        return this;
    }

    public InterstitialAdCallBack getInterstitialAdCallBack() {
        return interstitialAdCallBack;
    }

    public HsSdkConfig setInterstitialAdCallBack(InterstitialAdCallBack interstitialAdCallBack) {
        this.interstitialAdCallBack = interstitialAdCallBack;
        return this;
    }

    public InfoFlownAdCallback getInfoFlowAdCallBack() {
        return infoFlowAdCallBack;
    }

    public HsSdkConfig setInfoFlowAdCallBack(InfoFlownAdCallback infoFlowAdCallBack) {
        this.infoFlowAdCallBack = infoFlowAdCallBack;
        return this;
    }

    public RewardVideoAdCallBack getRewardVideoAdCallBack() {
        return rewardVideoAdCallBack;
    }

    public HsSdkConfig setRewardVideoAdCallBack(RewardVideoAdCallBack rewardVideoAdCallBack) {
        this.rewardVideoAdCallBack = rewardVideoAdCallBack;
        return this;
    }

    public FullScreenVideoAdCallBack getFullScreenVideoAdCallBack() {
        return fullScreenVideoAdCallBack;
    }

    public HsSdkConfig setFullScreenVideoAdCallBack(FullScreenVideoAdCallBack fullScreenVideoAdCallBack) {
        this.fullScreenVideoAdCallBack = fullScreenVideoAdCallBack;
        return this;
    }
}
