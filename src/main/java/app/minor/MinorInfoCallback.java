/*
 * Parses the minor-info reply into the shared RealNameChecker.minorInfo and acts on its status.
 * Status 0 closes any open minor dialog and, for type 1, schedules the game-end dialog. Status 1
 * shows the not-allowed-to-play dialog at once. Status 2 shows a one-time rest reminder. A
 * positive next time then schedules another fetch, so the check repeats for as long as the server
 * keeps returning one.
 */
package app.minor;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Handler;

import app.ad.dialog.CallbackMessageDialog;
import app.ad.dialog.MinorMessageDialog;
import app.network.ResultListener;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telrotia.smallgamesdk.SDKPlatform;
import com.telrotia.smallgamesdk.comm.HsLogUtil;
import com.telrotia.smallgamesdk.model.MinorInfo;

/**
 * 获取未成年信息后处理
 */
public final class MinorInfoCallback implements ResultListener
{
    @Override
    public final void onFail(final String error)
    {
    }

    @Override
    public final void onSuc(final String result)
    {
        HsLogUtil.d("--------获取未成年人信息" + result);
        // Stored statically so GameEndDialogTask can read the game-end message when its delay
        // later fires.
        RealNameChecker.minorInfo = new Gson().fromJson(result, MinorInfo.class);
        int status = RealNameChecker.minorInfo.getStatus();
        int type = RealNameChecker.minorInfo.getType();
        if (status == 0)
        {
            if (MinorMessageDialog.isShowing)
            {
                try
                {
                    MinorMessageDialog.getInstance().dismissAllowingStateLoss();
                }
                catch (Exception e)
                {
                    e.getStackTrace();
                    HsLogUtil.d(e.getMessage());
                }
            }
            else
            {
                HsLogUtil.d("当前弹窗未显示，不处理");
            }

            if (type == 1)
            {
                // The end time is in seconds; for example, 300 gives a 300000 ms delay before the
                // game-end dialog.
                new Handler().postDelayed(new GameEndDialogTask(), RealNameChecker.minorInfo.getEndTime() * 1000L);
            }
        }
        else if (status == 1)
        {
            // Same guard as GameEndDialogTask: the flag is set before the dialog is shown, so
            // repeated replies do not add it twice.
            if (MinorMessageDialog.isShowing)
            {
                return;
            }
            else
            {
                MinorMessageDialog.isShowing = true;
            }
            MinorMessageDialog minorMessageDialog = MinorMessageDialog.getInstance();
            minorMessageDialog.content = RealNameChecker.minorInfo.getNot_game_msg();
            FragmentManager fm = SDKPlatform.getInstance().getActivity().getFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(minorMessageDialog, "MinorDiagFragmentWin");
            fragmentTransaction.commitAllowingStateLoss();
        }
        else if (status == 2)
        {
            final SPUtils shared = SPUtils.getInstance();
            // isFirst defaults to true, so the reminder shows once; writing false afterwards
            // suppresses it on later replies.
            final boolean first = shared.getBoolean("isFirst", true);
            if (first)
            {
                final FragmentManager fm = SDKPlatform.getInstance().getActivity().getFragmentManager();
                CallbackMessageDialog.showWithCallback(
                        fm,
                        new DialogDismissListener(),
                        "合理安排游戏时间，享受健康生活。建议您适当地休息休息眼睛，活动下身体，再次上线进行游戏！在畅享游戏的同时，也要注意劳逸结合哦"
                );
                shared.put("isFirst", false);
            }
        }

        // For status 1 this point is reached only when the dialog was not already showing, because
        // that branch returns early otherwise.
        if (RealNameChecker.minorInfo.getNextTime() > 0L)
        {
            new Handler().postDelayed(new RecheckMinorTask(), RealNameChecker.minorInfo.getNextTime() * 1000L);
        }
    }
}
