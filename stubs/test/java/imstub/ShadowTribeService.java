/* Stand-in for libpjim's TribeService (see ImStore): takes the observer that the app registers. */
package imstub;

import com.taldalia.sdk.tribe.TribeCBInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.taldalia.sdk.tribe.TribeService")
public class ShadowTribeService {
    @Implementation
    protected boolean SetObserver(TribeCBInterface observer) {
        ImStore.tribes = observer;
        return true;
    }

    @Implementation
    protected boolean UnsetObserver(TribeCBInterface observer) {
        ImStore.tribes = null;
        return true;
    }
}
