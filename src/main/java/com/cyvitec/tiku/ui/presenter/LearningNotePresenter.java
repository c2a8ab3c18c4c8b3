/*
 * Loads a knowledge point's notes page by page, loads the notes the user has liked, and toggles a
 * like, feeding a NoteThumbView. Each method passes one server call to the inherited request
 * helper with a success consumer and an error consumer, and only those consumers touch the view.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Thumb;
import com.cyvitec.tiku.lib.entity.team.NoteListEntity;
import com.cyvitec.tiku.ui.view.NoteThumbView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * The notes of a knowledge point by page, the notes the user likes, and liking a note or taking
 * the like back (thumb 0 is liked, 1 is not).
 */
public class LearningNotePresenter extends TeamBasePresenter<NoteThumbView> {

    private final TeamScoreApi api;

    @Inject
    public LearningNotePresenter(TeamScoreApi api) {
        this.api = api;
    }

    /**
     * skip is the offset of the first note to fetch, so skip 0 is the first page; it decides
     * whether an empty or failed reply replaces the whole screen or only ends paging.
     */
    public void loadNotes(String pointId, int pageSize, final int skip) {
        request(api.service.getPointNotes(pointId, skip, pageSize), new Consumer<NoteListEntity>() {
            @Override
            public void accept(NoteListEntity entity) {
                view.onDataLoaded();
                boolean empty = entity.list == null || entity.list.isEmpty();
                // An empty first page shows the empty state; an empty later page, such as skip 40,
                // keeps the list on screen and only tells the view paging is over.
                if (skip == 0 && empty) {
                    view.showEmptyState();
                    return;
                }
                view.showContentState();
                if (empty) {
                    view.onNoMoreData();
                    return;
                }
                view.showNoteList(entity);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.onDataLoaded();
                // A first-page failure has no list to keep, so the error state is shown; a later
                // page's failure leaves the loaded notes and only shows the message.
                if (skip == 0) {
                    view.showErrorState();
                } else {
                    view.showToastMsg(msg);
                }
            }
        });
    }

    public void loadThumbs(String token) {
        request(api.service.getThumbs(token), new Consumer<List<Thumb>>() {
            @Override
            public void accept(List<Thumb> thumbs) {
                view.showThumbs(thumbs);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
            }
        });
    }

    public void clickThumb(final String noteId, int isThumb) {
        // Sends the opposite of the note's current state: isThumb 0 (liked) sends 1, any other
        // value sends 0, and on success the view gets the value that was sent.
        final int thumb = isThumb == 0 ? 1 : 0;
        TreeMap<String, String> params = form("nid", noteId, "thumb", String.valueOf(thumb));
        request(api.service.thumbNote(params, RequestHeaderUtil.postSign(params)), new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                view.onThumbResult(noteId, thumb);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.showToastMsg(msg);
            }
        });
    }
}
