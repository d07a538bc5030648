/* Stand-in for libpjim's login session (see ImStore). */
package imstub;

import com.taldalia.sdk.client.ClientCBInterface;
import com.taldalia.sdk.client.LoginResult;
import com.taldalia.sdk.util.BaseResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.taldalia.sdk.client.ClientService")
public class ShadowClientService {

    /** 331 when the login is accepted (the result follows); 1401 at once for an empty user or token. */
    @Implementation
    protected int Login(String uid, String token, int devType, String inviteCode, int status, boolean autoLogin) {
        int reqId = ImStore.nextReqId();
        boolean valid = uid != null && !uid.isEmpty() && token != null && !token.isEmpty();
        ImStore.later(() -> {
            LoginResult result = new LoginResult();
            result.code = valid ? 200 : 1401;
            result.msg = valid ? "" : "empty user or token";
            if (valid) {
                ImStore.user = uid;
                result.uid = uid;
                result.token = token;
            }
            if (ImStore.client != null) {
                ImStore.client.OnLoginResult(reqId, result);
            }
        });
        return valid ? ImStore.LOGIN_ACCEPTED : 1401;
    }

    @Implementation
    protected int Logout() {
        int reqId = ImStore.nextReqId();
        ImStore.later(() -> {
            BaseResult result = new BaseResult();
            result.code = ImStore.user != null ? 200 : 1401;
            ImStore.user = null;
            if (ImStore.client != null) {
                ImStore.client.OnLogoutResult(reqId, result);
            }
        });
        return reqId;
    }

    @Implementation
    protected boolean SetObserver(ClientCBInterface observer) {
        ImStore.client = observer;
        return true;
    }

    @Implementation
    protected boolean UnsetObserver(ClientCBInterface observer) {
        ImStore.client = null;
        return true;
    }
}
