/*
 * Empty DialogListener attached to the under-18 notice dialog.
 */
package app.minor;

import app.ad.dialog.DialogListener;

public final class PopupListener implements DialogListener
{
}
