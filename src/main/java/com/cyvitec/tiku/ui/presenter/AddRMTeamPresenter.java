/*
 * Reads the friend accounts from the NIMClient FriendService and sends them to the view. Before
 * marking a friend selected, it asks the server about that friend. It posts the invitation signed
 * through RequestHeaderUtil. Every server call shows the loading dialog and hides it in both
 * callbacks.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.team.TeamUserCheck;
import com.cyvitec.tiku.ui.view.AddRMTeamView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * The user's friends from the IM service; whether a friend may join a group of a course (the
 * server lists in "no" those already in one), and the invitation itself.
 */
public class AddRMTeamPresenter extends TeamBasePresenter<AddRMTeamView> {

    private final TeamScoreApi api;

    @Inject
    public AddRMTeamPresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void loadFriends() {
        // Read synchronously from the IM SDK, with no server request and no loading dialog.
        List<String> friends = NIMClient.getService(FriendService.class).getFriendAccounts();
        // The refresh is ended before the state is chosen, whether the list is empty or not.
        view.onDataLoaded();
        if (friends == null || friends.isEmpty()) {
            view.showEmptyState();
        } else {
            view.showContentState();
            view.setFriendList(friends);
        }
    }

    public void checkInvite(String courseId, final String friendId) {
        view.showLoading();
        request(api.service.checkUsers(courseId, friendId), new Consumer<TeamUserCheck>() {
            @Override
            public void accept(TeamUserCheck check) {
                view.hideLoading();
                // A null check or a null no list counts as allowed and marks the friend selected.
                if (check != null && check.no != null && check.no.contains(friendId)) {
                    view.showToastMsg("该好友已加入本学科的小组");
                    // Drops every account the server listed in no, not only friendId.
                    view.removeFriends(check.no);
                } else {
                    view.markFriendSelected(friendId);
                }
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.showToastMsg(msg);
            }
        });
    }

    public void inviteFriends(String teamId, String friendIds) {
        view.showLoading();
        // The parameters sit in a TreeMap sorted by key, and the same map goes to postSign for the
        // header.
        TreeMap<String, String> params = form("gid", teamId, "uids", friendIds);
        request(api.service.inviteUsers(params, RequestHeaderUtil.postSign(params)), new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                view.hideLoading();
                view.onInviteSucceeded();
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.showToastMsg(msg);
            }
        });
    }
}
