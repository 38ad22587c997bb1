// Stand-in for the mediation ad SDK's TTFullVideoAdListener.
package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

/** Full-screen video show events. */
public interface TTFullVideoAdListener {
    void onFullVideoAdShow();

    void onFullVideoAdShowFail(AdError adError);

    void onFullVideoAdClick();

    void onFullVideoAdClosed();

    void onVideoComplete();

    void onVideoError();

    void onSkippedVideo();
}
