/* Stand-in for libpjim's messages (see ImStore): sending keeps the message; range and keyword queries read the kept ones; deleting removes one. */
package imstub;

import com.taldalia.sdk.msg.MessageCBInterface;
import com.taldalia.sdk.msg.MsgAction;
import com.taldalia.sdk.msg.MsgInfo;
import com.taldalia.sdk.msg.MsgListResult;
import com.taldalia.sdk.msg.SendMessageResult;
import com.taldalia.sdk.util.BaseResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(className = "com.taldalia.sdk.msg.MessageService")
public class ShadowMessageService {

    @Implementation
    protected int SendTextMessage(int mid, int role, String text, MsgAction action, int flags) {
        return send(mid, role, 1, text);
    }

    @Implementation
    protected int SendCustomizedMesasge(int mid, int role, String mime, MsgAction action, int flags) {
        return send(mid, role, 0, mime);
    }

    /** Keeps the message (time in microseconds, as the app reads it) and reports it sent. */
    private static int send(int mid, int role, int type, String text) {
        int reqId = ImStore.nextReqId();
        MsgInfo message = new MsgInfo();
        message.msgId = "m" + reqId;
        message.senderId = ImStore.user == null ? 0 : Integer.parseInt(ImStore.user);
        message.receiverId = mid;
        message.receiverRole = role;
        message.msgType = type;
        message.content = text;
        message.timestamp = System.currentTimeMillis() * 1000;
        synchronized (ImStore.class) {
            ImStore.store.add(message);
        }
        ImStore.later(() -> {
            SendMessageResult result = new SendMessageResult();
            result.code = 200;
            result.msgId = message.msgId;
            result.timestamp = message.timestamp;
            if (ImStore.messages != null) {
                ImStore.messages.OnSendMsgResult(reqId, result);
            }
        });
        return reqId;
    }

    @Implementation
    protected int GetMessageByRange(int mid, int role, long start, long end, short size, boolean reverse, boolean direction) {
        int reqId = ImStore.nextReqId();
        List<MsgInfo> found = new ArrayList<>();
        for (MsgInfo message : ImStore.messages()) {
            if (inChat(message, mid, role) && message.timestamp >= start && (end <= 0 || message.timestamp <= end) && found.size() < size) {
                found.add(message);
            }
        }
        ImStore.later(() -> {
            MsgListResult result = new MsgListResult();
            result.code = 200;
            result.msgLst = found;
            if (ImStore.messages != null) {
                ImStore.messages.OnGetMessageByRangeResult(reqId, result);
            }
        });
        return reqId;
    }

    @Implementation
    protected int SearchLocalMessage(int mid, int role, long start, long end, String keyword, short size, int offset) {
        int reqId = ImStore.nextReqId();
        List<MsgInfo> found = new ArrayList<>();
        for (MsgInfo message : ImStore.messages()) {
            if (inChat(message, mid, role) && message.content != null && message.content.contains(keyword)) {
                found.add(message);
            }
        }
        List<MsgInfo> page = found.subList(Math.min(offset, found.size()), Math.min(offset + size, found.size()));
        ImStore.later(() -> {
            BaseResult result = new BaseResult();
            result.code = 200;
            if (ImStore.messages != null) {
                ImStore.messages.OnSearchLocalMsgResult(reqId, mid, role, keyword, found.size(), new ArrayList<>(page),
                        offset + page.size() < found.size(), result);
            }
        });
        return reqId;
    }

    @Implementation
    protected int DeleteLocalMessage(String msgId) {
        int reqId = ImStore.nextReqId();
        boolean removed;
        synchronized (ImStore.class) {
            removed = ImStore.store.removeIf(message -> msgId.equals(message.msgId));
        }
        ImStore.later(() -> {
            BaseResult result = new BaseResult();
            result.code = removed ? 200 : 404;
            if (ImStore.messages != null) {
                ImStore.messages.OnDeleteLocalMessageResult(reqId, msgId, result);
            }
        });
        return reqId;
    }

    @Implementation
    protected boolean SetObserver(MessageCBInterface observer) {
        ImStore.messages = observer;
        return true;
    }

    @Implementation
    protected boolean UnsetObserver(MessageCBInterface observer) {
        ImStore.messages = null;
        return true;
    }

    /** A message of the chat with mid: sent to it, or, for a person, sent by it. */
    static boolean inChat(MsgInfo message, int mid, int role) {
        return message.receiverId == mid || (role == 1 && message.senderId == mid);
    }
}
