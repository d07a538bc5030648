/*
 * Every read and write fetches the zhxy_prefs file through ContextManager, so ContextManager.init
 * must have run first. The alternative names (get and getString, put, putString and saveString,
 * getFlag and getBoolean) all end in the same SharedPreferences call.
 */
package app.userinfo;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.common.manager.ContextManager;

/** The app's settings in one SharedPreferences file; a string that was never set reads as "". */
public class PrefUtil {

    private static final String NAME = "zhxy_prefs";

    private static SharedPreferences prefs() {
        return ContextManager.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static String get(String key) {
        return getString(key);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static boolean getFlag(String key) {
        return getBoolean(key, false);
    }

    /**
     * Reading a key stored with another type makes SharedPreferences throw ClassCastException.
     */
    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply changes the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static void saveString(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, Object value) {
        // Any object is stored as its String.valueOf text and null as "". put("n", 5) therefore
        // reads back through getString as "5", not through getInt.
        putString(key, value == null ? "" : String.valueOf(value));
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void saveBoolean(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
