package com.taldalia.sdk.user;

import java.io.Serializable;

/** One user found by a user search. */
public class SearchUserInfo implements Serializable {
}
