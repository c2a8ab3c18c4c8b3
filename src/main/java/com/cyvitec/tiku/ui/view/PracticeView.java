package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.SyncCourse;

/**
 * The practice page: whether practice follows a textbook, and a change of it saved or refused.
 */
public interface PracticeView extends BaseView {
    void onSyncSuccess(SyncCourse response);

    void onSyncFailed();

    void onBookUpdated(String response);

    void onUpdateBookFailed();
}
