/*
 * Callback that passes a user-facing message out of ShareDataLoader, which SharePresenter sends on
 * to showMessage.
 */
package app.share.ui;

public interface ToastListener {
    void onToast(String msg);
}
