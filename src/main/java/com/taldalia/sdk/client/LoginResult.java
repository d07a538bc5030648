package com.taldalia.sdk.client;

import com.taldalia.sdk.util.BaseResult;

/** The outcome of a login: code 200 on success, with the user it signed in. */
public class LoginResult extends BaseResult {
    public String uid = "";
    public String token = "";
}
