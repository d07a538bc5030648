/* Stand-in for libpjim's FileService (see ImStore): takes the observer that the app registers. */
package imstub;

import com.taldalia.sdk.file.FileCBInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.taldalia.sdk.file.FileService")
public class ShadowFileService {
    @Implementation
    protected boolean SetObserver(FileCBInterface observer) {
        return true;
    }

    @Implementation
    protected boolean UnsetObserver(FileCBInterface observer) {
        return true;
    }
}
