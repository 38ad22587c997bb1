/*
 * A Runnable that calls loadAd on its FullScreenVideoAd; scheduleLoad posts it after a delay.
 */
package ads.display;

public final class FullScreenLoadTask implements Runnable {
    private FullScreenVideoAd owner;

    public FullScreenLoadTask(FullScreenVideoAd fullScreenVideoAd) {
        this.owner = fullScreenVideoAd;
    }

    @Override
    public final void run() {
        this.owner.loadAd();
    }
}
