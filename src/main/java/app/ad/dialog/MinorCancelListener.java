/*
 * Cancel-button listener for MinorMessageDialog. It only dismisses the dialog, whereas the confirm
 * button also exits the app.
 */
package app.ad.dialog;

import android.view.View;

/**
 * 未成年提示弹窗取消按钮
 */
public final class MinorCancelListener implements View.OnClickListener {
    private MinorMessageDialog dialog;

    public MinorCancelListener(MinorMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
