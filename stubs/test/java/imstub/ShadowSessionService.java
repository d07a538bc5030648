/* Stand-in for libpjim's SessionService (see ImStore): the recent sessions are the kept messages' chats, newest first. */
package imstub;

import com.taldalia.sdk.msg.MsgInfo;
import com.taldalia.sdk.session.MsgSummary;
import com.taldalia.sdk.session.QueryRecentContacts;
import com.taldalia.sdk.session.RecentSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.taldalia.sdk.session.SessionCBInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.taldalia.sdk.session.SessionService")
public class ShadowSessionService {
    @Implementation
    protected int QueryRecentSession() {
        int reqId = ImStore.nextReqId();
        int self = ImStore.user == null ? 0 : Integer.parseInt(ImStore.user);
        Map<Integer, RecentSession> chats = new LinkedHashMap<>();
        List<MsgInfo> newestFirst = ImStore.messages();
        Collections.reverse(newestFirst);
        for (MsgInfo message : newestFirst) {
            int partner = message.receiverId == self ? message.senderId : message.receiverId;
            if (!chats.containsKey(partner)) {
                RecentSession session = new RecentSession();
                session.id = partner;
                session.type = message.receiverRole == 2 ? 2 : 1;
                session.last = new MsgSummary();
                session.last.content = message.content;
                session.last.timestamp = message.timestamp;
                session.last.msg_id = message.msgId;
                chats.put(partner, session);
            }
        }
        ImStore.later(() -> {
            QueryRecentContacts result = new QueryRecentContacts();
            result.code = 200;
            result.contactList = new ArrayList<>(chats.values());
            if (ImStore.sessions != null) {
                ImStore.sessions.OnQueryRecentSessionsResult(reqId, result);
            }
        });
        return reqId;
    }

    @Implementation
    protected boolean SetObserver(SessionCBInterface observer) {
        ImStore.sessions = observer;
        return true;
    }

    @Implementation
    protected boolean UnsetObserver(SessionCBInterface observer) {
        ImStore.sessions = null;
        return true;
    }
}
