/*
 * Cancel-button listener for MessageDialog that dismisses the dialog and does nothing else.
 */
package app.ad.dialog;

import android.view.View;

/**
 * 取消按钮的监听
 */
public final class MessageDialogCancelListener implements View.OnClickListener {
    private MessageDialog dialog;

    public MessageDialogCancelListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
