package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.TeamDetail;
import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * A group's page for someone outside it: the group, and the outcome of asking to join.
 */
public interface LearnGroupView extends LoadingView {
    void hideApplyButton();

    void onDetailLoaded(TeamDetail data);

    void showError(String message);
}
