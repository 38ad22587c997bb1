package app.account;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

import app.network.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the token-refresh reply; a failed refresh falls back to a full login with the
 * credentials captured here.
 */
public final class TokenRefreshCallback implements ResultListener {
    private GromoreAdManager manager;
    private String account;
    private String password;
    private String channel;
    private String deviceId;
    private String signature;
    private String timestamp;
    private String appId;

    /**
     * The first argument is the app id; the rest follow the order in which requestLogin takes
     * them.
     */
    public TokenRefreshCallback(GromoreAdManager gromoreAdManager, String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        this.manager = gromoreAdManager;
        this.appId = str;
        this.account = str2;
        this.password = str3;
        this.channel = str4;
        this.deviceId = str5;
        this.signature = str6;
        this.timestamp = str7;
    }

    @Override
    public final void onFail(String str) {
        HsLogUtil.d("刷新token失败：" + str);
        // Token refresh failed, fall back to a full login
        this.manager.requestLogin(this.appId, this.account, this.password, this.channel, this.deviceId, this.signature, this.timestamp);
    }

    @Override
    public final void onSuc(String str) {
        HsLogUtil.d("刷新token成功---：" + str);
        // An empty reply is ignored, so the previous token entry stays as it was.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        try {
            // A missing data object or token field throws JSONException, which is only logged
            // below.
            String string = new JSONObject(str).getJSONObject("data").getString("token");
            // The token itself is never logged, only whether it is empty.
            HsLogUtil.d("刷新token = " + (TextUtils.isEmpty(string) ? "(empty)" : "***"));
            if (!TextUtils.isEmpty(string)) {
                SPUtils.getInstance().put("small_token", string);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
