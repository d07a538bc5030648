/*
 * Stand-in for the IM library's native part (libpjim) and its server, which cannot be had here:
 * one in-process store behind the Robolectric shadows of this package. A native call returns at
 * once (a request id, or for Login the library's "accepted" status 331) and the store calls the
 * observer that SetObserver registered afterwards, from its own thread, with code 200 for success.
 * Login checks its arguments and records the user; sent messages are kept per conversation, show
 * in the recent sessions, are found again by range and by keyword, and can be deleted; Logout ends
 * the login. deliver() plays an incoming message. Tribes only take their observer: no job creates
 * one (nothing starts SelectFriendActivity).
 */
package imstub;

import com.taldalia.sdk.client.ClientCBInterface;
import com.taldalia.sdk.msg.MessageCBInterface;
import com.taldalia.sdk.msg.MsgInfo;
import com.taldalia.sdk.session.SessionCBInterface;
import com.taldalia.sdk.tribe.TribeCBInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class ImStore {

    static final int LOGIN_ACCEPTED = 331;

    static volatile ClientCBInterface client;
    static volatile MessageCBInterface messages;
    static volatile SessionCBInterface sessions;
    static volatile TribeCBInterface tribes;
    static volatile String serverAddress;
    static volatile String user;
    static final List<MsgInfo> store = new ArrayList<>();
    private static final AtomicInteger reqIds = new AtomicInteger(1000);
    private static final ExecutorService later = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "im-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private ImStore() {
    }

    static int nextReqId() {
        return reqIds.incrementAndGet();
    }

    static void later(Runnable callback) {
        later.execute(callback);
    }

    /** The user signed in, or null. */
    public static String signedIn() {
        return user;
    }

    /** The messages kept, oldest first. */
    public static synchronized List<MsgInfo> messages() {
        return new ArrayList<>(store);
    }

    /** An incoming message: kept, then reported to the message observer. */
    public static void deliver(MsgInfo message) {
        synchronized (ImStore.class) {
            store.add(message);
        }
        later(() -> {
            if (messages != null) {
                messages.OnRecvMessageNotify(message);
            }
        });
    }

    /** Forgets everything, for a fresh start (each test). */
    public static synchronized void reset() {
        client = null;
        messages = null;
        sessions = null;
        tribes = null;
        user = null;
        store.clear();
    }
}
