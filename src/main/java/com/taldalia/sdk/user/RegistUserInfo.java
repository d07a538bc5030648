package com.taldalia.sdk.user;

import java.io.Serializable;

/** What registering a new user sends. */
public class RegistUserInfo implements Serializable {
}
