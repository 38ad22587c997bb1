/*
 * Confirm and cancel message dialog driven by a ConfirmCallback. showWithCallback stores the
 * callback in a field, puts the HTML text and a cancel flag in the arguments, and adds the
 * fragment. onCreateView inflates "message_dialog_fra2" and wires cancel to
 * CallbackCancelListener, which dismisses, and confirm to CallbackConfirmListener, which calls the
 * callback. The callback is not kept in the arguments, so an instance the system recreates has
 * none, and confirm then does nothing.
 */
package app.ad.dialog;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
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
 * copy 的上面的弹窗 (带确定取消按钮)
 */
public final class CallbackMessageDialog extends BaseDialogFragment {
    private CenterTextView messageView;

    /**
     * Public so that CallbackConfirmListener can read it; when it is null, confirm is a no-op.
     */
    public ConfirmCallback callback;

    /**
     * text is the HTML message. "cancel" is always true here, so "cencel_p" is always
     * hidden. Committing with state loss allows showing after onSaveInstanceState, but such a
     * dialog may not survive activity recreation.
     */
    public static void showWithCallback(FragmentManager fragmentManager, ConfirmCallback callback, String text) {
        CallbackMessageDialog messageDialog = new CallbackMessageDialog();
        messageDialog.callback = callback;
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putBoolean("cancel", true);
        messageDialog.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(messageDialog, "");
        transaction.commitAllowingStateLoss();
    }
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The no-title feature has to be requested before the window content is set, which is why
        // this runs before inflating.
        if (getDialog() != null && getDialog().getWindow() != null) {
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = LayoutInflater.from(this.getActivity()).inflate(
                SdkHelper.getLayoutId(this.getActivity().getApplicationContext(), "message_dialog_fra2"),
                group, false);
        messageView = view.findViewById(
                        SdkHelper.getViewId(getActivity().getApplicationContext(), "message"));
        view.findViewById(
                        SdkHelper.getViewId(getActivity().getApplicationContext(), "cancel"))
                .setOnClickListener(new CallbackCancelListener(this));
        view.findViewById(
                        SdkHelper.getViewId(getActivity().getApplicationContext(), "conform"))
                .setOnClickListener(new CallbackConfirmListener(this));
        // The text is parsed as HTML, so its markup is rendered and its entities are decoded
        // before display.
        messageView.setText(Html.fromHtml(getArguments().getString("text")));
        boolean cancel = getArguments().getBoolean("cancel", false);
        // showWithCallback always passes true, so "cencel_p" is hidden. The default of false
        // applies only when the key is missing.
        if (cancel) {
            view.findViewById(
                            SdkHelper.getViewId(getActivity().getApplicationContext(), "cencel_p"))
                    .setVisibility(View.GONE);
        }
        return view;
    }

}
