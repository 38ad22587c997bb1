/*
 * Holds the app-wide ad and account state. init gathers device ids and user-agent strings, starts
 * the mediation SDK once, guarded by a PrivacySettings flag, and resolves an advertising id into
 * the static oaid. The full-screen and feed loaders switch to the UI thread, fill a missing slot
 * code from adParameter and reuse one controller per ad type held on AdManager. They then either
 * load at once or register for the mediation config. Other members post a guest login, hide ad
 * views, and end the process when the emulator check is enabled and finds one. init and
 * InitCallBack must run first, because these members read the context and parameters they fill in.
 */
package app.account;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.compat.SdkHelper;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import ads.display.AdManager;
import ads.display.BannerAd;
import ads.display.FeedAdController;
import ads.display.FullScreenVideoAd;
import ads.display.PrivacySettings;

import b.a.a.a.HumeChannelReader;

import app.minor.EmulatorDetector;
import app.minor.StorageHelper;
import app.network.ReportClient;
import app.network.ResultListener;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bytedance.msdk.api.TTAdConfig;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.UserInfoForSegment;
import com.telrotia.smallgamesdk.SDKPlatform;
import com.telrotia.smallgamesdk.callback.CallBack;
import com.telrotia.smallgamesdk.callback.FullScreenVideoAdCallBack;
import com.telrotia.smallgamesdk.callback.InfoFlownAdCallback;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.comm.SmallRouter;
import com.telrotia.smallgamesdk.model.AdConfig;
import com.telrotia.smallgamesdk.model.AdParameter;
import com.telrotia.smallgamesdk.model.Constants;
import com.telrotia.smallgamesdk.report.TimingExecutor;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import device.info.id.util.DeviceIdHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * Gromore广告管理器
 */
public class GromoreAdManager {

    private static GromoreAdManager instance;

    public static String appKey = "";
    public static String storageName = "";


    public int retryCount = 0;
    public Context context;

    public AdConfig adConfig;
    public AdParameter adParameter;
    /**
     * Written by OaidCallBack. When it is non-empty, init reuses it instead of querying again.
     */
    public static String oaid = null;


    public String sdkVersion;
    public IWXAPI wxApi;
    public String webUserAgent;
    public String systemUserAgent;
    public String deviceId;
    public CallBack callBack;
    public String humeChannel;
    public String humeVersion = "1.0.0";
    public int resumeCount = 0;
    public static String smallKey;
    public static String smallPublicKey;

    /**
     * Created while context is still null, because field initialisers run before init. init
     * assigns mContext later.
     */
    public TimingExecutor timingExecutor = new TimingExecutor(this.context);

