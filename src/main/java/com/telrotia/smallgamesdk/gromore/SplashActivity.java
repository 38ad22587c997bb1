/*
 * Shows a full-screen splash ad and then opens the host's main screen, whose class is named by a
 * setting. onCreate resolves that class and the ad ids. It then loads the ad when a network is
 * available, or goes straight to the permission step when not. SplashLoadCallback receives load
 * results and SplashAdListener receives display events; both use the static helpers below to read
 * and set this activity's private flags and to trigger the exit. Every move to the main screen
 * passes through checkPermissions or its permission result.
 */
package com.telrotia.smallgamesdk.gromore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.compat.SdkHelper;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import task.AsyncTaskRunner;

import app.ad.db.AdDatabase;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.telrotia.smallgamesdk.comm.Const;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.model.AdBean;

public class SplashActivity extends Activity {

    /**
     * Stays null if the setting is missing, which makes loadSplashAd skip the request; it is also
     * the id stored with each reported event.
     */
    private String splashAdId = null;
    private FrameLayout splashContainer;
    /**
     * Resolved once in onCreate and used by every exit through enterMainActivity.
     */
    private Class mainActivityClass;

    private String appId;
    private String slotId;

    /**
     * Set on load success when the filling network's platform id equals 6; together with paused
     * and adClicked it moves the exit from onAdDismiss to onResume.
     */
    private boolean platformMatched = false;
    private boolean loadFailed;
    private boolean adClicked = false;
    private boolean paused = false;
    private boolean hasStopped;

    /**
     * Null until the first load and replaced on every loadSplashAd call, so readers check it for
     * null first.
     */
    private TTSplashAd splashAd;
    private TTSplashAdListener adListener = new SplashAdListener(SplashActivity.this);

    /**
     * Returns null only so the lambda in reportAdEvent has a value to return.
     */
    private Object saveAdBean(AdBean adBean) {
        AdDatabase.getInstance(this).insert(adBean);
        HsLogUtil.d("开屏广告插入上报数据库：" + adBean.toString());
        return null;
    }

    /**
     * Starts at 0, so on the first press the difference from the current epoch millis is far above
     * 2000, and the first press always shows the toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //获取当前按下按键的时间
        long currentBackPressTime = System.currentTimeMillis();

        // Only the key-down of Back is handled here; key-up events and other keys fall through to
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms stores 10000; a press at 11500 gives 1500 < 2000 and
            // exits; a press at 12500 instead shows the toast again and restarts the window.
            if (currentBackPressTime - lastBackPressTime < 2000) {
                finish();
                // Ends the whole process, not just this screen.
                System.exit(0);
            } else {
                Toast.makeText(getApplicationContext(), "再按一次返回退出应用", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
                // Consuming the press keeps the default Back handling from closing the screen on
                // the first tap.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.telrotia.smallgamesdk.R.layout.activity_splash);
        splashContainer = findViewById(com.telrotia.smallgamesdk.R.id.splash_container);

        try {
            mainActivityClass = Class.forName(SdkHelper.getSetting(this, "main_activity"));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException("topon MainActivity not found , please check.");
        }

        ViewGroup.LayoutParams params = splashContainer.getLayoutParams();
        // Locks to the axis the screen had at creation; the sensor variants still allow the
        // 180-degree flip.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        // Sizes the container to the full display in pixels, as measured at creation.
        params.width = this.getResources().getDisplayMetrics().widthPixels;
        params.height = this.getResources().getDisplayMetrics().heightPixels;

        splashAdId = SdkHelper.getSetting(this, "topon_splash_adid");
        appId = SdkHelper.getSetting(this, "topon_appid");
        slotId = SdkHelper.getSetting(this, "topon_adsource_slotid");

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline, so no ad is requested at all.
        boolean isNetwork = (activeNetworkInfo != null) && activeNetworkInfo.isAvailable();
        if (isNetwork) {
            HsLogUtil.e("gromore", "开屏 联网状态");
            loadSplashAd();
        } else {
            HsLogUtil.e("gromore", "开屏 无网状态");
            checkPermissions();
        }
    }

    private void loadSplashAd() {

        // With no ad id, no request is made and the flow goes on to the permission step.
        if (splashAdId == null) {
            checkPermissions();
            return;
        }
        // Each call builds a new ad object, so a retry from onAdShowFail replaces the one held in
        // the field.
        splashAd = new TTSplashAd(this, splashAdId);
        splashAd.setTTAdSplashListener(adListener);

        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setImageAdSize(1080, 1920)
                .setSplashButtonType(1)
                .setDownloadType(1)
                .build();
        // 传入自定义参数PangleNetworkRequestInfo
        PangleNetworkRequestInfo pangleNetworkRequestInfo = new PangleNetworkRequestInfo(appId, slotId);
        // Results arrive in SplashLoadCallback; 4000 is passed as the load time limit, after which
        // onAdLoadTimeout runs.
        splashAd.loadAd(adSlot, pangleNetworkRequestInfo, new SplashLoadCallback(this), 4000);
    }

    /**
     * Missing required permissions are requested with code 6, and onRequestPermissionsResult then
     * opens the main screen; if all are granted, the main screen opens at once.
     */
    private void checkPermissions() {
        if (!PermissionUtils.isGranted(Const.PERMISSION_MUST)) {
            ActivityCompat.requestPermissions(this, Const.PERMISSION_MUST, 6);
            HsLogUtil.w("gromore", "闪屏权限申请");
        } else {
            enterMainActivity();
        }
    }

