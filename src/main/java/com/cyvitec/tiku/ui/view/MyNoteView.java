package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.MyNoteEntity;
import com.cyvitec.tiku.ui.contract.LoadView;

/**
 * The user's notes, by course.
 */
public interface MyNoteView extends LoadView {
    void showNotes(MyNoteEntity entity);
}
