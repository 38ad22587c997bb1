/*
 * Feed ad events from load through rendering to show and click. A failed render reports a code and
 * message alongside the AdConfig.
 */
package com.telrotia.smallgamesdk.callback;

import com.telrotia.smallgamesdk.model.AdConfig;

/**
 * Info-flow (feed) ad events for the game.
 */
public interface InfoFlownAdCallback {
    void onNativeExpressAdLoad(AdConfig config);

    void onRenderSuccess(AdConfig config);

    void onRenderFail(AdConfig config, int code, String message);

    void onAdShow(AdConfig config);

    void onAdClicked(AdConfig config);
}
