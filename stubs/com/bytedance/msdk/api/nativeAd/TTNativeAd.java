// Stand-in for the mediation ad SDK's TTNativeAd.
package com.bytedance.msdk.api.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.LocalAd;
import com.bytedance.msdk.api.TTDislikeCallback;

/**
 * One loaded native ad. Its express view is a solid placeholder that tells the listener onAdShow the
 * first time it is on screen and onAdClick on each click; render() reports its size.
 */
public class TTNativeAd extends LocalAd {
    private static final int COLOUR = 0xFF009688;
    private TTNativeAdListener listener;
    private TTVideoListener videoListener;
    private TTDislikeCallback dislikeCallback;

    TTNativeAd(Context context, String adUnitId, AdSlot slot) {
        super(context, adUnitId);
        placeholder(COLOUR, slot, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
    }

    public View getExpressView() {
        return view;
    }

    public boolean hasDislike() {
        return true;
    }

    public void setDislikeCallback(Activity activity, TTDislikeCallback callback) {
        this.dislikeCallback = callback;
    }

    public void setTTNativeAdListener(TTNativeAdListener listener) {
        this.listener = listener;
    }

    public void setTTVideoListener(TTVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /** Posts onRenderSuccess with the view's size in px (-1 for the full parent) to an express listener. */
    public void render() {
        handler.post(() -> {
            // Only success is reported in this stub; the SDK can instead send onRenderFail when an
            // express ad fails to render.
            if (listener instanceof TTNativeExpressAdListener && view != null) {
                ViewGroup.LayoutParams size = view.getLayoutParams();
                ((TTNativeExpressAdListener) listener).onRenderSuccess(size.width, size.height);
            }
        });
    }

    /** Nothing to resume: the placeholder plays no video. */
    public void resume() {
    }
}
