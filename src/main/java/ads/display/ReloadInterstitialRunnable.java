/*
 * Task that lets a delayed post start a fresh interstitial load; each run builds a new ad object.
 */
package ads.display;

public final class ReloadInterstitialRunnable implements Runnable {
    private InterstitialAdManager mManager;

    public ReloadInterstitialRunnable(InterstitialAdManager adManager) {
        mManager = adManager;
    }

    @Override
    public void run() {
        mManager.loadFullVideoAd();
    }
}
