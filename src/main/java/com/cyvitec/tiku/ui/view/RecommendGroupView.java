/*
 * The presenter shows loading through LoadingView, then reports either the recommended groups as a
 * list or an error message as text.
 */
package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.RecommendGroup;
import com.cyvitec.tiku.ui.contract.LoadingView;

import java.util.List;

/**
 * The groups recommended for a course.
 */
public interface RecommendGroupView extends LoadingView {
    void showError(String msg);

    void showGroups(List<RecommendGroup> groups);
}
