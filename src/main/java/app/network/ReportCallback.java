/*
 * Dispatches a report reply by the request's URL path, matched exactly and case-sensitively. The
 * small-game paths succeed on status 1 and call the listener directly on OkHttp's thread. The hs
 * login and activation paths only need a parseable body with a "data" object and pass on the raw
 * body. The other five listed paths are handed to JsonResultTask on the UI thread. Any unlisted
 * path never calls the listener.
 */
package app.network;

import com.blankj.utilcode.util.ThreadUtils;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class ReportCallback implements Callback {
    private ResultListener listener;
    private Request request;
    private ReportClient owner;

    public ReportCallback(ReportClient owner, ResultListener listener, Request request) {
        this.owner = owner;
        this.listener = listener;
        this.request = request;
    }


    @Override
    public final void onFailure(Call call, IOException e) {

        HsLogUtil.e("小游戏服务器错误：" + e.getMessage());
        listener.onFail(e.getMessage());

    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        ResponseBody body = response.body();
        String string = body.string();
        HsLogUtil.d(request.url().toString() + " -- " + string);
        // getPath() excludes the query string, so query parameters do not affect the match.
        String path = this.request.url().url().getPath();
        HsLogUtil.d("内部请求路径 =" + path);
        switch (path) {
            case "/api/get_android_config":
            case "/api/get_gromore_config":
            case "/api/get_topon_config":
            case "/api/auth/login":
            case "/api/auth/token_refresh":
            case "/api/login":
            case "/api/get_app_config":
            case "/api/level":
            case "/api/ad":
            case "/api/incident":
            case "/api/update_user":
            case "/api/ad_log":
                try {
                    JSONObject object = new JSONObject(string);
                    HsLogUtil.d("小游戏平台——服务器返回数据：" + object.toString());
                    if (object.getInt("status") == 1) {
                        listener.onSuc(string);
                    } else {
                        // A missing "message" throws and is caught below, which reports the raw
                        // body.
                        listener.onFail((String) object.get("message"));
                    }
                } catch (JSONException e) {
                    listener.onFail(string);
                }
                return;
            case "/mobile/login/anyLogin":
            case "/mobile/activation/index":
                try {
                    // getJSONObject throws if "data" is absent or not an object, and that becomes
                    // onFail. The status field is never checked on this path.
                    HsLogUtil.d("hs平台——服务器返回数据：" + new JSONObject(string).getJSONObject("data").toString());
                    HsLogUtil.d("hs平台——服务器返回数据：body=" + string);
                    listener.onSuc(string);
                } catch (JSONException e) {
                    listener.onFail(e.getMessage());
                }
                return;
            case "/mobile/index/bindIdCard":
            case "/mobile/index/getIdCardConfigByApp":
            case "/mobile/AntiAddiction/verifyRealInfo":
            case "/mobile/index/getNoIdCardAlertTime":
            case "/mobile/antiAddiction/getMinorAlert":
                ThreadUtils.runOnUiThread(new JsonResultTask(string, path, listener));
                return;
            default:
                // Unlisted paths return without calling onSuc or onFail.
                return;
        }
    }
}
