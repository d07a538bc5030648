package com.taldalia.sdk.user;

import java.io.Serializable;

/** The profile fields a user changed. */
public class UserUpdateProfile implements Serializable {
}
