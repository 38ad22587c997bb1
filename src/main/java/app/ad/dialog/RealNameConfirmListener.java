package app.ad.dialog;

import android.view.View;

import com.blankj.utilcode.util.ab;
import com.blankj.utilcode.util.aj;
import com.blankj.utilcode.util.x;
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

        // Checks run in order: empty name, empty ID number, then the ID check by x.a. The first
        // failure passes its message to aj.a, and nothing is sent.
        if (ab.a((CharSequence) this.dialog.nameInput.getText().toString())) {
            aj.a("请输入姓名");
        } else if (ab.a((CharSequence) this.dialog.idInput.getText().toString())) {
            aj.a("请输入身份证号");
        } else if (!x.a(this.dialog.idInput.getText().toString())) {
            aj.a("请输入正确的身份证号");
        } else {
            ReportClient client = ReportClient.forUrl(HsRouter.getUrl(HsRouter.Cmd.BINDID_CARD));
            //实名绑定请求时添加isApp参数
            client.params.put("isApp", "1");
            client.params.put("type", "0");
            String name = this.dialog.nameInput.getText().toString();
            client.params.put("realname", name == null ? "" : name);
            String idNumber = this.dialog.idInput.getText().toString();
            client.params.put("idNumber", idNumber == null ? "" : idNumber);
            // RealNameBindCallback closes the dialog only on success. On failure it stays open
            // with the input kept.
            client.postWithCommonParams(new RealNameBindCallback(this.dialog));
        }
    }
}
