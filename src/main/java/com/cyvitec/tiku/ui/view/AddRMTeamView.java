package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.ui.contract.LoadView;

import java.util.List;

/**
 * Choosing friends to invite into a group or to share with: the friend list, a friend who may be
 * invited, the friends who may not, and a sent invitation.
 */
public interface AddRMTeamView extends LoadView {
    void onInviteSucceeded();

    void markFriendSelected(String friendId);

    void setFriendList(List<String> mList);

    void removeFriends(List<String> list);
}