    /**
     * The outer check skips the lock once an instance exists. The inner check keeps two threads
     * that both saw null from building two managers.
     */
    public static GromoreAdManager getInstance() {
        if (instance == null) {
            synchronized (GromoreAdManager.class) {
                if (instance == null) {
                    instance = new GromoreAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Gathers reasons in up to three stages, and each later stage runs only if the earlier ones
     * found none. Any reason means emulator, and any exception yields false.
     */
    public static boolean isRunningOnEmulator(Context context) {
        boolean isEmulator = false;
        try {
            List<Integer> listReasons = EmulatorDetector.collectReasons(context);
            if (listReasons.size() == 0) {
                // Records the index of each suspicious entry among the first eight of filePaths.
                for(int i = 0; i < 8; ++i) {
                    // 第一个路径缺失即可疑，其余路径存在即可疑
                    if (i == 0) {
                        if (!new File(EmulatorDetector.filePaths[i]).exists()) {
                            listReasons.add(i);
                        }
                    } else if (new File(EmulatorDetector.filePaths[i]).exists()) {
                        listReasons.add(i);
                    }
                }
            }
            if (listReasons.size() == 0) {
                listReasons = EmulatorDetector.collectMoreReasons(context);
            }
            isEmulator = !listReasons.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEmulator;
    }

    public static void hideBanner(Activity activity) {
        if (activity == null) {
            return;
        }
        // Views must be changed on the UI thread. The banner's views are removed and its ad
        // destroyed.
        activity.runOnUiThread(() -> {
            BannerAd bannerAd = AdManager.getInstance().bannerAd;
            if (bannerAd != null && bannerAd.container != null) {
                bannerAd.container.setVisibility(View.GONE);
                bannerAd.container.removeAllViews();
                if (bannerAd.bannerViewAd != null) {
                    bannerAd.bannerViewAd.destroy();
                }
                HsLogUtil.d("gromore","banner广告 隐藏");
            }
        });

    }

    /**
     * Unlike hideBanner, this only hides the feed container and leaves its views and ad in place.
     */
    public static void hideInfoFlow(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            FeedAdController feedAdController = AdManager.getInstance().feedAd;
            if (feedAdController != null) {
                if (feedAdController.container != null) {
                    feedAdController.container.setVisibility(View.GONE);
                }
                HsLogUtil.d("gromore","信息流广告隐藏");
            }
        });
    }

    public final void init(Context context) {

        this.deviceId = DeviceIdHelper.getDeviceId(context);
        this.humeChannel = HumeChannelReader.getChannel(context);

        this.sdkVersion = "1.0.0";
        // The user agents are filled only when empty, so a repeated init keeps the first values.
        if (TextUtils.isEmpty(systemUserAgent)) {
            this.systemUserAgent = System.getProperty("http.agent");
        }
        if (TextUtils.isEmpty(this.webUserAgent)) {
            // A null context returns here, skipping SDK start, the advertising-id lookup and the
            // context assignment.
            if (context == null) {
                return;
            }
            ///这里有优化空间，是否能延迟到需要用到的时候执行
            this.webUserAgent = new WebView(context).getSettings().getUserAgentString();
        }

        String appId = SdkHelper.getSetting(context, "tt_appid");
        // 获取广告管理器实例
        AdManager.getInstance();
        String publisherDid = null;
        // 初始化穿山甲
        if (!PrivacySettings.privacyEnabled) {
            UserInfoForSegment userInfo = new UserInfoForSegment();
            userInfo.setCustomInfos(new HashMap<>());
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    .appId(appId)
                    .appName(com.blankj.utilcode.util.AppUtils.getAppName())
                    .openAdnTest(false)
                    .isPanglePaid(false);
            try {
                // The Android ID is sent as the publisher device id. If reading it throws, null is
                // sent instead.
                publisherDid = Settings.System.getString(context.getContentResolver(), "android_id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            TTMediationAdSdk.initialize(context, builder.setPublisherDid(publisherDid)
                    .openDebugLog(false)
                    .usePangleTextureView(true)
                    .setPangleTitleBarTheme(1)
                    .allowPangleShowNotify(true)
                    .allowPangleShowPageWhenScreenLock(true)
                    .setPangleDirectDownloadNetworkType(4, 3)
                    .needPangleClearTaskReset()
                    .setUserInfoForSegment(userInfo)
                    .setPrivacyConfig(PrivacySettings.privacyConfig)
                    .build());
            PrivacySettings.privacyEnabled = true;
        }

        CallBack callBack = new OaidCallBack();

        // Sources are tried in order: the cached static oaid, then getImei, then the Mdid SDK if
        // phone-state permission is granted. Each value found reaches OaidCallBack.
        if (oaid != null && oaid.length() > 0) {
            callBack.onSuc(oaid);
        } else {
            String oaid = SdkHelper.getImei(context);
            if (oaid == null || oaid.isEmpty()) {
                // 判断有无权限   android.permission.READ_PHONE_STATE
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    //有权限
                    MdidSdkHelper.InitSdk(context, true, (supportedIdSupplier, idSupplier) -> {
                        // An unsupported supplier, a missing permission or an empty id all fall
                        // back to the fixed default id. The result is then saved to preferences,
                        // copied to Constants.UUID and passed on.
                        String result;
                        if (idSupplier == null || !idSupplier.isSupported()) {
                            HsLogUtil.d("support oaid = false");
                            result = "00000000-0000-0000-0000-000000000000";
                        } else {

                            // Permission is checked again inside the callback. Without it the id
                            // stays null and takes the fallback below.
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                                result = idSupplier.getOAID();
                            } else {
                                result = null;
                            }

                        }

                        if (result == null || result.equals("")) {
                            result = "00000000-0000-0000-0000-000000000000";
                        }

                        HsLogUtil.d("oaid = " + result);

                        SPUtils.getInstance().put("oaid", result);

                        Constants.UUID = result;

                        callBack.onSuc(result);
                    });
                } else {
                    //没有权限
                    SPUtils.getInstance().put("oaid", "00000000-0000-0000-0000-000000000000");

                }
            } else {
                // The fallback id is saved to preferences, while the getImei value goes to
                // OaidCallBack.
                SPUtils.getInstance().put("oaid", "00000000-0000-0000-0000-000000000000");
                callBack.onSuc(oaid);
            }


        }


        // Set last, so the early null-context return leaves this field and the executor's context
        // unset.
        this.context = context;
        timingExecutor.mContext = context;


    }


    /**
     * 加载全屏广告
     *
     * @param adConfig 广告配置
     * @param callBack 回调
     */
    public final void loadFullScreenVideo(AdConfig adConfig, FullScreenVideoAdCallBack callBack) {
        // The config's context is used as the Activity whose UI thread runs the load.
        adConfig.getContext().runOnUiThread(() -> loadFullScreenVideoOnUi(adConfig, callBack));
    }

    public final void loadInfoFlow(AdConfig adConfig, InfoFlownAdCallback callBack) {
        adConfig.getContext().runOnUiThread(() -> loadInfoFlowOnUi(adConfig, callBack));
    }

    /**
     * Only the TOUTIAO type is handled. A code id that is null or at most one character is
     * replaced with the video id from adParameter, which must already be set.
     */
    private void loadFullScreenVideoOnUi(AdConfig adConfig, FullScreenVideoAdCallBack callBack) {
        if (adConfig.getSdk_type() == AdConfig.SDK_TYPE.TOUTIAO) {
            if (adConfig.getCodeId() == null || adConfig.getCodeId().length() <= 1) {
                adConfig.setCodeId(adParameter.getVideo_ad_id().getValue());
            }
            AdManager adManager = AdManager.getInstance();
            // The first config and callback build the shared controller. Later calls reuse it, so
            // their own config and callback are not passed to it.
            if (adManager.fullScreenAd == null) {
                adManager.fullScreenAd = new FullScreenVideoAd(adConfig, callBack);
            }
            FullScreenVideoAd fullScreenVideoAd = adManager.fullScreenAd;
            if (fullScreenVideoAd.loading) {
                HsLogUtil.d("gromore","开屏广告在预加载中，请勿重复预加载");
                return;
            }
            // If the config is not ready, the controller's configCallback is registered with the
            // mediation SDK instead of loading now.
            if (TTMediationAdSdk.configLoadSuccess()) {
                HsLogUtil.e("gromore","全屏广告 当前config配置存在，直接加载广告");
                fullScreenVideoAd.loadAd();
            } else {
                HsLogUtil.e("gromore","全屏广告 当前config配置不存在，正在请求config配置....");
                TTMediationAdSdk.registerConfigCallback(fullScreenVideoAd.configCallback);
            }
        }
    }

    /**
     * Follows the same flow as loadFullScreenVideoOnUi, using the feed slot id and
     * AdManager.feedAd.
     */
    private void loadInfoFlowOnUi(AdConfig adConfig, InfoFlownAdCallback callBack) {
        if (adConfig.getSdk_type() == AdConfig.SDK_TYPE.TOUTIAO) {
            if (adConfig.getCodeId() == null || adConfig.getCodeId().length() <= 1) {
                adConfig.setCodeId(adParameter.getInformation_flow_ad_id().getValue());
            }
            AdManager adManager = AdManager.getInstance();
            if (adManager.feedAd == null) {
                adManager.feedAd = new FeedAdController(adConfig, callBack);
            }
            FeedAdController feedAdController = adManager.feedAd;
            if (feedAdController.loading) {
                HsLogUtil.d("gromore","信息流在预加载中，请勿重复预加载");
                return;
            }
            if (TTMediationAdSdk.configLoadSuccess()) {
                HsLogUtil.d("gromore","信息流 load ad 当前config配置存在，直接加载广告");
                feedAdController.loadAd();
            } else {
                HsLogUtil.d("gromore","信息流 load ad 当前config配置不存在，正在请求config配置....");
                TTMediationAdSdk.registerConfigCallback(feedAdController.configCallback);
            }
        }
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Posts a form to the login route with the given fields plus the IMEI read here. Each null
     * becomes an empty string, and the reply goes to LoginCallBack.
     */
    public final void requestLogin(String gameid, String channelid, String macAddress, String oaid, String androidId, String timestamp, String sign) {
        ReportClient client = ReportClient.forUrl(SmallRouter.getUrl(SmallRouter.Cmd.LOGIN));
        // Clears any parameters already on the client, so only this request's fields are sent.
        if (client.params != null) {
            client.params.clear();
        }
        client.params.put("game_id", gameid == null ? "" : gameid);
        client.params.put("channel_id", channelid == null ? "" : channelid);
        client.params.put("mac", macAddress == null ? "" : macAddress);
        client.params.put("oaid", oaid == null ? "" : oaid);
        String imei = SdkHelper.getImei(context);
        client.params.put("imei", imei == null ? "" : imei);
        client.params.put("android_id", androidId == null ? "" : androidId);
        client.params.put("timestamp", timestamp == null ? "" : timestamp);
        client.params.put("sign", sign == null ? "" : sign);

        ResultListener callback = new LoginCallBack();
        FormBody.Builder builder = new FormBody.Builder();
        // Every parameter becomes a form field, and the token header is sent empty.
        for (String key : client.params.keySet()) {
            builder.add(key, client.params.get(key));
        }
        client.execute(new Request.Builder()
                .url(client.url)
                .post(builder.build())
                .header("token", "")
                .build(), callback);
    }

    /**
     * The check runs only when the platform's callback config enables it. The toast is shown
     * first, and the process is killed 3000 ms later.
     */
    public final void exitIfEmulator() {
        if (SDKPlatform.getInstance().getAdCallbackConfig().isCheckEmulator() && isRunningOnEmulator(this.context)) {
            ToastUtils.showShort("禁止模拟器运行，请在手机畅玩");
            new Handler(Looper.getMainLooper()).postDelayed(() -> android.os.Process.killProcess(android.os.Process.myPid()), 3000);
        }
    }


    public static String getSavedKey() {
        return StorageHelper.instance.getString(storageName, "h_k");
    }
}
