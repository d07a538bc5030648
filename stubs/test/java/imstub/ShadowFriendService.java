/* Stand-in for libpjim's FriendService (see ImStore): takes the observer that the app registers. */
package imstub;

import com.taldalia.sdk.friend.FriendCBInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.taldalia.sdk.friend.FriendService")
public class ShadowFriendService {
    @Implementation
    protected boolean SetObserver(FriendCBInterface observer) {
        return true;
    }

    @Implementation
    protected boolean UnsetObserver(FriendCBInterface observer) {
        return true;
    }
}
