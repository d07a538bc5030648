/*
 * Callbacks through which SharePresenter drives the share screen: a confirm prompt, a toast, and
 * the end of the share.
 */
package app.share.ui;

import app.card.MessageItem;

public interface ShareFriendView {


    void showShareConfirm(MessageItem targetMessage, String btnTxt, String titleTxt);

    void showMessage(String msg);

    void onShareFinished(boolean finishAct, String msg);
}
