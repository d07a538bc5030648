/*
 * Keeps the menu list in a lazily created singleton. loadMenu answers from this cache when it
 * holds items and otherwise fetches from the server; the cache is replaced only when the response
 * code is 0.
 */
package app.menu;

import app.api.menu.MenuItem;
import app.api.menu.MenuRequest;
import app.api.menu.MenuResponse;
import app.callback.ObjectCallback;
import app.net.ApiResult;
import app.net.HttpTask;

import java.util.ArrayList;
import java.util.List;

public class MenuDataManager {
    public static MenuDataManager instance;
    public List<MenuItem> menuItems = new ArrayList<>();

    public static MenuDataManager getInstance() {
        if(instance==null){
            instance = new MenuDataManager();
        }
        return instance;
    }

    public void loadMenu(ObjectCallback listener){
        // An empty cache, including one left empty by a failed request, starts a new request on
        // every call.
        if (menuItems.size() > 0) {
            listener.onResult(menuItems);
        }else{
            requestMenu(listener);
        }
    }
    public ObjectCallback listener;

    public void requestMenu(ObjectCallback ls) {
        // Only the latest caller is kept in the field; each request's result goes to the
        // listener passed with that request.
        this.listener = ls;
        MenuRequest r = new MenuRequest();
        r.start(new MenuResponse(), new HttpTask.ResultListener() {
            @Override
            public void result(ApiResult response) {
                MenuResponse bean = (MenuResponse) response;
                if (bean.code == 0) {
                    menuItems.clear();
                    menuItems.addAll(bean.menus);
                }
                // The callback also fires when the code is non-zero and then receives the previous
                // cached list, which may be empty.
                if (ls != null) {
                    ls.onResult(menuItems);
                }
            }
        });
    }
}
