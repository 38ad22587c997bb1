/*
 * Base dialog fragment shared by the SDK's popups. onStart makes the dialog window background
 * transparent and clears the colour of the platform title divider when that view exists. show adds
 * the fragment through its own transaction, committed with state loss instead of the default
 * commit.
 */
package app.ad.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.telrotia.smallgamesdk.comm.HsLogUtil;

import java.util.Objects;

/**
 * 弹窗的基类
 */
public class BaseDialogFragment  extends DialogFragment {
    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment runs without a dialog, so all window changes are
        // skipped in that case.
        if (this.getDialog() != null) {
            Objects.requireNonNull(this.getDialog().getWindow()).setBackgroundDrawable(new ColorDrawable(0));
            // The divider id is looked up by name at runtime, so the view may be absent and is
            // null-checked before use.
            int dividerId = this.getDialog().getContext().getResources().
                    getIdentifier("android:id/titleDivider", null, null);
            //获取title的下划线
            View divider = this.getDialog().findViewById(dividerId);
            if (divider != null) {
                HsLogUtil.d("divider");
                divider.setBackgroundColor(0);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface p) {
        super.onDismiss(p);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction beginTransaction = manager.beginTransaction();
        beginTransaction.add(this, tag);
        // Committing with state loss avoids the exception thrown after onSaveInstanceState, but
        // then the dialog may be lost if the activity is recreated.
        beginTransaction.commitAllowingStateLoss();
    }
}
