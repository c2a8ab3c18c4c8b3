package com.cyvitec.tiku.ui.activity.common.menu;

/**
 * Told which choice of an ActionMenu was tapped.
 */
public interface MenuItemListener {
    void onItemClick(MenuItem item);
}
