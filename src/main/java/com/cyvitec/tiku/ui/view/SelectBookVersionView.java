package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.Edition;
import com.cyvitec.tiku.ui.contract.LoadingView;

import java.util.List;

/**
 * Choosing a course's textbook edition: the editions to choose from, and the channel opened once
 * the choice is saved.
 */
public interface SelectBookVersionView extends LoadingView {
    void showEditions(List<Edition> editionList);

    void openSubjectChannel();
}
