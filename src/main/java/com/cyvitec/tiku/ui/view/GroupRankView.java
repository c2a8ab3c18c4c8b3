package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.GroupRank;
import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * The groups of a course's textbook, ranked.
 */
public interface GroupRankView extends LoadingView {
    void onLoadFailed();

    void onRankLoaded(GroupRank rank);
}
