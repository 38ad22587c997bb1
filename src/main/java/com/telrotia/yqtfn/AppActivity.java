/*
 * Hosts the Cocos game and gives the JavaScript side static methods, reached through the bridge,
 * to preload and show ads, log in, report level data and read device values. onCreate builds the
 * ad containers and starts the ad platform with the callback objects. Each show method stores its
 * JS callback name in a static field, then either asks the platform to show the ad or answers at
 * once with an error code. The callback classes later read those static names and report back
 * through invokeJs, which queues a JS call on the GL thread. Lifecycle events go to SDKWrapper,
 * and some also go to SDKPlatform.
 */
package com.telrotia.yqtfn;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.telrotia.smallgamesdk.SDKPlatform;
import com.telrotia.smallgamesdk.callback.BannerAdCallBack;
import com.telrotia.smallgamesdk.callback.FullScreenVideoAdCallBack;
import com.telrotia.smallgamesdk.callback.InfoFlownAdCallback;
import com.telrotia.smallgamesdk.callback.InterstitialAdCallBack;
import com.telrotia.smallgamesdk.callback.RewardVideoAdCallBack;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.model.AdConfiguration;
import com.telrotia.smallgamesdk.model.HsSdkConfig;
import com.telrotia.smallgamesdk.report.ReportHelper;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "HSTag";
    /**
     * Set only at the end of onCreate. While it is null, every invokeJs drops its call, and
     * nativeVibrate also depends on it.
     */
    private static AppActivity app = null;
    /**
     * Stored by onCreateView so that onStart can check that the view exists before its logging
     * branch.
     */
    private static Cocos2dxGLSurfaceView mCocos2dxGLSurfaceView = null;

    /**
     * These two listeners are static, so one banner listener and one interstitial listener serve
     * every activity instance. The three callbacks below are per instance and are built with this
     * activity.
     */
    private static BannerAdCallBack bannerAdCallBack = new BannerAdListener();
    private static InterstitialAdCallBack interstitialAdCallBack = new InterstitialAdListener();
    private FullScreenVideoAdCallBack fullScreenVideoAdCallBack = new FullScreenAdCallback(this);
    private RewardVideoAdCallBack rewardVideoAdCallBack = new RewardAdCallback(this);
    private InfoFlownAdCallback infoFlownAdCallback = new InfoFlowAdListener(this);
    /**
     * Built once in initSmallGameSdk and passed to SDKPlatform.init.
     */
    private static HsSdkConfig adCallbackConfig;

    //接入时的容器
    private static FrameLayout mBannerContain;
    /**
     * Both containers stay null until initSmallGameSdk runs, so a preload called before then
     * passes a null container.
     */
    private static FrameLayout mInfoFlownContain;
    /**
     * Full-screen splash container, hidden at the start, handed to the SDK config for splash ads
     * on resume.
     */
    private static FrameLayout mSplashContain;
    //全屏广告完成
    static boolean sFullAdComplete = false;
    //插屏广告完成
    static boolean sInsertAdComplete = false;
    //激励视频广告完成
    static boolean sRewardAdComplete = false;

    //广告回调名称
    static String sRewardAdCallbackName;
    /**
     * Each show method overwrites its own name. If JS starts a second ad of the same kind before
     * the first result arrives, both results go to the newer name.
     */
    static String sInsertAdCallbackName;
    static String sFullAdCallbackName;
    static String sBannerAdCallbackName;
    static String sInfoFlownAdCallbackName;




    public static void preloadRewardVideoAd() {
        LogUtils.dTag("Primer", "-----preloadRewardVideoAd  = ");
        SDKPlatform.getInstance().preloadRewardVideoAd();
    }

    /**
     * The name is stored first so the full-screen callbacks can answer it later. When the platform
     * refuses, JS gets FULL_AD_ERROR at once: a name cb evaluates cb(0).
     */
    public static void showFullScreenAd(String callbackName) {
        LogUtils.dTag("Primer", "-----showFullScreenAd");
        sFullAdCallbackName = callbackName;
        if (SDKPlatform.getInstance().enableShowFullAd()){
            SDKPlatform.getInstance().showFullScreenAd();
        }else {
            invokeJs(sFullAdCallbackName, JsCallbackResult.FULL_AD_ERROR);
        }
    }

    /**
     * The result arrives later through a WeChatLoginCallback bound to this callbackName, so each
     * login keeps its own name, unlike the ad callback fields.
     */
    public static void weChatLogin(String callbackName) {
        LogUtils.dTag("Primer", "-----weChatLogin");
        SDKPlatform.getInstance().weChatLogin(new WeChatLoginCallback(callbackName));
    }

    public static void getLocalConfig() {
        System.out.println("初始化--------");
    }

    /**
     * Vibrates for 80 ms, and only on hardware that reports a vibrator, using the activity held in
     * app.
     */
    public static void nativeVibrate() {
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(80);
        }
    }

    /**
     * 获取手机设备信息
     *
     * @return 设备信息
     */
    public static String getDeviceInfo() {
        // A null map yields the string {}. A key whose value JSONObject rejects is logged and
        // skipped, and the other keys are still copied.
        Map mapInfo = SDKPlatform.getInstance().getDeviceInfo();
        JSONObject jsonObject = new JSONObject();
        if (mapInfo != null) {
            Set<String> keys = mapInfo.keySet();
            for (String key : keys) {
                try {
                    jsonObject.put(key, mapInfo.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.d(TAG, "getDeviceInfo: " + jsonObject.toString());
        return jsonObject.toString();
    }

    /**
     * 获取私钥并回调给JS
     */

    public static void md5_Key(String callbackName) {
        Log.e("md5_Key", "--------------获取私钥");
        // The key goes through the String invokeJs, which wraps it in double quotes. With callback
        // cb and key abc, JS runs cb("abc").
        String smallKey = SDKPlatform.getInstance().getSmallKey();
        Log.e("getSmallPublicKey", "--------------获取公钥     msg=" + callbackName);
        invokeJs(callbackName, smallKey);

    }

    /**
     * 获取公钥并回调给JS
     */

    public static void getSmallPublicKey(String callbackName) {
        Log.e("getSmallPublicKey", "--------------获取公钥");
        // Returned to JS as a quoted string, the same way as in md5_Key.
        String smallPublicKey = SDKPlatform.getInstance().getSmallPublicKey();
        Log.e("getSmallPublicKey", "--------------获取公钥  ===" + smallPublicKey + "   msg=" + callbackName);
        invokeJs(callbackName, smallPublicKey);
    }

    /**
     * 关卡数据上报
     */

    public static void trackLevelData(String stages, String result, String stepId) {
        Log.e("trackLevelData", "--------------关卡数据上报");
        // Forwards the three level values unchanged to ReportHelper. No answer is sent back to JS.
        ReportHelper.getsInstance().trackLevelData(stages, result, stepId);
    }

    /**
     * 数据上报
     */

    public static void updateLevelData(String level, String stages) {
        ReportHelper.getsInstance().updateLevelData(level, stages);
    }


    /**
     * 判断是否是模拟器
     */
    public static void isEmulate(String callbackName) {
        Log.e("isEmulate", "--------------判断是否是模拟器");
        boolean result = SDKPlatform.getInstance().isEmulator();
        // The boolean crosses the bridge as a number: an emulator gives cb(1) and a real device
        // gives cb(0).
        invokeJs(callbackName, result ? 1 : 0);
    }

    /**
     * 预加载信息流广告
     */
    public static void preloadInfoFlownAd(String gravity) {
        AdConfiguration config = new AdConfiguration();
        // Gravity comes from the string code. The container exists only after initSmallGameSdk has
        // run.
        adjustInflownPosition(gravity, config);
        config.setAdContainer(mInfoFlownContain);
        SDKPlatform.getInstance().preloadInfoFlownAd(config);
    }

    /**
     * GRAVITY        显示加载信息流位置
     */

    private static void adjustInflownPosition(String gravity, AdConfiguration config) {

        // Null or empty input gets the same bottom-centre placement as an unknown code, so only 1
        // and 2 move the ad: 1 gives centre and 2 gives top-centre.
        if (TextUtils.isEmpty(gravity)) {
            config.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            return;
        }

        switch (gravity) {
            case GravityType.CENTER:
                config.setGravity(Gravity.CENTER);
                break;
            case GravityType.CENTER_TOP:
                config.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
                break;
            case GravityType.CENTER_BOTTOM:
                config.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                break;
            default:
                config.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                break;
        }

    }

    /**
     * 请求mBannerContain Banner广告
     */
    public static void preloadBannerAd() {
        HsLogUtil.d("预加载banner 广告-------- = ");
        AdConfiguration config = new AdConfiguration();
        // The banner always sits bottom-centre in its full-width container and asks for the
        // express format.
        config.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
                .setExpress(true)
                .setAdContainer(mBannerContain);
        SDKPlatform.getInstance().preloadBannerAd(config);
    }

    /**
     * 预加载全屏视频
     */
    public static void preloadFullScreenAd() {
        LogUtils.dTag("Primer", "-----preloadFullScreenAd");
        SDKPlatform.getInstance().preloadFullScreenAd();
    }

    /**
     * 请求并显示激励视频广告
     */
    public static void loadRewardVideoAd(String callbackName) {
        // The name is stored before the availability check, so the immediate error and the later
        // RewardAdCallback events both reach the same JS function.
        sRewardAdCallbackName = callbackName;

        boolean enableShowRewardAd = SDKPlatform.getInstance().enableShowRewardAd();
        LogUtils.dTag("HsLog", "-----loadRewardVideoAd = " + enableShowRewardAd);

        if (enableShowRewardAd) {
            SDKPlatform.getInstance().showRewardAd();
        } else {
            LogUtils.dTag("HsLog", "-----loadRewardVideoAd error");
            invokeJs(sRewardAdCallbackName, JsCallbackResult.REWARD_AD_ERROR);

        }
    }

    /**
     * 预加载插屏广告
     */
    public static void preloadInsertAd() {
        SDKPlatform.getInstance().preloadInsertAd();
    }

    /**
     * 请求并显示插屏广告
     */
    public static void showInsertTableAd(String callbackName) {
        sInsertAdCallbackName = callbackName;
        // Only the unavailable case is answered here, with cb(0). Later results depend on the
        // interstitial callback registered in initSmallGameSdk.
        if (SDKPlatform.getInstance().enableShowInsertAd()){
            SDKPlatform.getInstance().showInsertTableAd();
        }else {
            invokeJs(sInsertAdCallbackName, JsCallbackResult.INSERT_AD_ERROR);
        }

    }

    /**
     * 显示视频接入列表信息流
     */
    public static void showInfoFlownAd(String callbackName) {
        sInfoFlownAdCallbackName = callbackName;
        HsLogUtil.d("广告 ---- == " + sInfoFlownAdCallbackName);
        // When info-flow ads can't be shown, JS gets INFOFLOWN_AD_ERROR at once. Otherwise the
        // answer comes from the info-flow callback built with this activity.
        if (SDKPlatform.getInstance().enableShowInfoFlowAd()) {
            SDKPlatform.getInstance().showInfoFlownAd();
        } else {
            invokeJs(sInfoFlownAdCallbackName, JsCallbackResult.INFOFLOWN_AD_ERROR);
        }

    }

    /**
     * 隐藏视频接入信息流
     */
    public static void HideInfoFlownAd() {
        SDKPlatform.getInstance().hideInfoFlownAd();
    }

    /**
     * 展示Banner广告
     */
    public static void showBannerAd(String callbackName) {
        sBannerAdCallbackName = callbackName;
        HsLogUtil.d("banner 广告---- = " + callbackName);
        // Same pattern as the other show methods: the name is stored, then either the banner is
        // shown or cb(0) is sent at once.
        if (SDKPlatform.getInstance().enableShowBannerAd()){
            SDKPlatform.getInstance().showBannerAd();
        }else {
            invokeJs(sBannerAdCallbackName, JsCallbackResult.BANNER_AD_ERROR);
        }

    }

    /**
     * 隐藏Banner广告
     */
    public static void hideBanner() {

        SDKPlatform.getInstance().hideBannerAd();
    }

    /**
     * Wraps message in double quotes so JS receives a string literal; the text goes between the
     * quotes as it is. The call is queued with runOnGLThread, so it runs after this method
     * returns, on the Cocos GL thread. For example, cb and abc evaluate cb("abc").
     */
    private static void invokeJs(final String funcName, final String message) {
        if (app != null) {
            //android 接收加上引号处理
            StringBuilder stringBuilder = new StringBuilder(message);
            stringBuilder.insert(0, '"');
            stringBuilder.insert(stringBuilder.length(), '"');
            app.runOnGLThread(new Runnable() {
                @Override
                public void run() {

                    Cocos2dxJavascriptJavaBridge.evalString(funcName + "(" + stringBuilder.toString() + ")");
                }
            });
        }
    }

    /**
     * Numeric variant used for status codes: cb and 1 evaluate cb(1).
     */
    static void invokeJs(final String funcName, final int result) {
        if (app != null) {
            app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(funcName + "(" + result + ")");
                }
            });
        }
    }

    /**
     * msg is placed into the call without quotes, so callers must pass a ready JS expression. For
     * example, 3 and the literal "x" give cb(3,"x").
     */
    static void invokeJs(final String funcName, final int result, final String msg) {
        if (app != null) {
            app.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString(funcName + "(" + result + "," + msg + ")");
                }
            });
        }
    }


    /**
     * Must run after super.onCreate has set up the inherited mFrameLayout. Each container is
     * appended to it, and a FrameLayout draws later children on top of earlier ones. The banner
     * and info-flow containers are full width and wrap their content. The splash container fills
     * the screen but stays GONE.
     */
    private void initSmallGameSdk() {
        ViewGroup.LayoutParams bannerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBannerContain = new FrameLayout(this);
        mBannerContain.setLayoutParams(bannerParams);
        mFrameLayout.addView(mBannerContain);

        //视频信息流容器
        ViewGroup.LayoutParams infoFlownParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mInfoFlownContain = new FrameLayout(this);
        mInfoFlownContain.setLayoutParams(infoFlownParams);
        mFrameLayout.addView(mInfoFlownContain);

        //开屏容器
        ViewGroup.LayoutParams splashParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mSplashContain = new FrameLayout(this);
        mSplashContain.setLayoutParams(splashParams);
        mFrameLayout.addView(mSplashContain);
        mSplashContain.setVisibility(View.GONE);

        // Debug mode is off and the emulator check is on. The callback objects from the field
        // initialisers are registered here, so these exact instances receive SDK events.
        adCallbackConfig = new HsSdkConfig()
                .setDebug(false)
                .setCheckEmulator(true)
                .setSplashContain(mSplashContain)
                .setSplashOnResume(true)
                .setBannerAdCallBack(bannerAdCallBack)
                .setInterstitialAdCallBack(interstitialAdCallBack)
                .setInfoFlowAdCallBack(infoFlownAdCallback)
                .setRewardVideoAdCallBack(rewardVideoAdCallBack)
                .setFullScreenVideoAdCallBack(fullScreenVideoAdCallBack);
        SDKPlatform.getInstance().init(this, adCallbackConfig);

        // SDK logging is switched on only after init, so it covers the HsLogUtil calls from here
        // on, including the lifecycle messages.
        HsLogUtil.setEnableLog(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 判断是否是启动的
        if (!isTaskRoot()) {
            return;
        }

        //========初始化sdk
        initSmallGameSdk();

        // DO OTHER INITIALIZATION BELOW
        SDKWrapper.getInstance().init(this);
        // Assigned last, so JS callbacks become possible only once both SDKs are initialised.
        app = this;
        HsLogUtil.d("1cocos - oncreate");
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        mCocos2dxGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create stencil buffer
        mCocos2dxGLSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(mCocos2dxGLSurfaceView, this);
        HsLogUtil.d("1cocos - oncreate view");
        return mCocos2dxGLSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The wrapper is resumed before the ad platform, and onPause keeps the same order.
        SDKWrapper.getInstance().onResume();

        SDKPlatform.getInstance().onResume();

        HsLogUtil.d("1cocos - onresume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();

        SDKPlatform.getInstance().onPause();

        HsLogUtil.d("1cocos - onpause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips teardown for instances that returned early in onCreate, so the SDKs are shut down
        // only by an instance that set them up.
        if (!isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().onDestroy();

        SDKPlatform.getInstance().onDestroy();

        HsLogUtil.d("1cocos - ondestroy");
    }

    @Override
    public void onBackPressed() {
        // The wrapper sees the back press before the activity handles it.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
        HsLogUtil.d("1cocos - onbasepressed");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The wrapper is told before super, as in onRestoreInstanceState and onSaveInstanceState.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
        HsLogUtil.d("1cocos - onconfiguration changed");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
        HsLogUtil.d("1cocos - onactivity result");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
        HsLogUtil.d("1cocos - onrestart");
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKWrapper.getInstance().onStart();

        // Reads the top activity of the foremost task and compares it with a fixed full-screen
        // video activity class name. The result is only logged, and a match with an existing GL
        // view logs one more message.
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(1);
        ComponentName cn = rti.get(0).topActivity;
        String name = cn.getClassName();
        boolean equals = ("com.bytedance.sdk.openadsdk.activity.base.TTFullScreenExpressVideoActivity").equals(name);
        HsLogUtil.d("1cocos -         name.equals(ac) =" + equals);
        HsLogUtil.d("1cocos -         name =" + name);

        if (("com.bytedance.sdk.openadsdk.activity.base.TTFullScreenExpressVideoActivity").equals(name) && mCocos2dxGLSurfaceView != null) {
            HsLogUtil.d("1cocos -  重绘");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
        HsLogUtil.d("1cocos - onstop");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
        HsLogUtil.d("1cocos - onrestore instance");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
        HsLogUtil.d("1cocos - onsaveinstance");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
        HsLogUtil.d("1cocos - onnewintent");
    }

    /**
     * Time of the last back press that showed the exit prompt. Starting at 0 makes the first press
     * always show the prompt.
     */
    private long firstTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        long secondTime = System.currentTimeMillis();
        // Only back key-down events are handled, and two presses within 2000 ms exit. Example: a
        // press at 10000 ms prompts and records 10000. A press at 11500 gives 1500 and exits,
        // while one at 12500 gives 2500 and prompts again.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (secondTime - firstTime < 2000) {
                finish();
                // System.exit(0) ends the process at once, so later lifecycle callbacks such as
                // onDestroy may not run.
                System.exit(0);
            } else {
                Toast.makeText(getApplicationContext(), "再按一次返回退出应用", Toast.LENGTH_SHORT).show();
                firstTime = System.currentTimeMillis();
                // Returning true keeps this key-down from reaching super.dispatchKeyEvent, so the
                // default back handling doesn't also run.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
