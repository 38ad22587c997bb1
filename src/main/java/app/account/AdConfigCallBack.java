/*
 * Logs the result of an ad-config request. Success is logged only once the manager holds ad
 * parameters, and the cancel, denied and other-error cases do nothing.
 */
package app.account;

import com.telrotia.smallgamesdk.callback.CallBack;
import com.telrotia.smallgamesdk.comm.HsLogUtil;

public final class AdConfigCallBack implements CallBack {
    private GromoreAdManager manager;

    public AdConfigCallBack(GromoreAdManager manager) {
        this.manager = manager;
    }

    @Override // com.telrotia.smallgamesdk.callback.CallBack
    public final void onSuc(String res) {
        // Until InitCallBack has stored the parameters, success is dropped without a log line.
        if (this.manager.adParameter == null) {
            return;
        }
        HsLogUtil.d("onSuc: 广告配置成功");
    }

    @Override // com.telrotia.smallgamesdk.callback.CallBack
    public final void onFail(String error) {
        HsLogUtil.d("onSuc: 广告配置失败");
    }

    @Override // com.telrotia.smallgamesdk.callback.CallBack
    public final void onCancel() {
    }

    @Override // com.telrotia.smallgamesdk.callback.CallBack
    public final void onDenied() {
    }

    @Override // com.telrotia.smallgamesdk.callback.CallBack
    public final void onOtherError(String error) {
    }
}
