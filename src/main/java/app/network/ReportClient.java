/*
 * Builds form POSTs for report and login endpoints from one shared parameter map and URL, both
 * held by a lazily created instance. Each request goes through a new OkHttp client, and
 * ReportCallback routes the reply by path. postToUrl and postWithSmallToken merge device info into
 * the map and send a token header. postWithCommonParams fills the map with app, device and
 * settings values and sends the hs token as a body field instead. execute logs the URL, every
 * parameter and both stored tokens, with tokens masked, before enqueuing.
 */
package app.network;

import android.Manifest;
import android.os.Build;
import android.support.compat.SdkHelper;

import app.account.GromoreAdManager;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telrotia.smallgamesdk.SdkContext;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ReportClient {
    private static ReportClient instance;
    /**
     * Shared by every caller and never cleared here, so entries put for one request are sent again
     * with later ones. ConcurrentHashMap rejects null keys and values.
     */
    public Map<String, String> params = new ConcurrentHashMap<>();
    public String url;


    /**
     * Creates the single instance without locking on first use and overwrites its url on each
     * call, so callers share both url and params.
     */
    public static ReportClient forUrl(String url) {
        if (instance == null) {
            instance = new ReportClient();
        }
        instance.url = url;
        return instance;
    }



    public final void postToUrl(ResultListener listener, String urls) {
        FormBody.Builder body = new FormBody.Builder();
        // keySet is a live view, so the device info merged on the next line is included when the
        // loop iterates.
        Set<String> set = params.keySet();
        params.putAll(SdkHelper.getDeviceInfo());
        for (String _key : set) {
            body.add(_key, params.get(_key));
            HsLogUtil.d("key = " + _key+ "     value=" + logValue(_key, params.get(_key)));
        }
        String token = SPUtils.getInstance().getString("hs_token");
        HsLogUtil.d("数据上报 token =" + logValue("token", token));
        HsLogUtil.d("onpause hs 上报 url =" + urls);
        // Posts to the urls argument, while execute logs the stored url field.
        Request request = new Request.Builder().url(urls).post(body.build()).header("token",token).build();
        this.execute(request, listener);

    }

    /**
     * Works like postToUrl but posts to the stored url, sends the small_token header and skips
     * per-key logging.
     */
    public final void postWithSmallToken(ResultListener listener) {
        FormBody.Builder body = new FormBody.Builder();
        Set<String> set = params.keySet();
        params.putAll(SdkHelper.getDeviceInfo());
        for (String _key : set) {
            body.add(_key, params.get(_key));
        }
        String token = SPUtils.getInstance().getString("small_token");
        HsLogUtil.d("数据上报 token =" + logValue("token", token));
        Request request = new Request.Builder().url(this.url).post(body.build()).header("token",token).build();
        this.execute(request, listener);

    }
    public final void postWithCommonParams(ResultListener listener) {
        FormBody.Builder body = new FormBody.Builder();

        String token = SPUtils.getInstance().getString("hs_token");
        // The hs token travels as a form field here, and the request built below carries no token
        // header.
        params.put("token", token);

        String uid="";
        // A stored uid of 0, or no stored uid, is sent as an empty string.
        if(SPUtils.getInstance().getInt("uid",0)!=0){
            uid = String.valueOf(SPUtils.getInstance().getInt("uid",0));
        }
        params.put("uid", uid);
        params.put("package", Utils.getApp().getPackageName());
        params.put("app_name", AppUtils.getAppName());
        String imei = PhoneUtils.getImeiOrMeid(true);

        params.put("imei", imei);
        String oaid = SPUtils.getInstance().getString("oaid");
        params.put("oaid", oaid);
        String androidId = DeviceUtils.getAndroidID();
        params.put("android_id", androidId);
        String mac = DeviceUtils.getMacAddress();
        params.put("mac", mac);
        String oadi_ad=SPUtils.getInstance().getString("oaid_toutiao");
        params.put("oaid_ad", oadi_ad);
        String mid= SdkHelper.getSetting(SdkContext.getContext(),"mid");
        params.put("mid", mid);
        params.put("tt_channel_id", GromoreAdManager.getInstance().humeChannel);
        String appid= SdkHelper.getSetting(SdkContext.getContext(),"appid");
        params.put("appid", appid);
        String gameid= SdkHelper.getSetting(SdkContext.getContext(),"game_id");
        params.put("gameid", gameid);
        // gameid and gid both carry the "game_id" setting.
        String game_id= SdkHelper.getSetting(SdkContext.getContext(),"game_id");
        params.put("gid", game_id);
        String sdk_version="1.0.0.4";
        params.put("sdk_version", sdk_version);
        String device_name= Build.MANUFACTURER;
        params.put("device_name", device_name);
        String device_type=SPUtils.getInstance().getString("device_type","");
        params.put("device_type", device_type);
        String android_version= Build.VERSION.RELEASE;
        params.put("android_version", android_version);
        String network_type;
        if(PermissionUtils.isGranted(Manifest.permission.ACCESS_NETWORK_STATE)){
            network_type = SdkHelper.getNetworkTypeName();
        }else {
            // Without the network-state permission, the literal text "null" is sent.
            network_type="null";
        }
        params.put("network_type", network_type);

        Set<String> set = params.keySet();
        for (String _key : set) {
            body.add(_key, params.get(_key));

        }
        Request request = new Request.Builder().url(this.url).post(body.build()).build();
        this.execute(request, listener);

    }

    public final void execute(Request request, ResultListener listener) {
        HsLogUtil.d("---------------------------------------------begin");
        HsLogUtil.d("| " + url);
        if (params != null) {
            Set<String> strings = params.keySet();
            for (String string : strings) {
                HsLogUtil.d("|" + string + ":" + logValue(string, params.get(string)));
            }
        }

        HsLogUtil.d("hs token:" + logValue("token", SPUtils.getInstance().getString("hs_token")));
        HsLogUtil.d("|small token:" + logValue("token", SPUtils.getInstance().getString("small_token")));

        HsLogUtil.d("---------------------------------------------end");

        // A new client is built for every request, with 6-second connect and read timeouts and the
        // library's default write timeout.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().readTimeout(6, TimeUnit.SECONDS).connectTimeout(6, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();
        Call call = client.newCall(request);
        call.enqueue(new ReportCallback(this, listener, request));

    }

    // 日志中不输出 token 原文
    private static String logValue(String key, String value) {
        // Only the key "token" with a non-empty value is masked as "***". A null or empty value,
        // or any other key, is logged unchanged.
        return "token".equals(key) && value != null && !value.isEmpty() ? "***" : value;
    }
}
