package com.taldalia.sdk.session;

import java.io.Serializable;

/** One conversation of the recent-sessions list. */
public class RecentSession implements Serializable {
}
