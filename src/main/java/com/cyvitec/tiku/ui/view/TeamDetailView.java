package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.lib.entity.team.TeamMember;
import com.cyvitec.tiku.ui.contract.LoadView;

import java.util.List;

/**
 * A group's profile for its members: the group, its members, the requests waiting to join, and a
 * member removed (position -1: the user left).
 */
public interface TeamDetailView extends LoadView {
    void onMemberRemoved(int position);

    void showMembers(List<TeamMember> members);

    void setUnreadVisible(boolean visible);

    void showTeamInfo(boolean isMaster, TeamInfo teamInfo);

    void showNewMemberCount(int count);
}
