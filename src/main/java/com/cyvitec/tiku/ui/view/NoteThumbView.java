package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.Thumb;
import com.cyvitec.tiku.lib.entity.team.NoteListEntity;
import com.cyvitec.tiku.ui.contract.LoadView;

import java.util.List;

/**
 * A knowledge point's notes: a page of notes, the user's likes, a like given or taken back (thumb
 * 0 is liked), and a note row's taps.
 */
public interface NoteThumbView extends LoadView {
    void onThumbClick(String noteId, int isthumb);

    void onThumbResult(String noteId, int isThumb);

    void showNoteList(NoteListEntity entity);

    void openNoteDetail(String id, int position);

    void onMessage(String msg);

    void showThumbs(List<Thumb> ts);
}
