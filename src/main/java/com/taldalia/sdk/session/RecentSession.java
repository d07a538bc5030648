package com.taldalia.sdk.session;

import java.io.Serializable;

/** One conversation of the recent-sessions list: with whom (type 1 a person, 2 a tribe, and id), unread count, pinned, last message. */
public class RecentSession implements Serializable {
    public int type;
    public int id;
    public int unread;
    public boolean top;
    public MsgSummary last;
}
