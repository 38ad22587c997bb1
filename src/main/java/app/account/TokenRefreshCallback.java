/*
 * Handles the reply to a token refresh. A non-empty token from data.token is stored under
 * "small_token". A failed request falls back to a full login through
 * GromoreAdManager.requestLogin, so the constructor keeps every argument that call needs.
 */
package app.account;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

import app.network.ResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRefreshCallback implements ResultListener {
    private GromoreAdManager manager;
    private String channelId;
    private String mac;
    private String oaid;
    private String androidId;
    private String timestamp;
    private String sign;
    private String gameId;

    /**
     * The arguments follow the order in which requestLogin takes them.
     */
    public TokenRefreshCallback(GromoreAdManager manager, String gameId, String channelId, String mac, String oaid, String androidId, String timestamp, String sign) {
        // These fields exist only to replay the login if the refresh fails.
        this.manager = manager;
        this.gameId = gameId;
        this.channelId = channelId;
        this.mac = mac;
        this.oaid = oaid;
        this.androidId = androidId;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    @Override
    public final void onFail(String error) {
        HsLogUtil.d("刷新token失败：" + error);
        // Token refresh failed, fall back to a full login
        this.manager.requestLogin(this.gameId, this.channelId, this.mac, this.oaid, this.androidId, this.timestamp, this.sign);
    }

    @Override
    public final void onSuc(String result) {
        HsLogUtil.d("刷新token成功---：" + result);
        // An empty reply returns quietly without the fallback login; only onFail triggers
        // requestLogin.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            String string = new JSONObject(result).getJSONObject("data").getString("token");
            // Only whether a token is present is logged, never its value.
            HsLogUtil.d("刷新token = " + (TextUtils.isEmpty(string) ? "(empty)" : "***"));
            // An empty token leaves the previously stored value in place.
            if (!TextUtils.isEmpty(string)) {
                SPUtils.getInstance().put("small_token", string);
            }
        } catch (JSONException e) {
            // A malformed reply is only printed, and no fallback login follows.
            e.printStackTrace();
        }
    }
}
