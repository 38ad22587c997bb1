/*
 * Holds one shared set of ad holders (banner, interstitial, full-screen, reward, feed) and shows
 * whichever one is requested. Each public request method checks its Activity, and the full-screen
 * and feed requests also check that GromoreAdManager has an ad config. It then calls the matching
 * private show method on the UI thread through runOnUiThread. A show method acts only when its
 * holder reports a loaded, ready ad. After showing, it logs the ad network details and posts a
 * follow-up task built from the same holder on UiHandler.handler, 5000 ms later. This class never
 * assigns the holder fields, so callers must set them before any request.
 */
package ads.display;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import app.account.GromoreAdManager;
import app.minor.UiHandler;

import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

public final class AdManager {
    /**
     * Monitor used only by getInstance while creating the shared instance.
     */
    private static Object lock = new Object();

    private static AdManager instance;
    public BannerAd bannerAd;
    public InterstitialAdManager interstitialAd;
    public FullScreenVideoAd fullScreenAd;
    public RewardVideoAdManager rewardAd;
    public FeedAdController feedAd;


    public AdManager() {
    }


    /**
     * Creates the instance lazily. The null check is repeated under the lock, so two threads that
     * both pass the first check still build only one instance.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Skips silently when no reward holder is set. Otherwise it shows only when the load flag, the
     * SDK object and its isReady all agree.
     */
    private void showRewardAd() {
        if (rewardAd != null) {
            if (rewardAd.adLoaded && rewardAd.rewardAd != null && rewardAd.rewardAd.isReady()) {
                rewardAd.rewardAd.showRewardAd(rewardAd.adConfig.getContext(), rewardAd.rewardListener);
                HsLogUtil.e("gromore","激励广告 adNetworkPlatformId: " + rewardAd.rewardAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + rewardAd.rewardAd.getAdNetworkRitId() + "   preEcpm: " + rewardAd.rewardAd.getPreEcpm());
                HsLogUtil.d("gromore","延迟加载 激励广告");
                // The next reward task is scheduled only after a successful show, never from the
                // not-ready branch.
                UiHandler.handler.postDelayed(new ReloadRewardRunnable(rewardAd), 5000);
            } else {
                // Logs each of the three conditions so a skipped show can be traced to the one
                // that failed.
                HsLogUtil.d("gromore","激励广告 loadSuccess=" + rewardAd.adLoaded + ",mttRewardAd=" + rewardAd.rewardAd + ", mttRewardAd.isReady():" + (rewardAd.rewardAd != null && rewardAd.rewardAd.isReady()));
            }
        }
    }

    /**
     * Dereferences feedAd without a null check and relies on requestFeed having checked it.
     */
    private void showFeedAd() {
        if (feedAd.feedAds != null) {
            if (feedAd.feedAds.size() > 0) {
                // Every pass clears the container before adding a view, so with several ads only
                // the last ad's view stays on screen.
                for (TTNativeAd ad : feedAd.feedAds) {
                    View expressView = ad.getExpressView();
                    feedAd.container.removeAllViews();
                    // The container must sit in a FrameLayout parent, or this cast throws
                    // ClassCastException.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) feedAd.container.getLayoutParams();
                    layoutParams.gravity = feedAd.gravity;
                    feedAd.container.setLayoutParams(layoutParams);
                    feedAd.container.setVisibility(View.VISIBLE);
                    feedAd.container.setBackgroundColor(Color.WHITE);
                    feedAd.container.removeAllViews();
                    feedAd.container.addView(expressView);
                }
                HsLogUtil.d("gromore","延迟加载 信息流广告");
                UiHandler.handler.postDelayed(new InfoFlowLoadTask(feedAd), 5000);
            }
        }
        // Logged on every call, including when the list is null or empty and nothing was shown.
        HsLogUtil.d("gromore", "信息流广告展示");
    }

    /**
     * Has no null check on interstitialAd, because requestInterstitial only posts this call when
     * the holder is set.
     */
    private void showInterstitialAd() {
        if (interstitialAd.adLoaded && interstitialAd.fullVideoAd != null && interstitialAd.fullVideoAd.isReady()) {
            interstitialAd.fullVideoAd.showFullAd(interstitialAd.adConfig.getContext(), interstitialAd.fullVideoListener);
            HsLogUtil.d("gromore", "插屏广告 adNetworkPlatformId: " + interstitialAd.fullVideoAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + interstitialAd.fullVideoAd.getAdNetworkRitId() + "   preEcpm: " + interstitialAd.fullVideoAd.getPreEcpm());
            HsLogUtil.d("gromore","延迟加载 插屏广告");
            UiHandler.handler.postDelayed(new ReloadInterstitialRunnable(interstitialAd), 5000);
        }
    }

    /**
     * Like the reward path, a show or a follow-up task happens only when all four conditions hold.
     */
    private void showFullScreenAd() {
        if (fullScreenAd != null && fullScreenAd.loaded && fullScreenAd.fullVideoAd != null && fullScreenAd.fullVideoAd.isReady()) {
            fullScreenAd.fullVideoAd.showFullAd(fullScreenAd.config.getContext(), fullScreenAd.listener);
            HsLogUtil.e("gromore","全屏广告 adNetworkPlatformId: " + fullScreenAd.fullVideoAd.getAdNetworkPlatformId() + "   adNetworkRitId：" + fullScreenAd.fullVideoAd.getAdNetworkRitId() + "   preEcpm: " + fullScreenAd.fullVideoAd.getPreEcpm());
            HsLogUtil.d("gromore","延迟加载 全屏广告");
            UiHandler.handler.postDelayed(new FullScreenLoadTask(fullScreenAd), 5000);
        }
    }

    //------------------------------------请求广告---------------------------------------
    //请求全屏广告
    public final void requestFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        // Full-screen and feed requests stop here without a shared ad config. Interstitial and
        // reward requests skip this check.
        if (GromoreAdManager.getInstance().adConfig == null) {
            HsLogUtil.d("mSmallGameSdk.getAdConfig() == null");
            return;
        }

        // The show runs on the UI thread, whichever thread called the request.
        activity.runOnUiThread(() -> {
            showFullScreenAd();
        });
    }

    //请求插页广告
    public final void requestInterstitial(Activity activity) {
        if (activity == null) {
            return;
        }
        if (interstitialAd != null) {
            activity.runOnUiThread(() -> {
                showInterstitialAd();
            });
        }
    }


    //请求信息流广告
    public final void requestFeed(Activity activity) {
        if (activity == null)
            return;
        if (GromoreAdManager.getInstance().adConfig == null) {
            HsLogUtil.d("mSmallGameSdk.getAdConfig() == null");
            return;
        }
        if (feedAd != null) {
            activity.runOnUiThread(() -> {
                showFeedAd();
            });
        }
    }

    //请求激励视频广告
    public final void requestReward(Activity activity) {
        if (activity == null)
            return;
        // Only the Activity is checked here, and showRewardAd handles a missing holder itself.
        activity.runOnUiThread(() -> {
            showRewardAd();
        });
    }
}
