// Stand-in for the mediation ad SDK's TTAdBannerLoadCallBack.
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

/** The outcome of a banner load. */
public interface TTAdBannerLoadCallBack {
    void onAdFailedToLoad(AdError adError);

    void onAdLoaded();
}
