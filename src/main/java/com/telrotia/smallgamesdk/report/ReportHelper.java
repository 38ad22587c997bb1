/*
 * Game-facing tracking calls. Each public method checks its input where required, puts its
 * arguments into a map and queues a private send method on AsyncTaskRunner.executor. That method
 * posts the map signed to a SmallRouter endpoint and logs the result. updateLevelData also
 * forwards its type and value to HSReporter.trackGameData, so one level update reaches both
 * backends. The shared instance comes from getsInstance.
 */
package com.telrotia.smallgamesdk.report;

import android.text.TextUtils;

import app.network.ApiClient;
import app.network.ResultListener;

import task.AsyncTaskRunner;

import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.comm.SmallRouter;

import java.util.HashMap;
import java.util.Map;

public class ReportHelper {

    //广告数据上报
    @Deprecated
    public void trackAdData(String ad_id, String type) {

        // Posts ad_id and type to AD_TRACK, with no check on either value.
        Map<String, String> map = new HashMap<>();
        map.put("ad_id", ad_id);
        map.put("type", type);
        AsyncTaskRunner.call(() -> this.sendAdTrack(map), AsyncTaskRunner.executor);
    }


    //自定义事件上报
    public void trackCustomData(String incid_id) {
        // A null or empty incid_id throws on the caller's thread before anything is queued.
        if (TextUtils.isEmpty(incid_id)) throw new IllegalArgumentException("incidId must not be null or empty");
        Map<String, String> map = new HashMap<>();
        map.put("incid_id", incid_id);
        AsyncTaskRunner.call(() -> this.sendCustomTrack(map), AsyncTaskRunner.executor);
    }

    //关卡数据上报
    public void trackLevelData(String level_name, String type, String time) {
        // time is required only when type is "complete"; for other types a null or empty time is
        // put into the map as it is. type must not be null, because equals is called on it.
        if (type.equals("complete") && TextUtils.isEmpty(time))
            throw new IllegalArgumentException("time must not be null or empty");
        Map<String, String> map = new HashMap<>();
        map.put("level_name", level_name);
        map.put("time", time);
        map.put("type", type);
        AsyncTaskRunner.call(() -> this.sendLevelDataTrack(map), AsyncTaskRunner.executor);
    }

    public void updateLevelData(String type, String val) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("val", val);
        // type and val are also passed separately so that sendLevelUpdate can forward them to
        // HSReporter as point and grade.
        AsyncTaskRunner.call(() -> this.sendLevelUpdate(map,type,val), AsyncTaskRunner.executor);

    }

    /**
     * Returns null only because the queued lambda must produce a value; the outcome of the post is
     * only logged.
     */
    private Object sendAdTrack(Map<String, String> map) {
        ApiClient.getInstance().postSigned(SmallRouter.getUrl(SmallRouter.Cmd.AD_TRACK), map,
                new ResultListener() {
                    @Override
                    public void onFail(String err) {
                        HsLogUtil.d("广告数据上报失败  reportAdAction=" + err);
                    }

                    @Override
                    public void onSuc(String result) {
                        HsLogUtil.d("广告数据上报成功  reportAdAction=" + result);
                    }
                });
        return null;
    }

    private Object sendLevelUpdate(Map<String, String> map,String type,String val) {
        ApiClient.getInstance().postSigned(SmallRouter.getUrl(SmallRouter.Cmd.LEVEL_UPDATE), map,
                new ResultListener() {
                    @Override
                    public void onFail(String err) {
                        HsLogUtil.d("更新用户数据上报失败  reportAdAction=" + err);
                    }

                    @Override
                    public void onSuc(String result) {
                        HsLogUtil.d("更新用户数据上报成功  reportAdAction=" + result);
                    }
                });
        //HS上报的
        HSReporter.trackGameData(type,val);
        return null;
    }

    private Object sendCustomTrack(Map<String, String> map) {
        ApiClient.getInstance().postSigned(SmallRouter.getUrl(SmallRouter.Cmd.CUSTOM_TRACK), map,
                new ResultListener() {
                    @Override
                    public void onFail(String err) {
                        HsLogUtil.d("自定义数据上报失败  reportAdAction=" + err);
                    }

                    @Override
                    public void onSuc(String result) {
                        HsLogUtil.d("自定义数据上报成功  reportAdAction=" + result);
                    }
                });
        return null;
    }

    private Object sendLevelDataTrack(Map<String, String> map) {
        ApiClient.getInstance().postSigned(SmallRouter.getUrl(SmallRouter.Cmd.LEVEL_DATA_TRACK), map,
                new ResultListener() {
                    @Override
                    public void onFail(String err) {
                        HsLogUtil.d("关卡数据上报失败  reportAdAction=" + err);
                    }

                    @Override
                    public void onSuc(String result) {
                        HsLogUtil.d("关卡数据上报成功  reportAdAction=" + result);
                    }
                });
        return null;
    }

    //双重验证单例的Java实现
    public static ReportHelper sInstance = null;

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * passed the first check from each creating an instance.
     */
    public static ReportHelper getsInstance() {
        if (null == sInstance) {
            synchronized (ReportHelper.class) {
                if (null == sInstance) {
                    sInstance = new ReportHelper();
                }
            }
        }
        return sInstance;
    }
}
