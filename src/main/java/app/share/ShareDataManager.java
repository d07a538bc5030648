/*
 * Holds share state for the whole process in one lazily created instance: the incoming share
 * Intent, the chosen target's id and type, and a list of message copies picked for forwarding.
 * Picking a message stores a copy made by cloneForSend, whose id carries a suffix; unpicking finds
 * that copy again by cutting the suffix off. SharePresenter later reads the Intent and the
 * time-sorted list.
 */
package app.share;

import android.content.Intent;

import app.message.list.TimeComparator;
import app.userinfo.AppApplication;

import com.gardevo.zhxy.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareDataManager {

    public Intent intent;

    /**
     * Holds copies, never the caller's objects; getSortedMessages reorders it in place.
     */
    public List<AppApplication> messages = new ArrayList<>();

    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    public static ShareDataManager instance;

    /** The friend (type 1) or group (type 2) chosen to receive the share. */
    public int targetId, targetType;



    public static ShareDataManager getInstance(){

        if (instance == null)
            instance = new ShareDataManager();
        return instance;
    }
    public void setShareMode(boolean isShare ){

    }

    public void setState(int id, int type ){
        targetId = id;
        targetType = type;

    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    /**
     * Sorts the live list with TimeComparator and returns that same list, so later changes by
     * callers affect the stored selection.
     */
    public List<AppApplication> getSortedMessages() {
        Collections.sort(messages, new TimeComparator());
        return messages;
    }



    /**
     * Selecting the same message twice adds two copies. Deselecting removes only the first entry
     * whose id matches.
     */
    public void updateSelection(AppApplication appApplication,boolean selected){
        LogUtil.info("dbg_click", selected+"  "+ appApplication.info.msgId);
        if (selected){
            AppApplication msg= cloneForSend(appApplication);
            messages.add(msg);
        }else {
            for (int i = 0; i < messages.size(); i++) {
               String s = messages.get(i).info.msgId;
                // copies carry the original id followed by "new_msg" and a timestamp
                if(s.indexOf("new_msg")>0){
                    // For a stored id "m7new_msg123", the text before the suffix is "m7", which
                    // matches the original message "m7".
                    String s1 = s.substring(0, s.indexOf("new_msg"));
                    if(s1.equals(appApplication.info.msgId)){
                        messages.remove(i);
                        break;
                    }
                }else if(s.equals(appApplication.info.msgId)){
                    messages.remove(i);
                    break;
                }

                }
        }

    }

    public void clearMessages(){
        messages.clear();
    }

    public AppApplication cloneForSend(AppApplication sendMsg){

        AppApplication msgTo = new AppApplication();
        // appState is a shared reference, not a copy, so changes made through either message show
        // in both.
        msgTo.appState = sendMsg.appState;
        msgTo.info.chatId = sendMsg.info.chatId;
        msgTo.info.senderId = sendMsg.info.senderId;
        msgTo.info.senderName = sendMsg.info.senderName;
        msgTo.info.senderIcon = sendMsg.info.senderIcon;
        msgTo.info.chatType = sendMsg.info.chatType;
        msgTo.info.contentType = sendMsg.info.contentType;
        msgTo.info.content = sendMsg.info.content;
        msgTo.info.sendTime = sendMsg.info.sendTime;
        // The suffix keeps each copy's id distinct from the original's, while updateSelection can
        // still recover the original id.
        msgTo.info.msgId = sendMsg.info.msgId+"new_msg"+System.currentTimeMillis();
        msgTo.info.filePath = sendMsg.info.filePath;
        msgTo.info.fileName = sendMsg.info.fileName;
        msgTo.info.fileSize = sendMsg.info.fileSize;
        msgTo.info.fileUrl = sendMsg.info.fileUrl;
        msgTo.info.thumbPath = sendMsg.info.thumbPath;
        msgTo.info.duration = sendMsg.info.duration;
        msgTo.info.width = sendMsg.info.width;
        msgTo.info.height = sendMsg.info.height;
        msgTo.info.sendState = sendMsg.info.sendState;
        msgTo.info.readState = sendMsg.info.readState;
        msgTo.info.extra = sendMsg.info.extra;
        return msgTo;
    }
}
