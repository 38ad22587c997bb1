/*
 * Called when the confirm button of a CallbackMessageDialog is clicked, with that dialog as the
 * argument.
 */
package app.ad.dialog;

/**
 * 确定按钮的监听
 */
public interface ConfirmCallback {

    void onConfirm(CallbackMessageDialog dialog);
}
