/* Stand-in for libpjim's SessionService (see ImStore): takes the observer that the app registers. */
package imstub;

import com.taldalia.sdk.session.SessionCBInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.taldalia.sdk.session.SessionService")
public class ShadowSessionService {
    @Implementation
    protected boolean SetObserver(SessionCBInterface observer) {
        ImStore.sessions = observer;
        return true;
    }

    @Implementation
    protected boolean UnsetObserver(SessionCBInterface observer) {
        ImStore.sessions = null;
        return true;
    }
}
