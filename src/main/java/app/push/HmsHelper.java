package app.push;

import android.os.Build;

/** Whether the device is a Huawei or Honor one, whose push goes through HMS rather than Xiaomi's. */
public class HmsHelper {

    public static boolean isSupported() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
