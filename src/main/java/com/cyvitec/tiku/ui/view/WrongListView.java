package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.wrong.WrongList;
import com.cyvitec.tiku.ui.contract.LoadView;

/**
 * The wrong-question book: one row per course that has wrong questions.
 */
public interface WrongListView extends LoadView {
    void showWrongList(WrongList wrongList);

    /**
     * No course has wrong questions left.
     */
    void clearWrongList();
}
