package com.cyvitec.tiku.ui.view;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * The list of one-to-one sessions: the recent contacts, their changes, and the new-friend badge.
 */
public interface SessionListView {

    void onContactsLoaded(List<RecentContact> recentContacts);

    void onRecentContactsAdded(List<RecentContact> recentContacts);

    void onMessageStatusChanged(IMMessage message);

    // null removes every contact
    void removeContact(RecentContact contact);

    // names or pictures of the listed users changed
    void refreshContacts();

    void updateNewFriendBadge(int count);
}
