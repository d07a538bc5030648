package campus.common.core.data;

import android.app.KeyguardManager;
import android.content.Context;

import app.core.common.manager.ContextManager;

/** Whether the device has a screen lock (PIN, pattern or password) that the app lock can fall back to. */
public class PasswordManager {

    private static final PasswordManager INSTANCE = new PasswordManager();

    public static PasswordManager getInstance() {
        return INSTANCE;
    }

    public boolean isPasswordSet() {
        KeyguardManager keyguard = (KeyguardManager) ContextManager.getInstance().getContext()
                .getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isDeviceSecure();
    }
}
