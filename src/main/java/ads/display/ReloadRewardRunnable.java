/*
 * Delayed reward reload task that reloads with the manager's own code id and type 1, the same
 * arguments the config callback uses.
 */
package ads.display;

public final class ReloadRewardRunnable implements Runnable {
    private RewardVideoAdManager mManager;

    public ReloadRewardRunnable(RewardVideoAdManager adManager) {
        mManager = adManager;
    }

    @Override
    public void run() {
        mManager.loadRewardVideo(mManager.adConfig.getCodeId(), 1);
    }
}
