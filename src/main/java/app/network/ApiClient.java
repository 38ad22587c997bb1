/*
 * Builds signed form POSTs and sends them asynchronously through a static OkHttp client with
 * 10-second timeouts. Parameters go into a key-sorted map, and each value is added as a form
 * field. The values are also concatenated in key order and the saved key from GromoreAdManager is
 * appended; SignHelper's result over that string is sent as "sign". postSigned adds device info
 * and the small_token header and answers through ApiCallback. postHsSigned sends only the given
 * parameters with the hs_token header and answers through HsApiCallback.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;
import android.support.compat.SdkHelper;

import app.account.GromoreAdManager;
import app.minor.SignHelper;

import com.blankj.utilcode.util.SPUtils;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ApiClient {
    private static ApiClient instance;
    /**
     * Static, so each constructor call replaces the client used by every instance.
     */
    private static OkHttpClient client;
    public Handler handler;

    public ApiClient(){
        client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).writeTimeout(10, TimeUnit.SECONDS).build();
        handler=new Handler(Looper.getMainLooper());
    }



    /**
     * Lazily creates the shared instance and re-checks under the lock, so only the first caller
     * constructs it.
     */
    public static  ApiClient getInstance() {
        if(instance==null){
            synchronized(ApiClient.class) {
                if (instance==null){
                    instance= new ApiClient();

                }
            }
        }
        return  instance;
    }

    public final void postSigned(String url, Map<String, String> params, ResultListener listener){
        FormBody.Builder body = new FormBody.Builder();
        // Device info is copied first, so a caller parameter with the same key overrides it. The
        // TreeMap keeps keys in ascending order, which fixes the signing order.
        Map<String, String> maps =new TreeMap<>(SdkHelper.getDeviceInfo());
        if (params != null) {
            maps.putAll(params);
        }
        StringBuilder sb = new StringBuilder();
        Set<String> keys=maps.keySet();
        for (String key : keys) {
            HsLogUtil.d(key+"="+maps.get(key));
            body.add(key, maps.get(key));
            // Only values are concatenated, without keys or separators: {b=2, a=1} gives "12"
            // before the saved key is appended.
            sb.append(maps.get(key));
        }

        sb.append(GromoreAdManager.getInstance().getSavedKey());

        String originStr= sb.toString();
        String small_token = SPUtils.getInstance().getString("small_token");
        // "sign" is added after the loop, so it is not part of the signed string.
        body.add("sign", SignHelper.sign(originStr));

        Request request = new Request.Builder().url(url).post(body.build()).header("token",small_token).build();
        Call call = client.newCall(request);
        call.enqueue(new ApiCallback(this, listener,request));

    }

    public final void postHsSigned(String url, Map<String, String> params, ResultListener listener){
        FormBody.Builder body = new FormBody.Builder();
        // params must be non-null here, and unlike postSigned no device info is merged.
        Map<String, String> maps =new TreeMap<>(params);

        StringBuilder sb = new StringBuilder();
        Set<String> keys=maps.keySet();
        for (String key : keys) {
            HsLogUtil.d(key+"="+maps.get(key));
            body.add(key, maps.get(key));
            sb.append(maps.get(key));
        }
        sb.append(GromoreAdManager.getInstance().getSavedKey());


        String originStr= sb.toString();
        String sign = SignHelper.sign(originStr);
        body.add("sign",sign);
        HsLogUtil.d("sign ="+sign+"      url="+url);
        String token = SPUtils.getInstance().getString("hs_token");
        Request request = new Request.Builder().url(url).post(body.build()).header("token",token).build();
        Call call = client.newCall(request);
        call.enqueue(new HsApiCallback(this, listener,request));

    }
}
