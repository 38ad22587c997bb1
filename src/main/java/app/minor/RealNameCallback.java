/*
 * Handles the real-name config reply requested by checkRealNameAuth. Status 1 starts the
 * no-ID-card alert time query with NoIdCardAlertCallback. Status 2, a verified user under 18,
 * shows a non-cancelable notice, but only when showDialog was set. Other statuses do nothing, and
 * a failed request shows its error as a short toast.
 */
package app.minor;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.compat.SdkHelper;

import app.ad.dialog.MessageDialog;
import app.network.ReportClient;
import app.network.ResultListener;
import com.blankj.utilcode.util.ToastUtils;
import com.telrotia.smallgamesdk.SDKPlatform;
import com.telrotia.smallgamesdk.comm.HsRouter;
import com.telrotia.smallgamesdk.model.RealNameEntry;

public final class RealNameCallback implements ResultListener
{
    private boolean showDialog;

    public RealNameCallback(boolean showDialog)
    {
        this.showDialog = showDialog;
    }

    @Override
    public final void onFail(final String error)
    {
        ToastUtils.showShort(error);
    }

    @Override
    public final void onSuc(final String result)
    {
        // The reply is expected to carry a real status object, whose status code picks the branch
        // below.
        final RealNameEntry realNameEntry = SdkHelper.fromJson(result, RealNameEntry.class);
        final RealNameEntry.RealStatusBean realStatus = realNameEntry.getRealStatus();
        if (realStatus.getStatus() == 1)
        {
            ReportClient request = ReportClient.forUrl(HsRouter.getUrl(HsRouter.Cmd.GETNOIDCARDALERTTIME));
            // isApp=1 matches the request sent by RealNameChecker.queryNoIdCardAlertTime; only the
            // callback that receives the reply differs.
            request.params.put("isApp", "1");
            request.postWithCommonParams(new NoIdCardAlertCallback());
        }
        else if (realStatus.getStatus() == 2)
        { //2 :已经实名认证过，并且未满18岁的用户
            if (showDialog)
            {
                final FragmentManager fm = SDKPlatform.getInstance().getActivity().getFragmentManager();
                MessageDialog messageDialog = new MessageDialog();
                messageDialog.listener = new PopupListener();
                Bundle arg = new Bundle();
                arg.putString("text", "您的身份信息不满18岁，将被列入防沉迷系统中。");
                arg.putBoolean("cancel", true);
                // setCancelable(false) stops back-press and outside taps from closing the notice.
                messageDialog.setCancelable(false);
                messageDialog.setArguments(arg);

                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.add(messageDialog, "");
                // A state-loss commit lets the dialog be added even after the activity has saved
                // its state.
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }
}
