/*
 * Holds the id of a chosen first-level menu, set by the one-argument constructor or left null by
 * the empty one.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * <p/>功能： 文化知识一级菜单点击
 * <p/>描述： 选择某个一级菜单，以此通知二级菜单显示
 */
public class CultureTabSelector {
    public String menuId;

    public CultureTabSelector() {
    }

    public CultureTabSelector(String id) {
        menuId = id;
    }
}
