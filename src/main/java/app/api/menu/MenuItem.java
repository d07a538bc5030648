package app.api.menu;

import androidx.fragment.app.Fragment;

/** One entry of a bottom menu: its code, name, icon and page, and the tab that shows it (not part of the data). */
public class MenuItem {
    public String menuCode = "";
    public String menuName = "";
    public String menuIcon = "";
    public String url = "";
    public transient Fragment fragment;

    public MenuItem() {
    }

    public MenuItem(String menuCode, String url, Fragment fragment) {
        this.menuCode = menuCode;
        this.url = url;
        this.fragment = fragment;
    }
}
