package com.cyvitec.neteaseim.cache;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Teams read from the IM's local store, kept once read. clear() drops them on sign-out.
 */
public class TeamDataCache {

    private static final TeamDataCache instance = new TeamDataCache();

    private final Map<String, Team> teams = new HashMap<>();

    public static TeamDataCache getInstance() {
        return instance;
    }

    public synchronized Team getTeamById(String teamId) {
        Team team = teams.get(teamId);
        if (team == null) {
            team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
            if (team != null) {
                teams.put(teamId, team);
            }
        }
        return team;
    }

    /**
     * The member's nick in the team, else the user's name, else the account; the current user is
     * named like anyone else.
     */
    public String getDisplayNameWithoutMe(String teamId, String account) {
        TeamMember member = NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, account);
        if (member != null && !TextUtils.isEmpty(member.getTeamNick())) {
            return member.getTeamNick();
        }
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
        if (user != null && !TextUtils.isEmpty(user.getName())) {
            return user.getName();
        }
        return account;
    }

    public synchronized void clear() {
        teams.clear();
    }
}
