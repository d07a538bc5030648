package com.taldalia.sdk.user;

import com.taldalia.sdk.util.BaseResult;

/** The outcome of registering a user. */
public class RegistUserResult extends BaseResult {
}
