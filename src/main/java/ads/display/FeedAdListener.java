/*
 * Forwards express feed ad events to the owning FeedAdController. Clicks and shows are recorded
 * through recordAdEvent and then passed to the caller's InfoFlownAdCallback. Render success is
 * passed to the caller only, and render failure is only logged.
 */
package ads.display;

import android.view.View;

import com.bytedance.msdk.api.nativeAd.TTNativeExpressAdListener;
import com.telrotia.smallgamesdk.callback.InfoFlownAdCallback;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

public final class FeedAdListener implements TTNativeExpressAdListener {
    private FeedAdController owner;

    public FeedAdListener(FeedAdController feedAdController) {
        this.owner = feedAdController;
    }

    @Override
    public final void onAdClick() {
        HsLogUtil.d("gromore", "信息流 onAdClick");
        // Here the event is recorded before the caller is notified, the reverse of the banner
        // listener's order.
        this.owner.recordAdEvent( "infoFlown", "onAdClicked" );
        InfoFlownAdCallback infoFlownAdCallback = this.owner.callback;
        if (infoFlownAdCallback != null) {
            infoFlownAdCallback.onAdClicked( this.owner.config );
        }
    }

    @Override
    public final void onAdShow() {
        HsLogUtil.d("gromore", "信息流 onAdShow");
        this.owner.recordAdEvent( "infoFlown", "onAdShow" );
        InfoFlownAdCallback infoFlownAdCallback = this.owner.callback;
        if (infoFlownAdCallback != null) {
            infoFlownAdCallback.onAdShow( this.owner.config );
        }
    }

    @Override
    public final void onRenderFail(View view, String msg, int code) {
        // The caller is not told about the failure and no reload is started.
        HsLogUtil.d("gromore", "信息流 onRenderFail   code=" + code + ",msg=" + msg);
    }

    @Override
    public final void onRenderSuccess(float width, float height) {
        // The reported width and height are not used.
        HsLogUtil.d("gromore", "信息流 onRenderSuccess");
        InfoFlownAdCallback infoFlownAdCallback = this.owner.callback;
        if (infoFlownAdCallback != null) {
            infoFlownAdCallback.onRenderSuccess( this.owner.config );
        }
    }
}
