/*
 * Parses a user reply by taking the first element of the data array and filling userBean through
 * fromJson. An empty array or any exception is printed and swallowed, leaving userBean as the
 * constructor created it.
 */
package app.user;

import app.net.ApiResult;
import g.i.a.i.net.user.UserInfo2;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfoTask extends ApiResult {
    public UserInfo2 userBean;

    public UserInfoTask() {
        this.userBean = new UserInfo2();
    }

    @Override
    public void fitData(String str) {
        try {
            JSONObject userObject = new JSONArray(str).getJSONObject(0);
            this.userBean.fromJson(userObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
