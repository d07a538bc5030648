package app.api.menu;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.net.ApiResult;

/** The bottom menu, from a JSON array of {menuCode, menuName, menuIcon, url}. */
public class MenuResponse extends ApiResult {
    public List<MenuItem> menus = new ArrayList<>();

    @Override
    public void fitData(String data) {
        List<MenuItem> parsed = new Gson().fromJson(data, new TypeToken<List<MenuItem>>() {
        }.getType());
        if (parsed != null) {
            menus = parsed;
        }
    }
}
