/*
 * Sends analytics and ad-count reports to two backends, whose URLs come from HsRouter and
 * SmallRouter. getReportClient builds a ReportClient preloaded with network, OS and device fields,
 * and trackActivation adds user-agent and channel values to it before posting. trackDatabaseAdData
 * reads every row of the local ad_table on a background task and turns each row into an AdBean. It
 * passes that list to trackAdCallback as one JSON payload and to trackAdTime, which sends one
 * request per bean. Most senders read uid and oaid from the default SPUtils store and
 * configuration values through SdkHelper.getSetting, and wrap the post in AsyncTaskRunner.call.
 */
package com.telrotia.smallgamesdk.report;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.support.compat.SdkHelper;
import android.util.Pair;

import app.account.GromoreAdManager;
import app.ad.db.AdDatabase;
import app.network.ApiClient;
import app.network.ReportClient;
import app.network.ResultListener;

import task.AsyncTaskRunner;

import com.google.gson.Gson;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telrotia.smallgamesdk.SDKPlatform;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.comm.HsRouter;
import com.telrotia.smallgamesdk.comm.SmallRouter;
import com.telrotia.smallgamesdk.model.AdBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HSReporter {
    /**
     * Each parameter except signal is set to an empty string when its source returns null, so
     * those keys are always present in the request. The context is used for the network type and
     * for the mid and game_id settings; mid is sent under "mid" but game_id under "gid".
     */
    public static ReportClient getReportClient(Context context, String url) {
        Pair<String, String> network = SdkHelper.getNetworkType(context);
        ReportClient reportClient = ReportClient.forUrl(url);

        String networkType = network.first;
        if (networkType == null) {
            networkType = "";
        }
        reportClient.params.put("first", networkType);

        String networkSubType = network.second;
        if (networkSubType == null) {
            networkSubType = "";
        }
        reportClient.params.put("second", networkSubType);

        String osVersion = Build.VERSION.RELEASE;

        if (osVersion == null) {
            osVersion = "";
        }
        reportClient.params.put("os", osVersion);

        String sdkVersion = String.valueOf(Build.VERSION.SDK_INT);

        if (sdkVersion == null) {
            sdkVersion = "";
        }
        reportClient.params.put("ver", sdkVersion);

        String signal = SdkHelper.getNetworkTypeName();
        reportClient.params.put("signal", signal);

        // uid is stored as an int, so it is sent as its decimal text; for example 1024 becomes
        // "1024".
        String uid = String.valueOf(SPUtils.getInstance().getInt("uid"));
        if (uid == null) {
            uid = "";
        }
        reportClient.params.put("uid", uid);

        String deviceName = Build.DEVICE;

        if (deviceName == null) {
            deviceName = "";
        }
        reportClient.params.put("deviceName", deviceName);

        String deviceType = DeviceUtils.getModel();
        if (deviceType == null) {
            deviceType = "";
        }
        reportClient.params.put("deviceType", deviceType);

        // device joins manufacturer and model with one space, so manufacturer "Acme" and model
        // "X1" give "Acme X1".
        String device = Build.MANUFACTURER + " " + DeviceUtils.getModel();

        if (device == null) {
            device = "";
        }
        reportClient.params.put("device", device);

        // 放入渠道号 和 游戏ID 中台ID
        String channelId = SdkHelper.getSetting(context, "mid");
        if (channelId == null) {
            channelId = "";
        }
        reportClient.params.put("mid", channelId);

        String gameId = SdkHelper.getSetting(context, "game_id");
        if (gameId == null) {
            gameId = "";
        }
        reportClient.params.put("gid", gameId);

        String mac = DeviceUtils.getMacAddress();
        if (mac == null) {
            mac = "";
        }
        reportClient.params.put("MAC", mac);
        String oaid = SPUtils.getInstance().getString("oaid");
        if (oaid == null) {
            oaid = "";
        }
        reportClient.params.put("OAID", oaid);

        String androidId = DeviceUtils.getAndroidID();
        if (androidId == null) {
            androidId = "";
        }
        reportClient.params.put("ANDROIDID", androidId);

        return reportClient;
    }

    //上报激活数据
    public static void trackActivation(Context context) {
        // Adds the ad manager singleton's system and webview user agents and channel id to the
        // shared device parameters, each defaulting to empty. The activation URL is used to build
        // the client and is passed again to postToUrl. Both outcomes are only logged, so nothing
        // here retries a failed activation.
        ReportClient reportClient = getReportClient(context, HsRouter.getUrl(HsRouter.Cmd.ACTIVATION));

        String userAgentSystem =GromoreAdManager.getInstance().systemUserAgent;
        if (userAgentSystem == null) {
            userAgentSystem = "";
        }
        reportClient.params.put("userAgent_system", userAgentSystem);

        String useragent_web = GromoreAdManager.getInstance().webUserAgent;
        if (useragent_web == null) {
            useragent_web = "";
        }
        reportClient.params.put("userAgent_webview", useragent_web);

        String tt_channel_id =GromoreAdManager.getInstance().humeChannel;
        if (tt_channel_id == null) {
            tt_channel_id = "";
        }
        reportClient.params.put("tt_channel_id", tt_channel_id);
        reportClient.postToUrl(new ResultListener() {
            @Override
            public void onFail(String err) {
                HsLogUtil.d("track activation onFail - " + err);
            }

            @Override
            public void onSuc(String result) {
                HsLogUtil.d("HS - track activation onSuc - " + result);
            }
        }, HsRouter.getUrl(HsRouter.Cmd.ACTIVATION));
    }

    // 广告数据上报
    public static void trackAdCallback(String jsonstr) {
        // data_type is "3" for channel type 1 and "2" for channel type 2; any other channel type
        // leaves the key out of the map.
        Map<String, String> map = new HashMap<>();
        int channelType = SDKPlatform.getInstance().getChannelType();
        switch (channelType) {
            case 1: {

                map.put("data_type", "3");
                break;
            }
            case 2: {

                map.put("data_type", "2");
                break;
            }
        }
        // data carries the whole JSON array of ad records as a single string value.
        map.put("data", jsonstr);
        //上报数据
        AsyncTaskRunner.call(() -> {
            // Only a successful response clears every row in AdDatabase, so after a failure the
            // rows stay in place for the next upload.
            ApiClient.getInstance().postSigned(SmallRouter.getUrl(SmallRouter.Cmd.AD_LOG_TRACK), map, new ResultListener() {
                @Override
                public void onFail(String err) {
                    HsLogUtil.d("定时上报失败: err=" + err);
                }

                @Override
                public void onSuc(String result) {
                    HsLogUtil.d("定时上报成功: result=" + result);
                    AdDatabase.clearAll();
                }
            });
            return null;
        }, AsyncTaskRunner.executor);
    }

    // 广告上报统计
    public static void trackAdTime(List<AdBean> list) {
        // Each AdBean gets its own map and its own AD_COUNT request, so no request shares state
        // with another. Unlike getReportClient, no null guards are applied here, and values are
        // put exactly as their sources return them.
        Context context = GromoreAdManager.getInstance().getContext();
        for (AdBean bean : list) {
            Map<String, String> map = new HashMap<>();
            String ad_type = bean.getAd_type();
            map.put("ad_type", ad_type);
            //广告id
            map.put("ad_id", bean.getAd_id() + "");
            //广告num
            map.put("ad_num", bean.getAd_num() + "");
            //广告状态（展示，点击或者上报）
            map.put("ad_status", bean.getAd_status());
            //用户id
            map.put("uid", SPUtils.getInstance().getInt("uid") + "");
            //渠道id
            String mid = SdkHelper.getSetting(context, "mid");
            // channel_id here takes the mid setting, while the setting actually named channel_id
            // is sent as ad_channel_id below.
            map.put("channel_id", mid);
            //广告平台渠道id
            String tt_channel_id = SdkHelper.getSetting(context, "channel_id");
            map.put("ad_channel_id", tt_channel_id);
            //应用id
            String appid = SdkHelper.getSetting(context, "tt_appid");
            map.put("tt_appid", appid);
            //游戏id
            String gameId = SdkHelper.getSetting(context, "game_id");
            map.put("game_id", gameId);
            //设备号
            String imei = SdkHelper.getImei(context);
            map.put("imei", imei);
            //mac 和 AndroidId
            map.put("mac", DeviceUtils.getMacAddress());
            map.put("android_id", DeviceUtils.getAndroidID());
            //oaid
            map.put("oaid", SPUtils.getInstance().getString("oaid"));
            //ip
            map.put("ip", NetworkUtils.getIPAddress(true));
            // ct and ac are fixed values sent unchanged with every record.
            map.put("ct", "MinGameAdDayNum");
            //调取接口
            map.put("ac", "report");
            GromoreAdManager gromoreAdManager = GromoreAdManager.getInstance();
            //ua
            map.put("userAgent_system", gromoreAdManager.systemUserAgent);
            map.put("userAgent_webview", gromoreAdManager.webUserAgent);
            //广告渠道id
            map.put("tt_channel_id", gromoreAdManager.humeChannel);
            //广告价格
            map.put("ad_price", bean.getReal_price());
            //广告成本
            map.put("ad_amount", bean.getAd_amount() + "");
            // Same mapping as trackAdCallback: 1 gives "3", 2 gives "2", and any other type omits
            // data_type.
            int channelType = SDKPlatform.getInstance().getChannelType();
            switch (channelType) {
                case 1: {

                    map.put("data_type", "3");
                    break;
                }
                case 2: {

                    map.put("data_type", "2");
                    break;
                }
            }
            // This call passes no executor argument, unlike trackAdCallback and
            // trackDatabaseAdData.
            AsyncTaskRunner.call(() -> {
                ApiClient.getInstance().postHsSigned(HsRouter.getUrl(HsRouter.Cmd.AD_COUNT), map, new ResultListener() {
                    @Override
                    public void onFail(String err) {
                        HsLogUtil.e("hs 广告次数上报失败" + err);
                    }

                    @Override
                    public void onSuc(String result) {
                        HsLogUtil.d("hs 广告次数上报成功" + result);
                    }
                });
                return null;
            });
        }
    }

    /**
     * 上报数据库数据
     */
    public static void trackDatabaseAdData(Context context) {
        // All the work runs on AsyncTaskRunner.executor. getInstance is called first so that
        // AdDatabase.instance is set before its readable database is opened.
        AsyncTaskRunner.call(() -> {

            // 确保数据库已初始化
            AdDatabase.getInstance(context);
            List<AdBean> list = new ArrayList<>();
            Cursor cursor = AdDatabase.instance.getReadableDatabase()
                    .query("ad_table", null, null, null, null, null, null, null);
            // A null cursor is handled like an empty table: list becomes null, and the check below
            // returns before any upload.
            if (cursor == null) {
                HsLogUtil.d("广告入库-数据库为空");
                list = null;
            } else {
                // On an empty cursor, moveToFirst leaves it after the last row, so the loop is
                // skipped and the empty list returns early below.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    String adId = cursor.getString(cursor.getColumnIndex("ad_id"));
                    String adType = cursor.getString(cursor.getColumnIndex("ad_type"));
                    String adStatus = cursor.getString(cursor.getColumnIndex("ad_status"));
                    int adNum = cursor.getInt(cursor.getColumnIndex("ad_num"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    double adPrice = cursor.getDouble(cursor.getColumnIndex("ad_price"));
                    String realPrice = cursor.getString(cursor.getColumnIndex("real_price"));
                    double adAmount = cursor.getDouble(cursor.getColumnIndex("ad_amount"));
                    // The bean is built from six columns, and real_price and ad_amount are set
                    // afterwards through setters.
                    AdBean bean = new AdBean(adId, adType, adStatus, adNum, time, adPrice);
                    bean.setReal_price(realPrice);
                    bean.setAd_amount(adAmount);
                    list.add(bean);
                    cursor.moveToNext();
                }
                // The cursor and database are closed before any network call is started, and only
                // in this non-null branch.
                cursor.close();
                AdDatabase.closeDatabase();
            }
            if (list == null || list.size() == 0) {
                HsLogUtil.d("上报数据json: 为空");
                return null;
            }
            // One list feeds both uploads. trackAdCallback sends it as one JSON string and clears
            // the table on success, while trackAdTime sends one count report per bean.
            String json = new Gson().toJson(list);
            HsLogUtil.d("上报数据json:" + json);
            trackAdCallback(json);
            trackAdTime(list);
            return null;
        }, AsyncTaskRunner.executor);
    }

    /**
     * 游戏通用事件定义（上报事件）
     * 扩展关卡数据
     *
     * @param point 用户行为名称
     * @param grade 行为数值
     */
    public static void trackGameData(String point, String grade) {
        // Builds one TRACK_DATA request from uid, the game and channel settings, the point and
        // grade pair, user agents and device identifiers, with the time in milliseconds. The
        // Android id goes under the key "android" here, not "android_id" as in the ad-count and
        // online-time reports. ReportHelper.sendLevelUpdate calls this with its type and val.
        Context context = GromoreAdManager.getInstance().getContext();
        Map<String, String> map = new HashMap<>();
        //uid
        String uid = String.valueOf(SPUtils.getInstance().getInt("uid"));
        map.put("uid", uid);
        //gid
        String game_id = SdkHelper.getSetting(context, "game_id");
        map.put("gid", game_id);
        //渠道id
        String channel_id = SdkHelper.getSetting(context, "mid");
        map.put("channelId", channel_id);

        //关卡
        map.put("point", point);
        //数值
        map.put("grade", grade);
        GromoreAdManager gromoreAdManager = GromoreAdManager.getInstance();
        //ua
        map.put("userAgent_system", gromoreAdManager.systemUserAgent);
        map.put("userAgent_webview", gromoreAdManager.webUserAgent);
        //广告渠道id
        map.put("tt_channel_id", gromoreAdManager.humeChannel);
        map.put("time", System.currentTimeMillis() + "");

        map.put("imei", SdkHelper.getImei(context));
        map.put("oaid", SPUtils.getInstance().getString("oaid"));
        map.put("mac", DeviceUtils.getMacAddress());
        map.put("android", DeviceUtils.getAndroidID());
        AsyncTaskRunner.call(() -> {
            ApiClient.getInstance().postHsSigned(HsRouter.getUrl(HsRouter.Cmd.TRACK_DATA), map, new ResultListener() {
                @Override
                public void onFail(String err) {
                    HsLogUtil.e("hs 关卡数据上报失败" + err);
                }

                @Override
                public void onSuc(String result) {
                    HsLogUtil.d("hs 关卡数据上报成功" + result);
                }
            });
            return null;
        });
    }

    /**
     * Runs the same ad-table upload as the timer, so stored rows are also sent on pause and not
     * only at the timer interval.
     */
    public static void trackOnPause(Context context) {
        trackDatabaseAdData(context);
    }


    /**
     * 游戏在线时长上传
     *
     * @param type 上报类型
     */
    public static void trackOnlineTime(int type) {
        // Sends one ONLINE_TIME request that carries the caller's type as decimal text (2 becomes
        // "2"), along with device identifiers, the IPv4 address and user agents. The context comes
        // from the ad manager singleton, not from a parameter. Both outcomes are only logged.
        Context context = GromoreAdManager.getInstance().getContext();
        Map<String, String> map = new HashMap<>();
        //uid
        String uid = String.valueOf(SPUtils.getInstance().getInt("uid"));
        map.put("uid", uid);
        //渠道id
        String channel_id = SdkHelper.getSetting(context, "mid");
        map.put("channel_id", channel_id);
        //gid
        String game_id = SdkHelper.getSetting(context, "game_id");
        map.put("game_id", game_id);
        //设备号
        String imei = SdkHelper.getImei(context);
        map.put("imei", imei);
        //mac 和 AndroidId
        map.put("mac", DeviceUtils.getMacAddress());
        map.put("android_id", DeviceUtils.getAndroidID());
        //oaid
        map.put("oaid", SPUtils.getInstance().getString("oaid"));
        //ip
        map.put("ip", NetworkUtils.getIPAddress(true));
        //类型
        map.put("type", String.valueOf(type));
        GromoreAdManager gromoreAdManager = GromoreAdManager.getInstance();
        //ua
        map.put("userAgent_system", gromoreAdManager.systemUserAgent);
        map.put("userAgent_webview", gromoreAdManager.webUserAgent);
        //广告渠道id
        map.put("tt_channel_id", gromoreAdManager.humeChannel);
        //当前的时间
        map.put("time", String.valueOf(System.currentTimeMillis()));
        //上报数据
        AsyncTaskRunner.call(() -> {
            ApiClient.getInstance().postHsSigned(HsRouter.getUrl(HsRouter.Cmd.ONLINE_TIME), map, new ResultListener() {
                @Override
                public void onFail(String err) {
                    HsLogUtil.e("hs 在线时长上报失败" + err);
                }

                @Override
                public void onSuc(String result) {
                    HsLogUtil.d("hs 在线时长上报成功" + result);
                }
            });
            return null;
        });

    }
}
