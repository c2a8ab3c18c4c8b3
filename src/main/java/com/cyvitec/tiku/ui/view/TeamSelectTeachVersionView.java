package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.TeachVer;
import com.cyvitec.tiku.ui.contract.LoadView;

import java.util.List;

/**
 * Choosing a group's textbook, then its versions.
 */
public interface TeamSelectTeachVersionView extends LoadView {
    void showTeachVersions(List<TeachVer> teachVers);
}
