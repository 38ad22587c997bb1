// Stand-in for the mediation ad SDK's TTSplashAdListener.
package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

/** Splash show events. */
public interface TTSplashAdListener {
    void onAdClicked();

    void onAdShow();

    void onAdShowFail(AdError adError);

    void onAdSkip();

    void onAdDismiss();
}