    private void enterMainActivity() {
        startActivity(new Intent(SplashActivity.this, mainActivityClass));
        // Drops the ad view from the container before this activity finishes.
        splashContainer.removeAllViews();
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Opens the main screen whatever the grant results are; code 6 ties this result to
        // checkPermissions.
        if (requestCode == 6) {
            HsLogUtil.d("gromore", "权限返回-跳到主页");
            enterMainActivity();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hasStopped = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Each pause stores the enableDisplaySplash flag as true through SPUtils.
        SPUtils.getInstance().put("enableDisplaySplash", true);
    }

    @Override
    public void onResume() {
        // Both checks run before super.onResume, and at most one leaves. Returning after onStop
        // always leaves this screen.
        if (hasStopped) {
            checkPermissions();
        } else if (platformMatched && paused && adClicked) {
            checkPermissions();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no load was started, for example when offline or with no ad id.
        if (splashAd != null) {
            splashAd.destroy();
        }
    }

    /**
     * Builds one event record and saves it through AsyncTaskRunner.call; nothing is recorded while
     * splashAd is null.
     */
    public static void reportAdEvent(SplashActivity activity, String type, String status) {
        if (activity.splashAd != null) {
            double ecpm;
            try {
                // A value such as "12.5" gives 12.5; an unparsable value or null falls to 0.0.
                ecpm = Double.parseDouble(activity.splashAd.getPreEcpm());
            } catch (Exception e) {
                ecpm = 0.0;
            }
            // Whole seconds: 5999 ms divides down to 5.
            AdBean adBean = new AdBean(activity.splashAdId, type, status, 1, System.currentTimeMillis() / 1000, ecpm);
            AsyncTaskRunner.call(() -> activity.saveAdBean(adBean));
        }
    }

    public static void retrySplashAd(SplashActivity activity) {
        activity.loadSplashAd();
    }

    public static TTSplashAd getSplashAd(SplashActivity activity) {
        return activity.splashAd;
    }

    public static FrameLayout getSplashContainer(SplashActivity activity) {
        return activity.splashContainer;
    }

    /**
     * These static accessors let the listener and load callback reach private state through their
     * activity reference; each setter returns the value it stored.
     */
    public static boolean setPlatformMatched(SplashActivity activity, boolean platformMatched) {
        activity.platformMatched = platformMatched;
        return platformMatched;
    }

    public static boolean setLoadFailed(SplashActivity activity, boolean loadFailed) {
        activity.loadFailed = loadFailed;
        return loadFailed;
    }

    public static boolean setAdClicked(SplashActivity activity, boolean adClicked) {
        activity.adClicked = adClicked;
        return adClicked;
    }

    public static void checkPermissionsFor(SplashActivity activity) {
        activity.checkPermissions();
    }

    public static boolean getPlatformMatched(SplashActivity activity) {
        return activity.platformMatched;
    }

    public static boolean isPaused(SplashActivity activity) {
        return activity.paused;
    }

    public static boolean isAdClicked(SplashActivity activity) {
        return activity.adClicked;
    }
}
