package com.cyvitec.tiku.ui.view;

/**
 * A screen listing learning notes: told when a like on a note went through (thumb is the note's
 * new like state).
 */
public interface LearningNoteView extends BaseView {
    void onThumbResult(String noteId, int thumb);
}
