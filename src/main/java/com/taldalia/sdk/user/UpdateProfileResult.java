/*
 * Extends BaseResult with one new_url string, empty by default, which OnUpdateInfoResult and
 * OnUpdatePicResult deliver; the static factory returns a fresh default instance.
 */
package com.taldalia.sdk.user;

import com.taldalia.sdk.util.BaseResult;

public class UpdateProfileResult extends BaseResult {

    public String new_url = "";

    public String getNew_url() {
        return new_url;
    }

    public void setNew_url(String new_url) {
        this.new_url = new_url;
    }

    public static UpdateProfileResult CreateUpdateProfileResultObj() {
        UpdateProfileResult res = new UpdateProfileResult();

        return res;
    }
}
