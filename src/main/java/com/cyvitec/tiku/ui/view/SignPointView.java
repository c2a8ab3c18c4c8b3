package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.GroupPointEntity;
import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * Choosing the knowledge points to record: a textbook's points, the group's textbooks, and who
 * has not recorded today.
 */
public interface SignPointView extends LoadingView {
    void showSignData(GroupPointEntity data);
}
