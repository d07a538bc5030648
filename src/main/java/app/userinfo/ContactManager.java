/*
 * Keeps one process-wide contact list. The list is filled from the menu list request the first
 * time loadContacts finds it empty, and is served from memory after that. Each menu item is copied
 * field by field into a ContactBean. The same list object is handed to every caller, so changes
 * one caller makes are seen by all later callers.
 */
package app.userinfo;

import app.ContactBean;
import app.callback.ObjectCallback;
import app.menu2.MenuItem;
import app.menu2.MenuListRequest;
import app.menu2.MenuListResult;
import app.net.ApiResult;
import app.net.HttpTask;

import java.util.ArrayList;
import java.util.List;

public class ContactManager {

    public static ContactManager instance;
    public List<ContactBean> contacts = new ArrayList<>();

    public static ContactManager getInstance() {
        if (instance == null) {
            instance = new ContactManager();
        }
        return instance;
    }

    public void loadContacts(final ObjectCallback listener) {
        // An empty cache triggers a request; if the server returns no items the list stays empty,
        // so the next call requests again.
        if (contacts.size() == 0) {
            MenuListRequest request = new MenuListRequest();
            request.start(new MenuListResult(), new HttpTask.ResultListener() {
                @Override
                public void result(ApiResult response) {
                    contacts.clear();
                    // On a nonzero code the list is left cleared and the listener is not called.
                    if (response.code == 0) {
                        MenuListResult teamType = (MenuListResult) response;
                        for (int i = 0; i < teamType.menuList.size(); i++) {
                            MenuItem beanTemp = teamType.menuList.get(i);
                            ContactBean bean = new ContactBean();
                            bean.headIcon = beanTemp.headIcon;
                            bean.name = beanTemp.name;
                            bean.orderNum = beanTemp.orderNum;
                            bean.code = beanTemp.code;
                            bean.icon = beanTemp.icon;
                            contacts.add(bean);
                        }
                        if (listener != null) {
                            listener.onResult(contacts);
                        }
                    }

                }
            });

        } else {
            if (listener != null) {
                listener.onResult(contacts);
            }
        }
    }
}
