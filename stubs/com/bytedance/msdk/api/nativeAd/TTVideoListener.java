// Stand-in for the mediation ad SDK's TTVideoListener.
package com.bytedance.msdk.api.nativeAd;

import com.bytedance.msdk.api.AdError;

/** Video playback events of a native ad; the placeholder plays no video, so none are sent. */
public interface TTVideoListener {
    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(AdError adError);
}
