// Stand-in for the mediation ad SDK's TTAdBannerListener.
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

/** Banner events; the placeholder banner reports its first showing on screen and its clicks. */
public interface TTAdBannerListener {
    void onAdClicked();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();

    void onAdShow();

    void onAdShowFail(AdError adError);
}
