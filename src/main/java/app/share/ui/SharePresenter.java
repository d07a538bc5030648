/*
 * Connects the share screen to the share data. readIntent takes the Intent from ShareDataManager,
 * gives it to a ShareDataLoader and classifies the action as "app_share" or "otherAppShare".
 * selectTarget records the chosen contact, showConfirm picks the button and title texts for that
 * class, and send forwards either the first selected in-app message or the external Intent's
 * content. Call readIntent and selectTarget before showConfirm and send.
 */
package app.share.ui;

import android.content.Intent;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.application.PJIMApplication;

import app.card.MessageItem;
import app.share.ShareDataManager;
import app.userinfo.AppApplication;

import app.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SharePresenter {


    public BaseActivity activity;
    public ShareFriendView view;

    public MessageItem targetMessage;
    public ShareDataLoader loader;
    public List<AppApplication> selectedItems;

    /**
     * Holds "app_share" until readIntent runs; after that, any other action becomes
     * "otherAppShare".
     */
    public String shareAction = "app_share";

    public SharePresenter(BaseActivity activity, final ShareFriendView interUiShareFriend) {
        new ArrayList<>();
        new SimpleDateFormat("yyyyMMdd");
        new SimpleDateFormat("HH:mm");
        new SimpleDateFormat("MM-dd");
        this.activity = activity;
        this.view = interUiShareFriend;
        // Loader warnings reach the user through the view's showMessage.
        loader = new ShareDataLoader(activity, new ToastListener() {
            @Override
            public void onToast(String msg) {
                interUiShareFriend.showMessage(msg);
            }
        });
    }

    public void onStart() {
    }

    public void readIntent(){
        Intent intent = ShareDataManager.getInstance().getIntent();
        loader.setIntent(intent);
        shareAction = intent.getAction();
        if(!"app_share".equals(shareAction)){
            shareAction = "otherAppShare";
        }
    }


    public void showConfirm() {
        if(shareAction.equals("app_share")){
            view.showShareConfirm(targetMessage, PJIMApplication.getResString(R.string.changeSend), PJIMApplication.getResString(R.string.suresendto));
        }else {
            view.showShareConfirm(targetMessage, PJIMApplication.getResString(R.string.share), PJIMApplication.getResString(R.string.sureShareto));
        }

    }

    /**
     * Stores the target both here, for the dialog title, and in the singleton, where the loader
     * reads it when sending.
     */
    public void selectTarget(MessageItem msgShareUser) {
        targetMessage = msgShareUser;
        ShareDataManager.getInstance().setState(msgShareUser.getId(),msgShareUser.getType());
    }

    /**
     * The progress dialog opens first and closes once the message is handed to the IM library or
     * nothing was selected.
     */
    public void send() {

        activity.showProgressDialog("");

        if(shareAction.equals("app_share")){
            // The list is sorted by TimeComparator, and only its first element is sent.
            selectedItems = ShareDataManager.getInstance().getSortedMessages();
            AppApplication msg = null;
            if(selectedItems.size()>0){
                msg = selectedItems.get(0);
            }
            if (msg == null) {
                // An empty selection still finishes the screen, with a failure text.
                view.onShareFinished(true, PJIMApplication.getResString(R.string.send_fail));
                activity.closeProgressDialog();
                return;
            }
            loader.onMessageLoaded(msg);
            activity.closeProgressDialog();
            view.onShareFinished(true, null);
        }else if (loader.loadShareData()) {
            activity.closeProgressDialog();
            view.onShareFinished(true, null);
        }

    }





}
