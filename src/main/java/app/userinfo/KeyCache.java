/*
 * Holds a list of strings restored from preferences for the current user, stored there as a JSON
 * array under "kic" plus that user's id.
 */
package app.userinfo;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.card.BusinessCardManager;

/**
 * 好友 聊天对象 缓存
 */
public class KeyCache {
    public List<String> cachedKeys;

    public static KeyCache instance;

    public static KeyCache getInstance() {
        if (instance==null) {
            instance=new KeyCache();
        }
        return instance;
    }

    public KeyCache() {
        cachedKeys = new ArrayList<>();
    }

    public void loadKeys() {
        // Clearing first lets loadKeys be called again without duplicating entries; malformed JSON
        // leaves the list holding only the entries read before the error.
        cachedKeys.clear();

        try {
            String strKeys = PrefUtil.getString("kic" + BusinessCardManager.getInstance().getUserInfo().userId);
            if (!TextUtils.isEmpty(strKeys)) {
                JSONArray keysArray=new JSONArray(strKeys);
                for (int i = 0; i < keysArray.length(); i++) {
                    cachedKeys.add((String) keysArray.get(i));
                }
            }
        } catch (JSONException e) {
           e.printStackTrace();
        }

    }
}
