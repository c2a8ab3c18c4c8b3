package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.ui.contract.LoadView;

import java.util.List;

/**
 * The list of groups the user has applied to; onLoadMore asks for it again.
 */
public interface ApplyView extends LoadView {
    void showTeams(List<TeamInfo> teams);

    void onLoadMore();
}
