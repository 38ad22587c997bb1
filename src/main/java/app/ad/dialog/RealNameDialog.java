/*
 * Real-name binding dialog with name and ID inputs. showDialog returns early while a tracked
 * instance is showing; otherwise it builds a new fragment with content, redInfo and cancel
 * arguments and adds it with a state-loss commit. onCreate records the fragment as the static
 * instance and onDismiss clears it. onCreateView inflates "dialog_new_real_name" and colours the
 * inputs, then onViewCreated fills in the texts and wires confirm to RealNameConfirmListener and
 * cancel to RealNameCancelListener.
 */
package app.ad.dialog;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.telrotia.smallgamesdk.view.customer.FreeText;
import com.qq.e.comm.util.ResourceUtil;

import java.util.Objects;

/**
 * 真实身份信息的绑定弹窗
 */
public final class RealNameDialog extends DialogFragment {
    private TextView contentView, redInfoView;
    private FreeText cancelButton, confirmButton;
    /**
     * Public because RealNameConfirmListener reads it on confirm; it is assigned in onCreateView.
     */
    public EditText nameInput;
    public EditText idInput;

    /**
     * Set only in onCreate and cleared in onDismiss. Two showDialog calls made before the first
     * fragment reaches onCreate can therefore both add a dialog.
     */
    private static RealNameDialog instance;

    /**
     * Passed in by showDialog and, like the callback in CallbackMessageDialog, not restored when
     * the system recreates the fragment.
     */
    public DialogListener listener;

    public static void showDialog(FragmentManager fragmentManager, String content, String redInfo, boolean cancel, DialogListener listener) {
        // A tracked dialog that exists but is not yet showing does not block a new one.
        if (instance != null && instance.getDialog() != null && instance.getDialog().isShowing()) {
            return;
        }
        RealNameDialog dialog = new RealNameDialog();
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putBoolean("cancel", cancel);
        args.putString("redInfo", redInfo);
        dialog.setArguments(args);
        dialog.listener = listener;
        // Non-cancelable, so back presses and outside touches do nothing; only the cancel button
        // or a successful bind closes it.
        dialog.setCancelable(false);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(dialog, "");
        // Allowed after onSaveInstanceState, but the dialog may then be lost if the activity is
        // recreated.
        ft.commitAllowingStateLoss();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs after onCreateView, so the views assigned there are already set.
        this.confirmButton.setOnClickListener(new RealNameConfirmListener(this));
        this.contentView.setText(
                getArguments().getString("content", "")
        );
        // An empty or missing redInfo hides the red line. For example, "" gives GONE, while "abc"
        // shows "abc".
        if (TextUtils.isEmpty(getArguments().getString("redInfo", ""))) {
            this.redInfoView.setVisibility(View.GONE);
        } else {
            this.redInfoView.setText(
                    getArguments().getString("redInfo", "")
            );
            this.redInfoView.setVisibility(View.VISIBLE);
        }
        cancelButton.setOnClickListener(new RealNameCancelListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is added. This assumes getDialog
        // is non-null.
        Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        View inflate = inflater.inflate(
                ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "dialog_new_real_name"), container, false);
        this.contentView = inflate.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "content"));
        cancelButton = inflate.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "cancel"));
        confirmButton = inflate.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "conform"));
        nameInput = inflate.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "name"));
        idInput = inflate.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "cardnum"));
        redInfoView = inflate.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "real_title_tv"));
        nameInput.setTextColor(
                getResources()
                        .getColor(
                                ResourceUtil.getColorId(getActivity().getApplicationContext(), "input_text")
                        )
        );
        nameInput.setHintTextColor(
                getResources()
                        .getColor(
                                ResourceUtil.getColorId(getActivity().getApplicationContext(), "input_grey")
                        )
        );
        idInput.setTextColor(
                getResources()
                        .getColor(
                                ResourceUtil.getColorId(getActivity().getApplicationContext(), "input_text")
                        )
        );
        idInput.setHintTextColor(
                getResources()
                        .getColor(
                                ResourceUtil.getColorId(getActivity().getApplicationContext(), "input_grey")
                        )
        );
        // A cancel value of true hides "cancel_p"; false or a missing key shows it. Here the id is
        // "cancel_p", not the "cencel_p" used by the other dialogs.
        inflate.findViewById(
                        ResourceUtil.getId(getActivity().getApplicationContext(), "cancel_p"))
                .setVisibility(getArguments().getBoolean("cancel", false) ? View.GONE : View.VISIBLE);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clearing the instance lets the next showDialog create a fresh dialog.
        instance = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A transparent window background leaves only the layout's own drawing visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }


}
