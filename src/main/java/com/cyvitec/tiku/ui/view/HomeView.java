package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.home.HomeEntity;

/**
 * The classmates' page: its categories and a page of their news, and a category's unread mark.
 */
public interface HomeView extends LoadView {
    void showHome(HomeEntity entity);

    void updateUnread(String url, boolean hasUnRead);
}
