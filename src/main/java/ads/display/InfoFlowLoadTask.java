/*
 * A Runnable that calls loadAd on its FeedAdController, so a feed ad load can be posted for later.
 */
package ads.display;

public final class InfoFlowLoadTask implements Runnable {

    private FeedAdController owner;

    public InfoFlowLoadTask(FeedAdController feedAdController) {
        owner = feedAdController;
    }

    @Override
    public final void run() {
        owner.loadAd();
    }
}
