package com.taldalia.sdk.user;

import java.io.Serializable;

/** One user's online status. */
public class UserStatus implements Serializable {
}
