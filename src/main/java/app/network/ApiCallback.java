/*
 * Turns a platform server reply into a ResultListener call. The body is parsed as JSON: status 1
 * delivers the raw body through onSuc, and any other status delivers an error text through onFail.
 * Both calls are posted to the owning ApiClient's main-thread handler.
 */
package app.network;

import com.telrotia.smallgamesdk.comm.HsLogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the status as a number, also when sent as text; 1 means success. Other statuses
 * fail with "message".
 */
public final class ApiCallback implements Callback {
    private ApiClient owner;
    private ResultListener listener;
    private Request request;

    public ApiCallback(ApiClient owner, ResultListener listener, Request request) {
        this.owner = owner;
        this.listener = listener;
        this.request = request;
    }


    @Override
    public final void onFailure(Call call, IOException e) {

        HsLogUtil.e(e.getMessage());
        // Runs on OkHttp's callback thread and calls the listener there, not through the handler.
        listener.onFail(e.getMessage());

    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {

        // string() reads and closes the body, so it is read once here and the text is reused
        // below.
        final String string = response.body().string();
        HsLogUtil.d(request.url().toString() + " -- " + string);
        try {

            JSONObject object = new JSONObject(string);
            HsLogUtil.d("新-小游戏平台——服务器返回数据：" + object.toString());
            if (object.getInt("status") == 1) {
                owner.handler.post(() -> listener.onSuc(string));
            } else {
                // A missing "message" throws JSONException, so the catch reports the raw body
                // instead.
                String msg = (String) object.get("message");
                owner.handler.post(() -> listener.onFail(msg));
            }
        } catch (JSONException ex) {
            owner.handler.post(() -> listener.onFail(string));
        }
    }
}
