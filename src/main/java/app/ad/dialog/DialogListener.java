package app.ad.dialog;

/**
 * 弹窗的监听
 */
public interface DialogListener {
}
