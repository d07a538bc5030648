package com.taldalia.sdk.user;

import java.io.Serializable;

/** The signed-in user's own profile, filled by UserService.GetMyProfile or a profile query. */
public class UserInfo implements Serializable {
}
