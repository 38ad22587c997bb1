/*
 * Confirm-button listener for RealNameDialog. It validates the name and ID number fields and, when
 * all checks pass, posts them with isApp "1" and type "0" to the BINDID_CARD URL through
 * ReportClient. The outcome is handled by RealNameBindCallback.
 */
package app.ad.dialog;

import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.telrotia.smallgamesdk.comm.HsRouter;

import app.network.ReportClient;

/**
 * 提交实名信息
 */
public final class RealNameConfirmListener implements View.OnClickListener {
    private RealNameDialog dialog;

    public RealNameConfirmListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        // Checks run in order: empty name, empty ID number, then the ID check by
        // RegexUtils.isIDCard18. The first failure passes its message to ToastUtils.showShort, and
        // nothing is sent.
        if (StringUtils.isEmpty((CharSequence) this.dialog.nameInput.getText().toString())) {
            ToastUtils.showShort("请输入姓名");
        } else if (StringUtils.isEmpty((CharSequence) this.dialog.idInput.getText().toString())) {
            ToastUtils.showShort("请输入身份证号");
        } else if (!RegexUtils.isIDCard18(this.dialog.idInput.getText().toString())) {
            ToastUtils.showShort("请输入正确的身份证号");
        } else {
            // A new client is built on each click, so repeated taps send repeated requests.
            ReportClient client = ReportClient.forUrl(HsRouter.getUrl(HsRouter.Cmd.BINDID_CARD));
            //实名绑定请求时添加isApp参数
            client.params.put("isApp", "1");
            client.params.put("type", "0");
            // Values are sent untrimmed. StringUtils.isEmpty only rejects length zero, so a name
            // made only of spaces passes.
            String name = this.dialog.nameInput.getText().toString();
            client.params.put("realname", name == null ? "" : name);
            String idNumber = this.dialog.idInput.getText().toString();
            client.params.put("idNumber", idNumber == null ? "" : idNumber);
            // The dialog stays open while the request runs; RealNameBindCallback dismisses it only
            // on success.
            client.postWithCommonParams(new RealNameBindCallback(this.dialog));
        }
    }
}
