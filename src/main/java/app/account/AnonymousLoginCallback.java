/*
 * Handles the server reply to an anonymous login. It stores the returned token under "hs_token".
 * If the status is "200", it also reads the user id, reports the activation, stores the id under
 * "uid" and starts the real-name check. A failure is only logged.
 */
package app.account;

import android.content.Context;
import android.support.compat.SdkHelper;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.model.HttpBaseResult;
import com.telrotia.smallgamesdk.report.HSReporter;

import app.minor.RealNameChecker;
import app.network.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnonymousLoginCallback implements ResultListener {
    private Context context;

    public AnonymousLoginCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onFail(String error) {
        HsLogUtil.d("ANY_LOGIN onFail - " + error);
    }

    @Override
    public final void onSuc(String result) {
        // The token is parsed in its own try block, so a reply without data.token still goes on to
        // the status check below.
        try {
            JSONObject json = new JSONObject(result);
            SPUtils.getInstance().put("hs_token", json.getJSONObject("data").getString("token"));
            HsLogUtil.d("hss平台——服务器返回数据 激活 匿名登录：result=" + result);
        }catch(JSONException e){
            e.printStackTrace();
        }
        HsLogUtil.d("hssss平台——服务器返回数据：" + result);
        HsLogUtil.d("ANY_LOGIN onSuc - " + result);
        try {
            // The status is compared as text, so the numeric value 200 in the JSON still matches
            // "200", while any other value skips everything below.
            if ("200".equals(new JSONObject(result).getString("status"))) {
                int uid = SdkHelper.fromJson(result, HttpBaseResult.class).getSdkLoginInfo().getUid();
                HsLogUtil.d("本地登陆完后激活上报");
                HSReporter.trackActivation(this.context);
                // FullScreenVideoAd later reads this "uid" as the user ID for its ad requests.
                SPUtils.getInstance().put("uid", uid, false);
                RealNameChecker.checkRealNameAuth(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
