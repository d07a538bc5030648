/*
 * Builds a profile update call to a fixed service path. It sends all eleven public fields as
 * parameters, each under the same name as its field. The list is cleared first so repeated calls
 * don't duplicate pairs. How null fields are sent is up to ApiRequest.add.
 */
package profile;

import app.net.ApiRequest;
import org.apache.http.NameValuePair;

import java.util.List;

public class ProfileUpdateRequest extends ApiRequest {
    @Override
    public String getUrl() {
        return "/spi?code=S20190611002";
    }

    public String reqUserId;
    public String userName;
    public String userPhoto;
    public String sex;
    public String birthDay;
    public String area;
    public String address;
    public String tel;
    public String email;
    public String isValidate;
    public String remark;

    @Override
    public List<NameValuePair> getHttpParams() {
        nameValue.clear();
        add("reqUserId",reqUserId);
        add("userName",userName);
        add("sex",sex);
        add("tel",tel);
        add("birthDay",birthDay);
        add("remark",remark);
        add("isValidate",isValidate);
        add("address",address);
        add("email",email);
        add("area",area);
        add("userPhoto",userPhoto);
        return nameValue;
    }
}
