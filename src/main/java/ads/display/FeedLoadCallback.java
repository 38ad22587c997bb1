/*
 * Receives the result of FeedAdController.loadAd and writes it back into that controller. On
 * success it replaces feedAds with the new ads, notifies the game callback, wires dislike, ad and
 * video listeners onto the first ad and renders it, then clears the loading flag. On failure it
 * empties the container, reports the error code and message, and posts InfoFlowLoadTask 5000 ms
 * later.
 */
package ads.display;

import app.minor.UiHandler;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAdLoadCallback;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

import java.util.ArrayList;
import java.util.List;

public final class FeedLoadCallback implements TTNativeAdLoadCallback {
    private FeedAdController controller;

    public FeedLoadCallback(FeedAdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onAdLoaded(List<TTNativeAd> ads) {
        // Returns before feedAds or the loading flag is touched, so the previous ads stay in
        // place.
        if (ads == null || ads.isEmpty()) {
            HsLogUtil.e("gromore"," 信息流AdLoaded: ad is null!");
            return;
        }

        for (TTNativeAd ad : ads) {
            HsLogUtil.e("gromore","信息流 adNetworkPlatformId: " + ad.getAdNetworkPlatformId());
            HsLogUtil.e("gromore","信息流 adNetworkRitId：" + ad.getAdNetworkRitId());
            HsLogUtil.e("gromore","信息流 preEcpm: " + ad.getPreEcpm());
        }

        if (controller.feedAds == null) {
            controller.feedAds = new ArrayList<TTNativeAd>();
        }

        // Clearing before addAll makes the list hold exactly this load's ads.
        controller.feedAds.clear();
        controller.feedAds.addAll(ads);

        // 渲染view
        if (controller.feedAds.size() > 0) {
            // Only the first ad gets listeners and is rendered, even when several arrive.
            TTNativeAd ad = controller.feedAds.get(0);
            if (controller.callback != null) {
                controller.callback.onNativeExpressAdLoad(controller.config);
            }
            HsLogUtil.d("gromore","信息流广告加载成功 ");

            if (ad.hasDislike()) {
                ad.setDislikeCallback(controller.config.getContext(), new DislikeCallback(controller));
            }
            ad.setTTNativeAdListener(new FeedAdListener(controller));
            ad.setTTVideoListener(new NativeVideoListener());
            ad.render();
        }

        if (controller.unifiedAd != null) {
            HsLogUtil.d("gromore","信息流 adLoadInfos: " + controller.unifiedAd.getAdLoadInfoList().toString());
        }

        // Reached only on a non-empty load. The failure path leaves the flag untouched.
        controller.loading = false;
    }

    @Override
    public final void onAdLoadedFial(AdError adError) {
        // Removing the views keeps a stale ad from staying on screen after a failed load.
        if (controller.container != null) {
            controller.container.removeAllViews();
        }
        if (controller.callback != null) {
            controller.callback.onRenderFail(controller.config, adError.code, adError.message);
        }

        if (controller.unifiedAd != null) {
            HsLogUtil.d("gromore","信息流 adLoadInfos: " + controller.unifiedAd.getAdLoadInfoList().toString());
        }

        HsLogUtil.d("gromore","重新加载信息流");
        HsLogUtil.d("gromore","延迟加载 信息流广告");
        // Retries through the same delayed InfoFlowLoadTask that AdManager.showFeedAd schedules
        // after a show.
        UiHandler.handler.postDelayed(new InfoFlowLoadTask(controller), 5000);
    }
}
