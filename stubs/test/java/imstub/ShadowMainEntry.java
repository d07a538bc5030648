/* Stand-in for libpjim's entry (see ImStore): keeps the server address that the app's options name. */
package imstub;

import com.taldalia.sdk.entry.SDKOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.taldalia.sdk.entry.MainEntry")
public class ShadowMainEntry {
    @Implementation
    protected int Init(SDKOptions options) {
        ImStore.serverAddress = options.server_addr;
        return 0;
    }
}
