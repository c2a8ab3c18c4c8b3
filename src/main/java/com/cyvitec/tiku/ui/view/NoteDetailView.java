package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.team.GrpChanComment;
import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * One learning note with its like and comment counts.
 */
public interface NoteDetailView extends LoadingView {
    void showNote(GrpChanComment note);

    /**
     * The like went through; thumb is the note's new like state.
     */
    void onThumbResult(int thumb);
}
