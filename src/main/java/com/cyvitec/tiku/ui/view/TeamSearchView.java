package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.ui.contract.LoadView;

import java.util.List;

/**
 * Searching groups: the groups found, and a group to open, as its chat for a member or else its
 * page.
 */
public interface TeamSearchView extends LoadView {
    void openTeam(String id, boolean isMessage);

    void showTeams(List<TeamInfo> result);
}
