/*
 * Confirm-button listener for MinorMessageDialog. It dismisses the dialog and then calls
 * SdkContext.exitApp, so confirming this prompt closes the app.
 */
package app.ad.dialog;

import android.view.View;

import com.telrotia.smallgamesdk.SdkContext;

/**
 * 未成年提示弹窗确认按钮
 */
public final class MinorConfirmListener implements View.OnClickListener {
    private MinorMessageDialog dialog;

    public MinorConfirmListener(MinorMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
        SdkContext.exitApp();
    }
}
