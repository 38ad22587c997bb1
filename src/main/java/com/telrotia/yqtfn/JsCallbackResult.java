/*
 * Integer codes sent as the first JS callback argument. Values repeat across groups: every ad type
 * uses 0 for failure and 1 for success, while login uses 0 to 4.
 */
package com.telrotia.yqtfn;

public @interface JsCallbackResult {
    /**
     * 微信登陆状态回调
     */
    int WECHAT_LOGON_FAIL = 0;
    int WECHAT_LOGON_SUC = 1;
    int WECHAT_LOGON_CANCEL = 2;
    int WECHAT_LOGON_DENIED = 3;
    int WECHAT_LOGON_OTHER_ERROR = 4;
    // 激励广告视频回调
    int REWARD_AD_ERROR = 0;
    int REWARD_AD_OK = 1;
    // banner广告视频回调
    int BANNER_AD_ERROR = 0;
    int BANNER_AD_OK = 1;
    // 插屏广告视频回调
    int INSERT_AD_ERROR = 0;
    int INSERT_AD_OK = 1;
    // 全屏广告视频回调
    int FULL_AD_ERROR = 0;
    int FULL_AD_OK = 1;

    // 信息流广告视频回调

    int INFOFLOWN_AD_ERROR = 0;
    int INFOFLOWN_AD_OK = 1;
}
