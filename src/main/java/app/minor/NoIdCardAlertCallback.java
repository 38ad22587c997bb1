/*
 * Handles the same reply as MinorAlertCallback, but on any non-"0" reply it queries again at once;
 * that query then uses the delayed MinorAlertCallback.
 */
package app.minor;

import app.network.ResultListener;

/**
 * 处理无实名认证弹窗时间的查询结果
 */
public final class NoIdCardAlertCallback implements ResultListener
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
            RealNameChecker.queryNoIdCardAlertTime();
        }
    }
}
