package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.TeamBook;
import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.ui.contract.LoadView;

import java.util.List;

/**
 * The owner's group settings: the group with its textbooks, and the settings saved.
 */
public interface TeamSetView extends LoadView {
    void onSaveSuccess();

    void showTeamInfo(List<TeamBook> teamBooks, TeamInfo teamInfo);
}
