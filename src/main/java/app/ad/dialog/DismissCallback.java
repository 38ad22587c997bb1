/*
 * ConfirmCallback that only dismisses the dialog, so confirm ends up behaving like cancel.
 */
package app.ad.dialog;

public final class DismissCallback implements ConfirmCallback {
    @Override
    public final void onConfirm(CallbackMessageDialog dialog) {
        dialog.dismiss();
    }
}
