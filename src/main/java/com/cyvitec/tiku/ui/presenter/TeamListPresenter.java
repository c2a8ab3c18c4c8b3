/*
 * Fills the group list screen from two sources: the user's groups from the server and, from the IM
 * service, recent group chats and unread join requests. loadData seeds the IM data and then loads
 * the groups; registered observers push later changes. The join request map is owned here and
 * handed to the view as the same object, so later additions are visible through the view's
 * reference too.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.ui.view.TeamListView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * The user's groups from the server; the group chats' latest messages and the unread join
 * requests, by group id, from the IM service, kept current while the observers are registered.
 */
public class TeamListPresenter extends TeamBasePresenter<TeamListView> {

    private final TeamScoreApi api;
    /**
     * One unread join request per group id; a later one for the same group replaces the earlier.
     */
    private final Map<String, SystemMessage> systemMessages = new HashMap<>();

    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            if (view != null) {
                // Changed contacts go to the view as reported, unlike loadData, which keeps only
                // group sessions.
                view.onRecentContactsLoaded(recentContacts);
            }
        }
    };

    private final Observer<SystemMessage> systemMessageObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage message) {
            // Read requests and every other message type leave the map unchanged.
            if (message.getType() != SystemMessageType.ApplyJoinTeam || !message.isUnread()) {
                return;
            }
            // The map is updated even while no view is attached, so a view attached later gets it
            // on its next setSystemMessages.
            systemMessages.put(message.getTargetId(), message);
            if (view != null) {
                view.setSystemMessages(systemMessages);
                view.showContentState();
            }
        }
    };

    @Inject
    public TeamListPresenter(TeamScoreApi api) {
        this.api = api;
    }

    /**
     * showLoading is true for a first load or a retry (the loading dialog shows), false for a
     * pull to refresh.
     */
    public void loadTeams(boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        request(api.service.getMyTeams(), new Consumer<List<TeamInfo>>() {
            @Override
            public void accept(List<TeamInfo> teams) {
                view.hideLoading();
                view.onDataLoaded();
                // The list is handed to the view before the state is picked, even when it is null
                // or empty; a null list or zero teams give the empty state.
                view.showTeams(teams);
                if (teams == null || teams.isEmpty()) {
                    view.showEmptyState();
                } else {
                    view.showContentState();
                }
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.onDataLoaded();
                // The failure message itself is not shown, only the error state.
                view.showErrorState();
            }
        });
    }

    public void loadData() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(
                new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                        // Nothing happens when the query gives no list or the view has gone.
                        if (view == null || recents == null) {
                            return;
                        }
                        Map<String, RecentContact> map = new HashMap<>();
                        for (RecentContact recent : recents) {
                            // Only group sessions are kept, keyed by their contact id.
                            if (recent.getSessionType() == SessionTypeEnum.Team) {
                                map.put(recent.getContactId(), recent);
                            }
                        }
                        view.setRecentContacts(map);
                    }
                });
        List<SystemMessage> requests = NIMClient.getService(SystemMessageService.class).querySystemMessageByTypeBlock(
                Collections.singletonList(SystemMessageType.ApplyJoinTeam), 0, 100);
        if (requests != null) {
            for (SystemMessage message : requests) {
                if (message.isUnread()) {
                    systemMessages.put(message.getTargetId(), message);
                }
            }
        }
        view.setSystemMessages(systemMessages);
        // The group load starts after the join requests have been handed to the view, with the
        // loading dialog shown.
        loadTeams(true);
    }

    public void registerObservers(boolean register) {
        // true adds both observers, false removes the same instances.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, register);
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
    }
}
