/*
 * Keeps one group's detail screen in step with the server and the IM service; setTeamId must come
 * first, since the detail request, the join request count and both observers match on that id. A
 * successful load caches the detail for loadMembers and shows it, then recounts unread join
 * requests and sets the unread flag from the recent contacts. While registered, the observers
 * repeat those two updates as the IM service reports changes.
 */
package com.cyvitec.tiku.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.team.TeamDetail;
import com.cyvitec.tiku.ui.view.TeamDetailView;
import com.cyvitec.tiku.util.UserSession;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * A group's details and members from the server (the owner manages it), the requests to join it
 * waiting in the IM service, and removing a member or leaving.
 */
public class TeamDetailPresenter extends TeamBasePresenter<TeamDetailView> {

    private final TeamScoreApi api;
    private final UserSession userSession;
    private String teamId;
    /**
     * The last successful detail, null before the first one arrives.
     */
    private TeamDetail detail;

    private final Observer<SystemMessage> systemMessageObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage message) {
            // Every system message type for this group triggers a recount; refreshNewMemberCount
            // itself keeps only join requests.
            if (view != null && TextUtils.equals(teamId, message.getTargetId())) {
                refreshNewMemberCount();
            }
        }
    };

    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            for (RecentContact recent : recentContacts) {
                if (view != null && TextUtils.equals(teamId, recent.getContactId())) {
                    view.setUnreadVisible(recent.getUnreadCount() > 0);
                }
            }
        }
    };

    @Inject
    public TeamDetailPresenter(TeamScoreApi api, UserSession userSession) {
        this.api = api;
        this.userSession = userSession;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void registerObservers(boolean register) {
        // The same observer instances are passed both times, so a call with false removes what a
        // call with true added.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
        NIMClient.getService(com.netease.nimlib.sdk.msg.MsgServiceObserve.class)
                .observeRecentContact(recentContactObserver, register);
    }

    public void loadTeamDetail(boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }
        request(api.service.getTeamDetail(teamId), new Consumer<TeamDetail>() {
            @Override
            public void accept(TeamDetail result) {
                detail = result;
                view.hideLoading();
                view.onDataLoaded();
                // The first argument is true only when the group info's uid equals the session's
                // uid.
                view.showTeamInfo(TextUtils.equals(result.info.uid, userSession.getUid()), result.info);
                view.showMembers(result.user);
                refreshNewMemberCount();
                List<RecentContact> recents = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
                // Reuses the observer so the first unread flag follows the same rule as later
                // updates; a null query result becomes an empty list, so the loop sees nothing
                // instead of failing.
                recentContactObserver.onEvent(recents == null ? new ArrayList<RecentContact>() : recents);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.onDataLoaded();
                view.showToastMsg(msg);
            }
        });
    }

    public void loadMembers() {
        // Shows the cached members without a request; before the first successful load it does
        // nothing.
        if (detail != null) {
            view.showMembers(detail.user);
        }
    }

    public void refreshMembers() {
        loadTeamDetail(false);
    }

    public void refreshNewMemberCount() {
        int count = 0;
        // Only the first 100 join requests (offset 0, limit 100) are examined. Example: 3 unread
        // for this group, 2 unread for another group and 1 read for this one give a count of 3.
        List<SystemMessage> messages = NIMClient.getService(SystemMessageService.class).querySystemMessageByTypeBlock(
                Collections.singletonList(SystemMessageType.ApplyJoinTeam), 0, 100);
        if (messages != null) {
            for (SystemMessage message : messages) {
                if (message.isUnread() && TextUtils.equals(teamId, message.getTargetId())) {
                    count++;
                }
            }
        }
        // The view is called without a null check, so callers need an attached view; the shown
        // callers either check first or run inside a request callback.
        view.showNewMemberCount(count);
    }

    /**
     * The owner removes a member at position; a member (position -1) leaves the group.
     */
    public void removeMember(String teamId, String uid, final int position, boolean isMaster) {
        view.showLoading();
        TreeMap<String, String> params = form("gid", teamId, "uid", uid);
        // The removal call is used only for the owner with a position of 0 or more; otherwise, for
        // the owner with -1 or any member at any position, the quit call is used. Both get the
        // same signed form with gid and uid, and the teamId parameter, not the field, names the
        // group.
        request((isMaster && position >= 0 ? api.service.removeMember(params, RequestHeaderUtil.postSign(params))
                : api.service.quitTeam(params, RequestHeaderUtil.postSign(params))), new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                view.hideLoading();
                // The position passes through unchanged, so a leave reports -1.
                view.onMemberRemoved(position);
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
