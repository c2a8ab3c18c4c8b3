package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.GroupPoint;
import com.cyvitec.tiku.lib.entity.team.SituationData;
import com.cyvitec.tiku.ui.contract.LoadingView;

import java.util.List;

/**
 * A group's learning: its grades and textbooks, and a textbook's knowledge points.
 */
public interface SituationView extends LoadingView {
    void showSituation(SituationData data);

    void showEmpty();

    void showPoints(List<GroupPoint> points);
}
