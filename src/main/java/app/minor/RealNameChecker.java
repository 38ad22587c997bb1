/*
 * Static entry points for the minor and real-name checks. Each one posts a single request through
 * ReportClient with the common parameters and hands the reply to its matching callback. minorInfo
 * holds the latest parsed minor info shared with those callbacks and tasks; it stays null until
 * the first minor-info reply arrives.
 */
package app.minor;

import android.support.compat.SdkHelper;

import app.network.ReportClient;
import com.telrotia.smallgamesdk.SdkContext;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.comm.HsRouter;
import com.telrotia.smallgamesdk.model.MinorInfo;

/**
 * 实名认证弹窗
 */
public final class RealNameChecker
{
    public static MinorInfo minorInfo = null;

    /**
     * Used only for the log line; the post-increment logs 0 on the first call, then 1, and so on.
     */
    private static int callCount = 0;

    /**
     * 获取未成年信息
     */
    public static void queryMinorAlert()
    {
        ReportClient request = ReportClient.forUrl(HsRouter.getUrl(HsRouter.Cmd.GET_MINOR_ALERT));
        request.params.put("type", "1");
        request.postWithCommonParams(new MinorInfoCallback());
    }

    /**
     * 查询实名认证弹窗时机(钱包)
     */
    public static void checkRealNameAuth(final boolean showDialog)
    {
        HsLogUtil.d("第几次调用获取实名认证方法：" + callCount++);

        HsLogUtil.d("弹窗时机钱包");
        ReportClient.forUrl(HsRouter.getUrl(HsRouter.Cmd.GETIDCARDCONFIGBYAPP)).postWithCommonParams(new RealNameCallback(showDialog));
    }

    /**
     * 查询无实名认证弹窗时间
     */
    public static void queryNoIdCardAlertTime()
    {
        ReportClient request = ReportClient.forUrl(HsRouter.getUrl(HsRouter.Cmd.GETNOIDCARDALERTTIME));
        request.params.put("isApp", "1");
        request.postWithCommonParams(new MinorAlertCallback());
    }

    /**
     * 查询用户实名认证状态
     */
    public static void queryRealNameStatus(boolean showDialog)
    {
        ReportClient request = ReportClient.forUrl(HsRouter.getUrl(HsRouter.Cmd.GET_REALNAME_STATUS));
        final String channelId = SdkHelper.getSetting(SdkContext.getContext(), "mid");
        // A missing mid setting is sent as an empty channel_id rather than null.
        request.params.put("channel_id", channelId == null ? "" : channelId);
        request.postWithCommonParams(new RealNameStatusCallback(showDialog));
    }
}
