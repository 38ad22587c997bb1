/*
 * Logs the playback events of a native feed video and does nothing else. The error handler does
 * not log the AdError's code or message, and no event triggers a callback or a reload.
 */
package ads.display;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.nativeAd.TTVideoListener;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

public final class NativeVideoListener implements TTVideoListener {
    @Override
    public final void onVideoCompleted() {
        HsLogUtil.d("gromore", "信息流 onVideoCompleted");
    }

    @Override
    public final void onVideoError(AdError adError) {
        HsLogUtil.d("gromore", "信息流 onVideoError");
    }

    @Override
    public final void onVideoPause() {
        HsLogUtil.d("gromore", "信息流 onVideoPause");
    }

    @Override
    public final void onVideoResume() {
        HsLogUtil.d("gromore", "信息流 onVideoResume");
    }

    @Override
    public final void onVideoStart() {
        HsLogUtil.d("gromore", "onVideoStart");
    }
}
