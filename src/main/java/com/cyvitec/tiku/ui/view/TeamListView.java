package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.ui.contract.LoadView;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;
import java.util.Map;

/**
 * The user's groups, with each group chat's latest message and the join requests waiting in it.
 */
public interface TeamListView extends LoadView {
    void showTeams(List<TeamInfo> teams);

    void setRecentContacts(Map<String, RecentContact> recentContactMap);

    void onRecentContactsLoaded(List<RecentContact> recentContacts);

    void setSystemMessages(Map<String, SystemMessage> systemMessages);
}
