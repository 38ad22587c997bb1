/*
 * Exposes a single entry object through which a game drives login, ad loading and lifecycle hooks.
 * init stores the activity and config, then sends three requests: an ad-config fetch, a signed
 * small-game login or token refresh, and a guest login. Preload, show and hide calls are queued on
 * AsyncTaskRunner's executor. The private methods they run build an AdConfig from the
 * server-supplied AdParameter and pass it to GromoreAdManager or AdManager, whose singletons hold
 * the shared ad state. Most public methods do nothing until init has run with non-null arguments.
 */
package com.telrotia.smallgamesdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.compat.SdkHelper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import b.a.a.a.HumeChannelReader;
import app.account.AdConfigCallBack;
import app.account.AnonymousLoginCallback;
import app.account.GromoreAdManager;
import app.account.InitCallBack;
import app.account.InterstitialLoader;
import app.account.RewardVideoLoader;
import app.account.TokenRefreshCallback;
import ads.display.AdManager;
import ads.display.BannerAd;
import ads.display.FeedAdController;
import ads.display.FullScreenVideoAd;
import ads.display.InterstitialAdManager;
import ads.display.RewardVideoAdManager;
import app.network.ReportClient;
import app.minor.SignHelper;
import app.minor.StorageHelper;
import app.ad.db.AdDatabase;

