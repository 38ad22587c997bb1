/*
 * Parses the guest-login reply into SmallPlatformLoginModel and saves its token under small_token
 * in SharedPreferences. A failure is only logged.
 */
package app.account;

import android.support.compat.SdkHelper;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.model.SmallPlatformLoginModel;

import app.network.ResultListener;

public final class LoginCallBack implements ResultListener {

    @Override // app.network.ResultListener
    public final void onSuc(String res) {

        HsLogUtil.d("小游戏平台游客登录成功---：" + res);

        SmallPlatformLoginModel model = SdkHelper.fromJson(res, SmallPlatformLoginModel.class);
        // The saved token overwrites any earlier small_token value.
        SPUtils.getInstance().put("small_token", model.getData().getToken());

        HsLogUtil.d("小游戏平台游客登录成功：model=" + model.toString());

    }

    @Override // app.network.ResultListener
    public final void onFail(String error) {
        HsLogUtil.d("小游戏平台游客登录失败：" +error);
    }
}
