/*
 * Reacts to the feed ad's dislike menu. Picking an option clears the owner's container and
 * destroys and drops its feed ads; cancelling only writes a log line.
 */
package ads.display;

import com.bytedance.msdk.api.TTDislikeCallback;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

import java.util.List;

public final class DislikeCallback implements TTDislikeCallback {
    private FeedAdController owner;
    public DislikeCallback(FeedAdController feedAdController) {
        this.owner = feedAdController;
    }

    @Override
    public final void onCancel() {
        HsLogUtil.d("gromore", "dislike 点击了取消");
    }

    @Override
    public final void onRefuse() {
    }

    @Override
    public final void onSelected(int position, String value) {
        HsLogUtil.d("gromore", "dislike 不喜欢");
        // Setting feedAds to null after destroying each ad means a second selection skips the loop
        // instead of destroying the same ads again.
        this.owner.container.removeAllViews();
        List<TTNativeAd> feedAds = this.owner.feedAds;
        if (feedAds != null) {
            for (TTNativeAd feedAd : feedAds) {
                feedAd.destroy();
            }
        }
        this.owner.feedAds = null;
    }

    @Override
    public final void onShow() {
    }
}
