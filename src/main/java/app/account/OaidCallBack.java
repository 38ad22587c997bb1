/*
 * Stores the resolved advertising id in the static GromoreAdManager.oaid, where a later init finds
 * it and skips the lookup. Every other outcome is ignored and leaves any earlier value in place.
 */
package app.account;

import com.telrotia.smallgamesdk.callback.CallBack;

public final class OaidCallBack implements CallBack {
    @Override // com.telrotia.smallgamesdk.callback.CallBack
    public final void onSuc(String oaid) {
        GromoreAdManager.oaid = oaid;
    }

    @Override // com.telrotia.smallgamesdk.callback.CallBack
    public final void onFail(String error) {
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
