/*
 * Confirm-button listener for CallbackMessageDialog. It hands the dialog to its callback and does
 * not dismiss the dialog itself, so closing it is left to the callback.
 */
package app.ad.dialog;

import android.view.View;

public final class CallbackConfirmListener implements View.OnClickListener {
    private CallbackMessageDialog dialog;

    public CallbackConfirmListener(CallbackMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The callback is read at click time, so it can be set after this listener is created.
        if (this.dialog.callback != null) {
            this.dialog.callback.onConfirm(this.dialog);
        }
    }
}
