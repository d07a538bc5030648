/* Stand-in for libpjim's UserService (see ImStore): takes the observer that the app registers. */
package imstub;

import com.taldalia.sdk.user.UserCBInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.taldalia.sdk.user.UserService")
public class ShadowUserService {
    @Implementation
    protected boolean SetObserver(UserCBInterface observer) {
        return true;
    }

    @Implementation
    protected boolean UnsetObserver(UserCBInterface observer) {
        return true;
    }
}
