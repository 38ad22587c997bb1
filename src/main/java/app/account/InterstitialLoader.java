/*
 * Starts interstitial loading for the TOUTIAO type. It keeps one InterstitialAdManager on
 * AdManager and skips the call while that manager is loading.
 */
package app.account;

import ads.display.AdManager;
import ads.display.InterstitialAdManager;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.telrotia.smallgamesdk.callback.InterstitialAdCallBack;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.model.AdConfig;

/**
 * 加载插屏广告
 */
public final class InterstitialLoader implements Runnable {

    private AdConfig adConfig;
    private InterstitialAdCallBack callBack;


    public InterstitialLoader(AdConfig adConfig, InterstitialAdCallBack callBack) {
        this.adConfig = adConfig;
        this.callBack = callBack;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.adConfig.getSdk_type() == AdConfig.SDK_TYPE.TOUTIAO) {
            AdManager adManager = AdManager.getInstance();
            // Built from the first config and callback only. Unlike the other loaders, no missing
            // code id is filled in from the ad parameters.
            if (adManager.interstitialAd == null) {
                adManager.interstitialAd = new InterstitialAdManager(this.adConfig, this.callBack);
            }
            InterstitialAdManager interstitialAd = adManager.interstitialAd;
            if (interstitialAd.loading) {
                HsLogUtil.d("gromore","插屏广告在预加载中，请勿重复预加载");
                return;
            }
            // With the mediation config loaded, the ad is fetched at once. Otherwise only the
            // manager's configCallback is registered.
            if (TTMediationAdSdk.configLoadSuccess()) {
                HsLogUtil.d("gromore","插屏广告 load ad 当前config配置存在，直接加载广告");
                interstitialAd.loadFullVideoAd();
            } else {
                HsLogUtil.d("gromore","插屏广告 load ad 当前config配置不存在，正在请求config配置....");
                TTMediationAdSdk.registerConfigCallback(interstitialAd.configCallback);
            }
        }
    }
}
