/*
 * Confirm-button listener for MessageDialog. When the dialog has a listener, it dismisses the
 * dialog and then calls RealNameChecker.queryMinorAlert. Without a listener, the click is ignored.
 */
package app.ad.dialog;

import android.view.View;

import app.minor.RealNameChecker;

/**
 * 确定按钮的监听
 */
public final class MessageDialogConfirmListener implements View.OnClickListener {
    private MessageDialog dialog;

    public MessageDialogConfirmListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        //隐藏本次弹窗
        if (this.dialog.listener != null) {
            this.dialog.dismiss();
            RealNameChecker.queryMinorAlert();
        }
    }
}
