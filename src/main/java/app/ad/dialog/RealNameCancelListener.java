/*
 * Cancel-button listener for RealNameDialog. It reads the dialog's listener but only dismisses the
 * dialog, so no binding request is sent.
 */
package app.ad.dialog;

import android.view.View;

import app.minor.ConfirmDialogListener;

/**
 * 取消绑定实名信息
 */
public final class RealNameCancelListener implements View.OnClickListener {
    private RealNameDialog dialog;

    public RealNameCancelListener(RealNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        DialogListener listener = this.dialog.listener;
        if (listener != null && (ConfirmDialogListener) listener == null) {
            throw null;
        }
        this.dialog.dismiss();
    }
}
