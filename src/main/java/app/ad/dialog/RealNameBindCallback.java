/*
 * Result handler for the real-name binding request. On failure it toasts the error and leaves the
 * dialog open so the user can correct the input. On success it dismisses the dialog, reruns
 * RealNameChecker.checkRealNameAuth(true) and toasts the message parsed from the JSON. It then
 * shows a rest-reminder CallbackMessageDialog whose confirm only dismisses, and stores "isFirst"
 * as false in SPUtils.
 */
package app.ad.dialog;

import android.support.compat.SdkHelper;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telrotia.smallgamesdk.SDKPlatform;
import com.telrotia.smallgamesdk.model.BindCardBean;

import app.minor.ConfirmDialogListener;
import app.minor.RealNameChecker;
import app.network.ResultListener;

/**
 * 绑定实名信息的回调
 */
public final class RealNameBindCallback implements ResultListener {
    private RealNameDialog dialog;

    public RealNameBindCallback(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFail(String error) {
        ToastUtils.showShort(error);
    }

    @Override
    public final void onSuc(String result) {
        this.dialog.dismiss();
        DialogListener listener = this.dialog.listener;
        if (listener != null && (ConfirmDialogListener) listener == null) {
            throw null;
        }
        // A null bean only skips the toast; the reminder dialog and the isFirst write still
        // happen.
        BindCardBean bindCardBean = SdkHelper.fromJson(result, BindCardBean.class);
        RealNameChecker.checkRealNameAuth(true);
        if (bindCardBean != null) {
            ToastUtils.showShort(bindCardBean.getMsg());
        }
        //绑定完实名后弹出游戏时间合理安排弹窗
        CallbackMessageDialog.showWithCallback(SDKPlatform.getInstance().getActivity().getFragmentManager(), new DismissCallback(), "合理安排游戏时间，享受健康生活。建议您适当地休息休息眼睛，活动下身体，再次上线进行游戏！在畅享游戏的同时，也要注意劳逸结合哦");

        // Written last, after the reminder dialog has been queued.
        SPUtils.getInstance().put("isFirst", false);
    }
}
