/*
 * Handles the platform login reply. A non-empty body is parsed as JSON, the returned token is
 * stored under "small_token" in SPUtils, and the raw body is forwarded to GromoreAdManager's
 * callBack. Transport failures and an empty body both go to callBack.onFail.
 */
package com.telrotia.ttzlz.wxapi;

import android.support.compat.SdkHelper;
import android.text.TextUtils;

import app.account.GromoreAdManager;
import app.network.ResultListener;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.model.WxLoginResult;

public final class WxLoginCallback implements ResultListener {
    @Override
    public final void onFail(String message) {
        HsLogUtil.d("wx服务器认证失败：" + message);
        GromoreAdManager.getInstance().callBack.onFail(message);
    }

    @Override
    public final void onSuc(String message) {
        if (TextUtils.isEmpty(message)) {
            GromoreAdManager.getInstance().callBack.onFail("WeChat no result");
            return;
        }
        WxLoginResult result =  SdkHelper.fromJson(message, WxLoginResult.class);
        if (result != null) {
            SPUtils.getInstance().put("small_token", result.getData().getToken());
        }
        HsLogUtil.d("wx服务器认证成功");
        // Runs even when parsing yields null, in which case no token is stored.
        GromoreAdManager.getInstance().callBack.onSuc(message);
    }
}
