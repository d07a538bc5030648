/*
 * Receives the label text of whichever ConfirmDialog button was clicked.
 */
package app.ui.dialog;

//回调预留
public interface ConfirmCallback {
 void click(String clickflag);
}
