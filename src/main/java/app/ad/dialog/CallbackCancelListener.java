/*
 * Cancel-button listener for CallbackMessageDialog. Every click only dismisses the dialog it was
 * built with and never calls its callback.
 */
package app.ad.dialog;

import android.view.View;

public final class CallbackCancelListener implements View.OnClickListener {
    private CallbackMessageDialog dialog;

    public CallbackCancelListener(CallbackMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
