package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.Feed;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.contract.LoadView;

import java.util.List;

/**
 * Another user's page: the user, their feed a page at a time, and the friendship.
 */
public interface OtherUserInfoView extends LoadView {
    void showUserInfo(User data);

    void showFeeds(List<Feed> items);

    void onFriendDeleted();
}
