/*
 * Banner ad events the SDK reports to the game, each with the ad's AdConfig; onError also carries
 * a code and message.
 */
package com.telrotia.smallgamesdk.callback;

import com.telrotia.smallgamesdk.model.AdConfig;

/**
 * Banner ad events for the game.
 */
public interface BannerAdCallBack {
    void onAdClicked(AdConfig config);

    void onAdShow(AdConfig config);

    void onRenderSuccess(AdConfig config);

    void onError(AdConfig config, int code, String message);
}
