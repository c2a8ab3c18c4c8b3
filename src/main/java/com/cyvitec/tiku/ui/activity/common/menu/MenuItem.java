package com.cyvitec.tiku.ui.activity.common.menu;

/**
 * One choice of an ActionMenu: its icon (0 for none), title, a value for the listener and the
 * title's colour resource.
 */
public class MenuItem {
    public int icon;
    public String title;
    public Object tag;
    public int colorRes;

    public MenuItem(int icon, String title, Object tag, int colorRes) {
        this.icon = icon;
        this.title = title;
        this.tag = tag;
        this.colorRes = colorRes;
    }
}
