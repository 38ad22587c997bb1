/*
 * Confirm callback that only closes the dialog it receives; it is used for the one-time rest
 * reminder.
 */
package app.minor;

import app.ad.dialog.CallbackMessageDialog;
import app.ad.dialog.ConfirmCallback;

public final class DialogDismissListener implements ConfirmCallback
{
    @Override
    public final void onConfirm(final CallbackMessageDialog callbackMessageDialog)
    {
        callbackMessageDialog.dismiss();
    }
}