import task.AsyncTaskRunner;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.banner.TTBannerViewAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.nativeAd.TTNativeAd;
import com.bytedance.msdk.api.reward.TTRewardAd;
import com.telrotia.smallgamesdk.callback.BannerAdCallBack;
import com.telrotia.smallgamesdk.callback.CallBack;
import com.telrotia.smallgamesdk.callback.FullScreenVideoAdCallBack;
import com.telrotia.smallgamesdk.callback.InfoFlownAdCallback;
import com.telrotia.smallgamesdk.callback.InterstitialAdCallBack;
import com.telrotia.smallgamesdk.callback.RewardVideoAdCallBack;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.comm.HsRouter;
import com.telrotia.smallgamesdk.comm.SmallRouter;
import com.telrotia.smallgamesdk.model.AdConfig;
import com.telrotia.smallgamesdk.model.AdConfiguration;
import com.telrotia.smallgamesdk.model.AdParameter;
import com.telrotia.smallgamesdk.model.HsSdkConfig;
import com.telrotia.smallgamesdk.report.HSReporter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class SDKPlatform {

    /**
     * Set by init to the activity's base context; isEmulator reads it, and setContext can replace
     * it.
     */
    public Context mContext;
    /**
     * Used as the AdConfig context by every load method and passed to AdManager for show and hide,
     * so it must point at a live activity when those tasks run.
     */
    public Activity mActivity;


    /**
     * Holds the per-ad-type callbacks; each load method reads it through
     * getInstance().getAdCallbackConfig() and throws IllegalArgumentException when the matching
     * callback is null.
     */
    public HsSdkConfig mHsConfig;
    public GromoreAdManager mSmallGameSdk;




    /**
     * volatile is what makes the double-checked locking in getInstance sound: no thread can see a
     * reference to a half-built instance.
     */
    public static volatile SDKPlatform sInstance = null;//实例

    //渠道号
    public int mChannelType;
    /**
     * Gates most public methods. Only init changes it: it is set true when both arguments are
     * non-null and false when either is null, so a later init(null, ...) switches the platform off
     * again.
     */
    public boolean isInit=false;

    /**
     * Public, but the load methods always read config through getInstance(), so config set on an
     * instance made with new here is never seen by them.
     */
    public SDKPlatform(){
        mSmallGameSdk = GromoreAdManager.getInstance();

    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both saw null from creating two instances.
     */
    public static SDKPlatform getInstance() {
        if (sInstance ==null) {
            synchronized (SDKPlatform.class) {
                if (sInstance==null) {
                    sInstance = new SDKPlatform();
                }
            }
        }
        return sInstance;
    }

    /**
     * Control order matters here: context, StorageHelper and smallGameSdk.context are set up
     * before the three requests that read them. isInit becomes true before any of that work, so an
     * exception further down still leaves the platform marked initialised.
     */
    public void init(Activity activity,HsSdkConfig config){
        if (activity==null||config==null){
            isInit=false;
            return;
        }

        isInit=true;
        // The base context, not the activity, is what the reporter, StorageHelper and
        // GromoreAdManager receive.
        this.mContext = activity.getBaseContext();
        this.mActivity = activity;
        // Fixed at 1, so getChannelType returns 1 after init and 0 before it, and the channel-2
        // branch in onPause does not run after init.
        mChannelType = 1;
        this.mHsConfig = config;

        HsLogUtil.enableLog(activity);
        GromoreAdManager smallGameSdk = this.mSmallGameSdk;
        Context context = this.mContext;
        HSReporter.trackActivation(context);
        // StorageHelper is configured with the context and subject string before its encrypt and
        // decrypt calls further down in this method.
        StorageHelper storageHelper = StorageHelper.instance;
        storageHelper.context = context;
        storageHelper.certSubject = "CN=MyKey, O=Android Authority";
        HsLogUtil.d("hume 信息：mHumeChannel = " + smallGameSdk.humeChannel + "   mHumeVersion = "
                + smallGameSdk.humeVersion);
        smallGameSdk.exitIfEmulator();
        AdConfigCallBack adConfigCallBack = new AdConfigCallBack(smallGameSdk);
        // The sign block below reads smallGameSdk.context rather than the local context, so this
        // assignment must come first.
        smallGameSdk.context = context;

        // request the gromore ad configuration
        String gameId = SdkHelper.getSetting(context, "game_id");
        String appId = SdkHelper.getSetting(context, "appid");
        String channelId = SdkHelper.getSetting(context, "channel_id");
        ReportClient configRequest = ReportClient.forUrl(SmallRouter.getUrl(SmallRouter.Cmd.GET_GROMORE_CONFIG));
        // Missing settings are sent as empty strings rather than omitted, so the query always
        // carries all three keys, e.g. game_id=101&channel_id=&appid=.
        configRequest.params.put("game_id", gameId == null ? "" : gameId);
        configRequest.params.put("channel_id", channelId == null ? "" : channelId);
        configRequest.params.put("appid", appId == null ? "" : appId);
        // InitCallBack wraps adConfigCallBack, so the config response reaches GromoreAdManager
        // through both callbacks.
        InitCallBack initCallBack = new InitCallBack(smallGameSdk, adConfigCallBack);
        Request.Builder requestBuilder = new Request.Builder().get();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(configRequest.url).newBuilder();
        // The params map is copied into the query string because the request is a GET with no
        // body.
        for (Map.Entry<String, String> entry : configRequest.params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        // The stored hs_token goes out as a header alongside the query parameters.
        String token = SPUtils.getInstance().getString("hs_token");
        requestBuilder.url(urlBuilder.build()).header("token", token);
        configRequest.execute(requestBuilder.build(), initCallBack);

        // signed small game login, or token refresh when a token is stored
        String signGameId = SdkHelper.getSetting(smallGameSdk.context, "game_id");
        String signChannelId = SdkHelper.getSetting(smallGameSdk.context, "channel_id");
        String mac = DeviceUtils.getMacAddress();
        String oaid = SPUtils.getInstance().getString("oaid");
        String androidId = DeviceUtils.getAndroidID();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        // TreeMap iterates keys in sorted order (android_id, channel_id, game_id, imei, mac, oaid,
        // timestamp), which fixes the order the values are joined in for the signature.
        TreeMap<String, String> signParams = new TreeMap<>();
        signParams.put("game_id", signGameId);
        signParams.put("channel_id", signChannelId);
        signParams.put("mac", mac);
        signParams.put("oaid", oaid);
        signParams.put("imei", SdkHelper.getImei(smallGameSdk.context));
        signParams.put("android_id", androidId);
        signParams.put("timestamp", timestamp);
        StringBuilder signBuilder = new StringBuilder();
        // Only values are joined, not keys. With android_id=A, channel_id=7, game_id=101, imei=I,
        // mac=M, oaid=O and timestamp=1000, the source is "A7101IMO1000" plus the decrypted key. A
        // null value is appended as the text "null".
        for (String key : signParams.keySet()) {
            HsLogUtil.d(key + "=" + signParams.get(key));
            signBuilder.append(signParams.get(key));
        }
        // Both keys are kept encrypted in static fields of GromoreAdManager under the aliases h_k
        // and h_k_p. getSmallKey and getSmallPublicKey read them back later.
        GromoreAdManager.smallKey = StorageHelper.instance.encrypt("SMALL_KEY_PLACEHOLDER", "h_k");
        GromoreAdManager.smallPublicKey = StorageHelper.instance.encrypt("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAttXjcI7qSevfz08RGeCRag++1ZEqreJMFDf0CTkh7+0zFi4RLxjDUbq4Md4pakxmvv4/y8d5HKURhqieWRrLECVextLNeK6E9JyIIOqWI5AfYhenDphLSHwvG/oc2jit0Z1ogseEvpOiRAbqpqDCLEcFznLQnTFNBVri7JxCJoJm1pNXKHOWOitxntPGxWf27e66nwUHhLwVxYALN1m4kkbBtpgxwG3kWg7HfgTTqbCCqkhO8qMYhbs3U7mrZLos0jETN6Lvjwz2F5TNW26F/pY6haJtFSzLVxQ7uyyZmMj/Gzk/K6aTmFxIqhGdtjoK9fOwM2RCxKpOynHCuhZsrwIDAQAB",
                "h_k_p");
        // The small key is decrypted again right away and appended after the joined values to form
        // the signed string.
        String sign = SignHelper.sign(signBuilder.append(StorageHelper.instance.decrypt(GromoreAdManager.smallKey, "h_k")).toString());
        signParams.put("sign", sign);
        // A stored small_token selects the refresh path; otherwise a full login is requested. Both
        // paths receive the same signed values and timestamp.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("small_token"))) {
            ReportClient refreshRequest = ReportClient.forUrl(SmallRouter.getUrl(SmallRouter.Cmd.REFRESH_TOKEN));
            TokenRefreshCallback tokenRefreshCallback = new TokenRefreshCallback(smallGameSdk, signGameId, signChannelId,
                    mac, oaid, androidId, timestamp, sign);
            refreshRequest.postWithSmallToken(tokenRefreshCallback);
        } else {
            smallGameSdk.requestLogin(signGameId, signChannelId, mac, oaid, androidId, timestamp, sign);
        }

        // guest login; the account is derived from the first available device identifier
        String account = "";
        // The account is the lowercase MD5 of the first non-empty identifier (MAC, then oaid, then
        // IMEI, then Android ID) concatenated with game_id. It stays empty if all four are empty.
        String password = "";
        if (DeviceUtils.getMacAddress().equals("")) {
            if (SPUtils.getInstance().getString("oaid").equals("")) {
                if (SdkHelper.getImei(context).equals("")) {
                    if (!DeviceUtils.getAndroidID().equals("")) {
                        account = EncryptUtils.encryptMD5ToString(DeviceUtils.getAndroidID()
                                + SdkHelper.getSetting(context, "game_id")).toLowerCase();
                    }
                } else {
                    account = EncryptUtils.encryptMD5ToString(SdkHelper.getImei(context)
                            + SdkHelper.getSetting(context, "game_id")).toLowerCase();
                }
            } else {
                account = EncryptUtils.encryptMD5ToString(SPUtils.getInstance().getString("oaid")
                        + SdkHelper.getSetting(context, "game_id")).toLowerCase();
            }
        } else {
            account = EncryptUtils.encryptMD5ToString(DeviceUtils.getMacAddress()
                    + SdkHelper.getSetting(context, "game_id")).toLowerCase();
        }
        // a random password kept on the device, so the account name does not give it away
        password = SPUtils.getInstance().getString("guest_password");
        if (password.isEmpty()) {
            password = UUID.randomUUID().toString().replace("-", "");
            SPUtils.getInstance().put("guest_password", password);
        }
        HsLogUtil.d("anyLogin username = " + account);
        // This single timestamp feeds both the ts parameter and the sign source, so both carry the
        // same millisecond value.
        long currentTimeMillis = System.currentTimeMillis();
        // Concatenation order is account, mid, password, game_id, timestamp, constant. Changing
        // the order or a field changes the MD5 at the sign step. Null settings become the text
        // "null" here.
        String loginSignSource = account + SdkHelper.getSetting(context, "mid") + password
                + SdkHelper.getSetting(context, "game_id") + currentTimeMillis
                + "LOGIN_SIGN_KEY_PLACEHOLDER";
        ReportClient loginRequest = ReportClient.forUrl(HsRouter.getUrl(HsRouter.Cmd.GUEST_LOGIN));
        String device = Build.MANUFACTURER + " " + DeviceUtils.getModel();
        loginRequest.params.put("device", device == null ? "" : device);
        loginRequest.params.put("account", account);
        loginRequest.params.put("regType", "0");
        String userAgentSystem = GromoreAdManager.getInstance().systemUserAgent;
        loginRequest.params.put("userAgent_system", userAgentSystem == null ? "" : userAgentSystem);
        String userAgentWebview = GromoreAdManager.getInstance().webUserAgent;
        loginRequest.params.put("userAgent_webview", userAgentWebview == null ? "" : userAgentWebview);
        String humeChannel = smallGameSdk.humeChannel;
        loginRequest.params.put("tt_channel_id", humeChannel == null ? "" : humeChannel);
        String loginAppId = SdkHelper.getSetting(context, "appid");
        loginRequest.params.put("appid", loginAppId == null ? "" : loginAppId);
        String packageName = context.getPackageName();
        loginRequest.params.put("package", packageName == null ? "" : packageName);
        String loginGameId = SdkHelper.getSetting(context, "game_id");
        loginRequest.params.put("game_id", loginGameId == null ? "" : loginGameId);
        // gid carries the same game_id value as game_id, and member below repeats mid, so the
        // request sends each value under two names.
        String gid = SdkHelper.getSetting(context, "game_id");
        loginRequest.params.put("gid", gid == null ? "" : gid);
        String mid = SdkHelper.getSetting(context, "mid");
        loginRequest.params.put("mid", mid == null ? "" : mid);
        String member = SdkHelper.getSetting(context, "mid");
        loginRequest.params.put("member", member == null ? "" : member);
        String ts = String.valueOf(currentTimeMillis);
        loginRequest.params.put("ts", ts == null ? "" : ts);
        loginRequest.params.put("password", password == null ? "" : password);
        String loginSign = EncryptUtils.encryptMD5ToString(loginSignSource).toLowerCase();
        loginRequest.params.put("sign", loginSign == null ? "" : loginSign);
        // The anonymous login result is handled by AnonymousLoginCallback, which gets the base
        // context.
        loginRequest.postToUrl(new AnonymousLoginCallback(context), HsRouter.getUrl(HsRouter.Cmd.GUEST_LOGIN));




    }

    /**
     * Independent of init and isInit. It throws on a null context, logs the channel read by
     * HumeChannelReader with a fixed version string, then initialises the GromoreAdManager
     * singleton.
     */
    public void adInit(Context context) {
        if (context == null) {
            throw new RuntimeException("context not be null");
        }
        HsLogUtil.d("hume application 信息：mHumeChannel = " + HumeChannelReader.getChannel(context) + "   mHumeVersion = 1.0.0");
        GromoreAdManager.getInstance().init(context);
    }


    /**
     * Each preload returns silently before init and otherwise hands its load method to
     * AsyncTaskRunner.call. The private load and show methods return Object, always null, so they
     * fit the task shape that call takes.
     */
    public void preloadBannerAd(AdConfiguration configuration) {
        if (!isInit) {
            return;
        }

        // The configuration is captured by the lambda, so the banner is built with the gravity and
        // container passed here.
        AsyncTaskRunner.call(() -> loadBannerAd(configuration), AsyncTaskRunner.executor);
    }

    public void preloadInfoFlownAd(AdConfiguration configuration) {
        if (!isInit) {
            return;
        }

        AsyncTaskRunner.call(() -> loadInfoFlownAdNow(configuration), AsyncTaskRunner.executor);

    }

    public void preloadFullScreenAd() {
        if (!isInit) {
            return;
        }

        AsyncTaskRunner.call(this::loadFullScreenAdNow, AsyncTaskRunner.executor);
    }

    public void preloadInsertAd() {
        if (!isInit) {
            return;
        }

        AsyncTaskRunner.call(this::loadInterstitialAdNow, AsyncTaskRunner.executor);

    }

    public void preloadRewardVideoAd() {
        if (!isInit) {
            return;
        }

        AsyncTaskRunner.call(this::loadRewardVideoAdNow, AsyncTaskRunner.executor);

    }

    /**
     * Unlike the preload methods, the show methods have no isInit check; they rely on the matching
     * ad state in AdManager.
     */
    public void showBannerAd() {
        AsyncTaskRunner.call(this::showBannerAdNow, AsyncTaskRunner.executor);
    }

    public void showInfoFlownAd() {
        AsyncTaskRunner.call(this::showInfoFlownAdNow, AsyncTaskRunner.executor);
    }

    public void showFullScreenAd() {
        AsyncTaskRunner.call(this::showFullScreenAdNow, AsyncTaskRunner.executor);
    }


    public void showInsertTableAd() {
        AsyncTaskRunner.call(this::showInsertTableAdNow, AsyncTaskRunner.executor);
    }

    public void showRewardAd() {
        AsyncTaskRunner.call(this::showRewardAdNow, AsyncTaskRunner.executor);
    }

    /**
     * Starts the timing executor and reports online-time state 1, paired with state 2 in onPause.
     */
    public void onResume() {
        if (!isInit) {
            return;
        }

        GromoreAdManager smallGameSdk = this.mSmallGameSdk;
        smallGameSdk.timingExecutor.start();
        HSReporter.trackOnlineTime(1);
        // returning from the WeChat login screen resumes twice before the flag is cleared
        if (SPUtils.getInstance().getBoolean("wechat_login", false)) {
            if (++smallGameSdk.resumeCount == 2) {
                SPUtils.getInstance().put("wechat_login", false);
                smallGameSdk.resumeCount = 0;
            }
        } else {
            // Each loaded native feed ad is resumed; a missing controller or ad list is skipped.
            FeedAdController feedAd = AdManager.getInstance().feedAd;
            if (feedAd != null) {
                List<TTNativeAd> nativeAds = feedAd.feedAds;
                if (nativeAds != null) {
                    for (TTNativeAd ad : nativeAds) {
                        ad.resume();
                    }
                }
            }
        }


    }

    public void onPause() {
        if (!isInit) {
            return;
        }

        // Stops the timing executor that onResume starts and reports the pause.
        GromoreAdManager smallGameSdk = this.mSmallGameSdk;
        smallGameSdk.timingExecutor.stop();
        AdManager.getInstance();
        HsLogUtil.d("头条 onpause");
        HSReporter.trackOnPause(smallGameSdk.context);
        HSReporter.trackOnlineTime(2);
        // Both splash flags are set true on every pause; this class never reads them.
        SPUtils.getInstance().put("enableDisplayToponSplash", true);
        SPUtils.getInstance().put("enableDisplaySplash", true);
        if (getInstance().getChannelType() == 2) {
            HsLogUtil.d("topon onpause");
        }


    }


    public void hideBannerAd(){

        AsyncTaskRunner.call(this::hideBannerAdNow,  AsyncTaskRunner.executor);


    }

    public void hideInfoFlownAd(){

        AsyncTaskRunner.call(this::hideInfoFlownAdNow,  AsyncTaskRunner.executor);


    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!isInit) {
            return;
        }

        // Only request code 5 is handled, and the outcome is only logged. An empty grantResults
        // array counts as failure.
        if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                HsLogUtil.w("权限申请成功");
                return;
            }
            HsLogUtil.w("权限申请失败");
        }

    }

    /**
     * Releases resources in turn: the ad database handles, then each ad manager's config callback
     * and underlying ad object. The feed controller is simply dropped.
     */
    public void onDestroy() {
        if (!isInit) {
            return;
        }

        AdDatabase.getInstance(mSmallGameSdk.context);
        SQLiteOpenHelper helper = AdDatabase.instance;
        if (helper != null) {
            // Both the readable and the writable database handles of the helper are closed.
            helper.getReadableDatabase().close();
            AdDatabase.instance.getWritableDatabase().close();
        }
        AdManager adManager = AdManager.getInstance();
        BannerAd bannerAd = adManager.bannerAd;
        if (bannerAd != null) {
            // The config callbacks removed here are the ones the load paths register while the
            // mediation config is still loading.
            TTMediationAdSdk.unregisterConfigCallback(bannerAd.configCallback);
            TTBannerViewAd bannerViewAd = bannerAd.bannerViewAd;
            if (bannerViewAd != null) {
                bannerViewAd.destroy();
            }
        }
        FullScreenVideoAd fullScreenAd = adManager.fullScreenAd;
        if (fullScreenAd != null) {
            TTMediationAdSdk.unregisterConfigCallback(fullScreenAd.configCallback);
            TTFullVideoAd fullVideoAd = fullScreenAd.fullVideoAd;
            if (fullVideoAd != null) {
                fullVideoAd.destroy();
            }
        }
        RewardVideoAdManager rewardAd = adManager.rewardAd;
        if (rewardAd != null) {
            TTMediationAdSdk.unregisterConfigCallback(rewardAd.configCallback);
            TTRewardAd ttRewardAd = rewardAd.rewardAd;
            if (ttRewardAd != null) {
                ttRewardAd.destroy();
            }
        }
        InterstitialAdManager interstitialAd = adManager.interstitialAd;
        if (interstitialAd != null) {
            TTMediationAdSdk.unregisterConfigCallback(interstitialAd.configCallback);
            TTFullVideoAd fullVideoAd = interstitialAd.fullVideoAd;
            if (fullVideoAd != null) {
                fullVideoAd.destroy();
            }
        }
        if (adManager.feedAd != null) {
            // The feed controller has no destroy call; clearing the reference makes
            // enableShowInfoFlowAd return false afterwards.
            adManager.feedAd = null;
        }
    }

    /**
     * Returns silently before init even if callBack is null; after init, a null callback throws.
     * The callback is stored on smallGameSdk for the login result.
     */
    public void weChatLogin(CallBack callBack) {
        if (!isInit) {
            return;
        }

        GromoreAdManager smallGameSdk = this.mSmallGameSdk;
        Activity activity = this.mActivity;
        if (callBack == null) {
            throw new RuntimeException("CallBack is null, please check.");
        }
        smallGameSdk.callBack = callBack;
        String wxAppId = SdkHelper.getSetting(activity, "wxappid");
        HsLogUtil.d("wxAppid=" + wxAppId);
        // A new WeChat API object is created and registered with the wxappid setting on every
        // call.
        smallGameSdk.wxApi = WXAPIFactory.createWXAPI(activity, wxAppId, false);
        smallGameSdk.wxApi.registerApp(wxAppId);
        if (smallGameSdk.wxApi.isWXAppInstalled()) {
            // Setting this flag before sending the request is what makes onResume skip two
            // resumes, the ones caused by leaving for WeChat and coming back.
            SPUtils.getInstance().put("wechat_login", true);
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            smallGameSdk.wxApi.sendReq(req);
            return;
        }
        // No request is sent when WeChat is missing; the user only sees a toast, and the callback
        // stays stored but is not invoked here.
        Toast.makeText(activity, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();

    }

    public int getChannelType() {

        return mChannelType;
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public Context getContext() {
        return mContext;
    }

    public HsSdkConfig getAdCallbackConfig() {
        return mHsConfig;
    }

    public void setAdCallbackConfig(HsSdkConfig mHsConfig) {
        this.mHsConfig = mHsConfig;
    }

    /**
     * Delegates to GromoreAdManager.getSavedKey.
     */
    public String getSmallKey() {
        return GromoreAdManager.getInstance().getSavedKey();
    }
    /**
     * Decrypts the public key stored by init under alias h_k_p; before init the static field holds
     * whatever GromoreAdManager had.
     */
    public String getSmallPublicKey() {
        GromoreAdManager.getInstance();
        return StorageHelper.instance.decrypt(GromoreAdManager.smallPublicKey, "h_k_p");
    }

    /**
     * Banner and feed readiness only checks that the objects exist. The full-screen, reward and
     * interstitial checks below also need the loaded flag and isReady(). The && order stops an
     * inner field being read on a null wrapper.
     */
    public boolean enableShowBannerAd() {
        BannerAd bannerAd = AdManager.getInstance().bannerAd;
        if (null != bannerAd && null != bannerAd.bannerViewAd) {
            return true;
        }
        return false;
    }

    public boolean enableShowInfoFlowAd() {
        FeedAdController feedAd = AdManager.getInstance().feedAd;
        if (null != feedAd && null != feedAd.feedAds) {
            return true;
        }
        return false;
    }

    public boolean enableShowFullAd() {
        FullScreenVideoAd fullScreenAd = AdManager.getInstance().fullScreenAd;
        if (null != fullScreenAd && fullScreenAd.loaded
                && null != fullScreenAd.fullVideoAd && fullScreenAd.fullVideoAd.isReady()) {
            return true;
        }
        return false;
    }
    public boolean enableShowRewardAd() {
        RewardVideoAdManager rewardAd = AdManager.getInstance().rewardAd;
        if (null != rewardAd && rewardAd.adLoaded
                && null != rewardAd.rewardAd && rewardAd.rewardAd.isReady()) {
            return true;
        }
        return false;
    }
    public boolean enableShowInsertAd() {
        InterstitialAdManager interstitialAd = AdManager.getInstance().interstitialAd;
        if (null != interstitialAd && interstitialAd.adLoaded
                && null != interstitialAd.fullVideoAd && interstitialAd.fullVideoAd.isReady()) {
            return true;
        }
        return false;
    }


    //加载banner广告
    private Object loadBannerAd(AdConfiguration configuration) {

        GromoreAdManager smallGameSdk = GromoreAdManager.getInstance();
        Activity activity = this.mActivity;
        // This throws inside the executor task when the banner callback is missing.
        BannerAdCallBack bannerAdCallBack = getInstance().getAdCallbackConfig().getBannerAdCallBack();
        if (bannerAdCallBack == null) {
            throw new IllegalArgumentException("BannerAdCallBack must not be null");
        }
        //加载广告之前需要先调用init初始化方法
        AdParameter adParameter = smallGameSdk.adParameter;
        // A null AdParameter means the server config has not arrived, and the call then does
        // nothing.
        if (adParameter != null) {
            String codeId = adParameter.getBanner_ad_id().getValue();
            HsLogUtil.d("banner codeid = " + codeId);
            String width = GromoreAdManager.getInstance().adParameter.getBanner_ad_id().getWidth();
            String height = GromoreAdManager.getInstance().adParameter.getBanner_ad_id().getHeight();
            HsLogUtil.d("banner width = " + width + "   height=" + height);
            AdConfig config = new AdConfig();
            // Empty size strings become 0 and numeric ones are parsed, e.g. width "640" and height
            // "100" give 640x100. Non-numeric text throws NumberFormatException.
            config.setContext(activity).setCodeId(codeId).setExpress(true)
                    .setExpressH(TextUtils.isEmpty(height) ? 0 : Integer.parseInt(height))
                    .setExpressW(!TextUtils.isEmpty(width) ? Integer.parseInt(width) : 0)
                    .setGravity(configuration.getGravity()).setAdContainer(configuration.getAdContainer())
                    .setSdk_type(AdConfig.SDK_TYPE.TOUTIAO);
            smallGameSdk.adConfig = config;
            AdManager adManager = AdManager.getInstance();
            // Only the first call creates the BannerAd. Later calls reuse it with the config it
            // was built from, while smallGameSdk.adConfig is replaced on every call.
            if (adManager.bannerAd == null) {
                adManager.bannerAd = new BannerAd(config, bannerAdCallBack);
            }
            BannerAd bannerAd = adManager.bannerAd;
            // If the mediation config is already loaded the ad loads now; otherwise loading waits
            // on the registered config callback, which onDestroy unregisters.
            if (TTMediationAdSdk.configLoadSuccess()) {
                HsLogUtil.e("gromore", "load ad 当前config配置存在，直接加载广告");
                bannerAd.loadAd();
            } else {
                HsLogUtil.e("gromore", "load ad 当前config配置不存在，正在请求config配置....");
                TTMediationAdSdk.registerConfigCallback(bannerAd.configCallback);
            }
        }

        return null;
    }

    private Object showBannerAdNow() {

        BannerAd bannerAd = AdManager.getInstance().bannerAd;
        FrameLayout container = bannerAd.container;
        // The container becomes visible only when both the container and the loaded banner view
        // exist; otherwise the call has no effect.
        if (container != null && bannerAd.bannerView != null) {
            container.setVisibility(View.VISIBLE);
            HsLogUtil.d("gromore", "banner广告展示");
        }

        return null;
    }

    private Object hideBannerAdNow(){

        GromoreAdManager.getInstance().hideBanner(mActivity);


        return null;
    }


    //加载信息流广告
    private Object loadInfoFlownAdNow(AdConfiguration configuration) {

        GromoreAdManager smallGameSdk = GromoreAdManager.getInstance();
        Activity activity = this.mActivity;
        InfoFlownAdCallback infoFlownAdCallback = getInstance().getAdCallbackConfig().getInfoFlowAdCallBack();
        if (infoFlownAdCallback == null) {
            throw new IllegalArgumentException("InfoFlownAdCallback must not be null");
        }
        AdParameter adParameter = smallGameSdk.adParameter;
        if (adParameter != null) {
            String codeId = adParameter.getInformation_flow_ad_id().getValue();
            HsLogUtil.d("info flown codeid = " + codeId);
            String width = GromoreAdManager.getInstance().adParameter.getInformation_flow_ad_id().getWidth();
            String height = GromoreAdManager.getInstance().adParameter.getInformation_flow_ad_id().getHeight();
            AdConfig config = new AdConfig();
            // Unlike the banner, an empty width defaults to 1080 while an empty height stays 0.
            config.setContext(activity).setCodeId(codeId).setExpress(true).setGravity(configuration.getGravity())
                    .setAdContainer(configuration.getAdContainer())
                    .setExpressH(TextUtils.isEmpty(height) ? 0 : Integer.parseInt(height))
                    .setExpressW(TextUtils.isEmpty(width) ? 1080 : Integer.parseInt(width))
                    .setSdk_type(AdConfig.SDK_TYPE.TOUTIAO);
            HsLogUtil.d("height = " + height + "   width =" + width);
            // The build result goes to GromoreAdManager.loadInfoFlow, not to AdManager as for the
            // banner.
            smallGameSdk.loadInfoFlow(config, infoFlownAdCallback);
        }

        return null;
    }

    private Object showInfoFlownAdNow() {

        AdManager.getInstance().requestFeed(mActivity);

        return null;
    }
    private Object hideInfoFlownAdNow() {

        GromoreAdManager.hideInfoFlow(mActivity);

        return null;
    }

    //加载全屏广告
    private Object loadFullScreenAdNow() {

        GromoreAdManager smallGameSdk = GromoreAdManager.getInstance();
        Activity activity = this.mActivity;
        FullScreenVideoAdCallBack fullScreenVideoAdCallBack = getInstance().getAdCallbackConfig()
                .getFullScreenVideoAdCallBack();
        if (fullScreenVideoAdCallBack == null) {
            throw new IllegalArgumentException("FullScreenVideoAdCallBack must not be null");
        }
        AdParameter adParameter = smallGameSdk.adParameter;
        if (adParameter != null) {
            String codeId = adParameter.getVideo_ad_id().getValue();
            HsLogUtil.d("fullscreen codeid = " + codeId);
            // The full-screen size comes from the activity's display in pixels, not from the
            // server values. Without an activity it stays 0x0.
            int screenWidth = 0;
            int screenHeight = 0;
            if (activity != null) {
                WindowManager windowManager = activity.getWindowManager();
                DisplayMetrics metrics = new DisplayMetrics();
                windowManager.getDefaultDisplay().getMetrics(metrics);
                screenWidth = metrics.widthPixels;
                screenHeight = metrics.heightPixels;
            }
            AdConfig config = new AdConfig();
            config.setContext(activity).setCodeId(codeId).setExpress(true)
                    .setExpressW(screenWidth)
                    .setExpressH(screenHeight)
                    .setSdk_type(AdConfig.SDK_TYPE.TOUTIAO);
            smallGameSdk.loadFullScreenVideo(config, fullScreenVideoAdCallBack);
        }

        return null;
    }

    //显示全屏广告
    private Object showFullScreenAdNow() {

        AdManager.getInstance().requestFullScreen(mActivity);

        return null;
    }

    //加载插屏广告
    private Object loadInterstitialAdNow() {


        GromoreAdManager smallGameSdk = GromoreAdManager.getInstance();
        Activity activity = this.mActivity;
        InterstitialAdCallBack interstitialAdCallBack = getInstance().getAdCallbackConfig().getInterstitialAdCallBack();
        if (interstitialAdCallBack == null) {
            throw new IllegalArgumentException("InterstitialAdCallBack must not be null");
        }
        AdParameter adParameter = smallGameSdk.adParameter;
        if (adParameter != null) {
            String codeId = adParameter.getInterstitial_ad_id().getValue();
            HsLogUtil.d("interstitia codeid = " + codeId);
            String width = GromoreAdManager.getInstance().adParameter.getInterstitial_ad_id().getWidth();
            String height = GromoreAdManager.getInstance().adParameter.getInterstitial_ad_id().getHeight();
            AdConfig config = new AdConfig();
            // Interstitial defaults are 350x200 when the server sends empty sizes, and setExpress
            // is not called here, unlike the other ad types.
            config.setContext(activity).setCodeId(codeId)
                    .setExpressW(TextUtils.isEmpty(width) ? 350 : Integer.parseInt(width))
                    .setExpressH(TextUtils.isEmpty(height) ? 200 : Integer.parseInt(height))
                    .setSdk_type(AdConfig.SDK_TYPE.TOUTIAO);
            if (config.getCodeId() == null || config.getCodeId().length() <= 1) {
                config.setCodeId(smallGameSdk.adParameter.getInterstitial_ad_id().getValue());
            }
            // The loader is posted to the activity's UI thread rather than run on the task thread
            // that called this method.
            config.getContext().runOnUiThread(new InterstitialLoader(config, interstitialAdCallBack));
        }

        return null;
    }
    //显示插屏广告
    private Object showInsertTableAdNow() {

        AdManager.getInstance().requestInterstitial(mActivity);

        return null;
    }

    //加载激励广告
    private Object loadRewardVideoAdNow() {

        GromoreAdManager smallGameSdk = GromoreAdManager.getInstance();
        Activity activity = this.mActivity;
        RewardVideoAdCallBack rewardVideoAdCallBack = getInstance().getAdCallbackConfig().getRewardVideoAdCallBack();
        if (rewardVideoAdCallBack == null) {
            throw new IllegalArgumentException("RewardVideoAdCallBack must not be null");
        }
        AdParameter adParameter = smallGameSdk.adParameter;
        if (adParameter != null) {
            String codeId = adParameter.getReward_video_ad_id().getValue();
            HsLogUtil.d("reward video codeid = " + codeId);
            String width = GromoreAdManager.getInstance().adParameter.getReward_video_ad_id().getWidth();
            String height = GromoreAdManager.getInstance().adParameter.getReward_video_ad_id().getHeight();
            AdConfig config = new AdConfig();
            // Reward video defaults to 500x500 when the server sends empty sizes. The loader is
            // also posted to the UI thread.
            config.setContext(activity).setCodeId(codeId).setExpress(true)
                    .setExpressH(TextUtils.isEmpty(height) ? 500 : Integer.parseInt(height))
                    .setExpressW(!TextUtils.isEmpty(width) ? Integer.parseInt(width) : 500)
                    .setSdk_type(AdConfig.SDK_TYPE.TOUTIAO);
            config.getContext().runOnUiThread(new RewardVideoLoader(smallGameSdk, config, rewardVideoAdCallBack));
        }

        return null;
    }


    //显示激励广告
    private Object showRewardAdNow() {

        AdManager.getInstance().requestReward(mActivity);

        return null;
    }




    /**
     * Adds screenWidth and screenHeight in pixels as strings, e.g. "1080", to the map from
     * SdkHelper, but only when an activity is set.
     */
    public Map<String, String> getDeviceInfo() {
        Map<String, String> deviceInfo = SdkHelper.getDeviceInfo();
        if (mActivity != null) {

            WindowManager wm = mActivity.getWindowManager();
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            deviceInfo.put("screenWidth", String.valueOf(metrics.widthPixels));
            deviceInfo.put("screenHeight", String.valueOf(metrics.heightPixels));
        }
        return deviceInfo;


    }

    /**
     * Throws instead of answering when called before a successful init.
     */
    public boolean isEmulator() {
        if (!isInit) {
            throw new RuntimeException("not init");
        }

        return GromoreAdManager.isRunningOnEmulator(mContext);

    }

    /**
     * Runs only when the config enables the check. After the toast, the process kills itself 3000
     * ms later on the main looper, which leaves the toast time to appear.
     */
    private void checkEmulator() {
        if (mHsConfig.isCheckEmulator()) {
            boolean emulator = isEmulator();
            if (emulator) {
                Toast.makeText(mActivity, "禁止模拟器运行，请在手机畅玩", Toast.LENGTH_SHORT).show();
                new Handler(Looper.getMainLooper())
                        .postDelayed(
                                () -> android.os.Process.killProcess(android.os.Process.myPid()),
                                3000);
            }
        }
    }

}
