/*
 * Handles the reply to the no-ID-card alert time query. A reply of "0" starts the real-name status
 * query with its dialog shown; any other reply retries after 60000 ms, one minute.
 */
package app.minor;

import android.os.Handler;

import app.network.ResultListener;

/**
 * 处理无实名认证弹窗时间的查询结果，非"0"时一分钟后重新查询
 */
public final class MinorAlertCallback implements ResultListener
{
    @Override
    public final void onFail(final String error)
    {
    }

    @Override
    public final void onSuc(final String result)
    {
        if ("0".equals(result))
        {
            RealNameChecker.queryRealNameStatus(true);
        }
        else
        {
            new Handler().postDelayed(new RetryNoIdCardAlertTask(), 60000L);
        }
    }
}
