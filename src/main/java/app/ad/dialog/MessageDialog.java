/*
 * Confirm and cancel message dialog built like CallbackMessageDialog but from
 * "message_dialog_fra". Its buttons are wired to MessageDialogCancelListener and
 * MessageDialogConfirmListener. It has no show helper, so the caller must set the "text" argument,
 * optionally "cancel", and the listener field before showing it.
 */
package app.ad.dialog;

import android.os.Bundle;
import android.support.compat.SdkHelper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telrotia.smallgamesdk.view.customer.CenterTextView;

import java.util.Objects;

/**
 * 带确定取消按钮的提示弹窗
 */
public final class MessageDialog extends BaseDialogFragment {
    private CenterTextView messageView;

    /**
     * Only checked for null, by MessageDialogConfirmListener. When it is null, confirm does
     * nothing, not even dismiss.
     */
    public DialogListener listener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = LayoutInflater.from(this.getActivity())
                .inflate(SdkHelper.getLayoutId(this.getActivity().getApplicationContext(), "message_dialog_fra"), group, false);
        messageView = view.findViewById(
                SdkHelper.getViewId(getActivity().getApplicationContext(), "message")
        );
        view.findViewById(
                        SdkHelper.getViewId(getActivity().getApplicationContext(), "cancel"))
                .setOnClickListener(new MessageDialogCancelListener(this));
        view.findViewById(
                        SdkHelper.getViewId(getActivity().getApplicationContext(), "conform"))
                .setOnClickListener(new MessageDialogConfirmListener(this));
        // Without any arguments set, getArguments is null and this line throws.
        messageView.setText(Html.fromHtml(getArguments().getString("text")));
        boolean cancel = getArguments().getBoolean("cancel", false);
        // True hides the "cencel_p" view; when the key is missing the value is false and the view
        // stays visible.
        if (cancel) {
            view.findViewById(
                            SdkHelper.getViewId(getActivity().getApplicationContext(), "cencel_p"))
                    .setVisibility(View.GONE);
        }
        return view;
    }

}
