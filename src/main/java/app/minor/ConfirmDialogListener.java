/*
 * Empty DialogListener handed to the real-name dialog, adding no behavior of its own.
 */
package app.minor;

import app.ad.dialog.DialogListener;

public final class ConfirmDialogListener implements DialogListener
{
}
