/*
 * Full-screen, non-cancelable prompt handed out as one shared instance from getInstance. The
 * caller sets content before the view is built. The lifecycle then stretches the window to the
 * whole screen with a transparent background, and hides the system bars in immersive mode when the
 * activity is created and on every resume. The message is content prefixed by four tabs and
 * rendered as HTML. Confirm goes to MinorConfirmListener, cancel goes to MinorCancelListener, and
 * onDismiss clears the static isShowing flag.
 */
package app.ad.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.compat.SdkHelper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Objects;

/**
 * 未成年提示弹窗
 */
public final class MinorMessageDialog extends BaseDialogFragment {
    private TextView messageView;
    /**
     * Static and public; this class only ever resets it to false, in onDismiss.
     */
    public static boolean isShowing; //弹窗是否显示
    /**
     * Read once in onCreateView, so it must be set before the view is created. A null value
     * appears as the text "null" after the tabs.
     */
    public String content;
    /**
     * Created lazily and never cleared, so after a dismissal getInstance returns the same fragment
     * object again.
     */
    private static MinorMessageDialog instance; //单例

    public static MinorMessageDialog getInstance(){
        if(instance == null){
            instance = new MinorMessageDialog();
        }
        return instance;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This zeroes the dim amount of the host activity's window, not the dialog's window.
        getActivity().getWindow().setDimAmount(0.0f);
        getActivity();
        // Back presses and outside touches do not dismiss it, so the two buttons are the only way
        // to close it.
        this.setCancelable(false);
    }

    private static void setupFullscreen(Dialog dialog) {
        // The display-cutout mode exists from API 28 (P), so that part is gated by version; the
        // system UI flags below are applied on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            dialog.getWindow().setAttributes(attrs);
        }
        // The content is laid out under the status and navigation bars and both are hidden.
        // Immersive mode brings the bars back on an edge swipe, and onResume hides them again.
        Objects.requireNonNull(dialog.getWindow()).getDecorView().setSystemUiVisibility(
                                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Applied here, once the dialog exists, and again in onResume.
        setupFullscreen(getDialog());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Objects.requireNonNull(getDialog().getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = LayoutInflater.from(getActivity()).inflate(
                SdkHelper.getLayoutId(getActivity().getApplicationContext(), "message_dialog_minor"),
                group,
                false
        );
        messageView = view.findViewById(SdkHelper.getViewId(getActivity().getApplicationContext(), "message"));
        view
            .findViewById(SdkHelper.getViewId(getActivity().getApplicationContext(), "cencel_p"));
        view
            .findViewById(SdkHelper.getViewId(getActivity().getApplicationContext(), "cancel")).setOnClickListener(new MinorCancelListener(this));
        view
            .findViewById(
                            SdkHelper.getViewId(getActivity().getApplicationContext(), "conform")).setOnClickListener(new MinorConfirmListener(this));
        // Four tab characters are prepended before the HTML parsing.
        messageView.setText(Html.fromHtml(
                "\t\t\t\t"
                        + content
        ));
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Assumes the dialog and its window exist, which holds once super.onStart has run for a
        // dialog fragment.
        Window window = getDialog().getWindow();
        window.getAttributes();
        window
                .getDecorView()
                .setPadding(0, 0, 0, 0);
        // With zero decor padding, the MATCH_PARENT width and height make the dialog cover the
        // whole window.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        // The transparent background leaves only the inflated layout visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        setupFullscreen(getDialog());
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Resets the shared flag on every dismissal, whichever button caused it.
        isShowing = false;
    }
}
