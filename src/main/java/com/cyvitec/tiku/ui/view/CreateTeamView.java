package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * Creating a group: told the new group's id.
 */
public interface CreateTeamView extends LoadingView {
    void onTeamCreated(int teamId);
}
