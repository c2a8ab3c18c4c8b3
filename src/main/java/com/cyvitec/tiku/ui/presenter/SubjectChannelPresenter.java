/*
 * Runs a subject channel page using two APIs: ApiService for the channel content, editions and the
 * study room, and TeamScoreApi for the likes, which also needs the session token. changeEdition
 * links two calls: once the new edition is saved, it tells the view and reloads the channel's
 * first page with that edition. The channel load and the like list give the view no loading
 * indicator. The edition save and the study room lookup show it and hide it in both outcomes.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Thumb;
import com.cyvitec.tiku.lib.entity.study.StudyRoom;
import com.cyvitec.tiku.lib.entity.team.Edition;
import com.cyvitec.tiku.lib.entity.team.EditionEntity;
import com.cyvitec.tiku.lib.entity.team.GrpChanEntity;
import com.cyvitec.tiku.ui.view.SubjectChannelContentView;
import com.cyvitec.tiku.util.UserSession;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * A subject's channel: a page of the course's notes with its course and recommended group, the
 * user's likes and liking a note (a like state of 0 is liked), the course's editions and switching
 * to another (then the first page again), and the course's study room.
 */
public class SubjectChannelPresenter extends TeamBasePresenter<SubjectChannelContentView> {

    /**
     * Used for the channel, editions and study room.
     */
    private final ApiService apiService;
    /**
     * Used for the user's like list and for liking a note.
     */
    private final TeamScoreApi teamApi;
    /**
     * Supplies the token for the like list request.
     */
    private final UserSession userSession;

    @Inject
    public SubjectChannelPresenter(ApiService apiService, TeamScoreApi teamApi, UserSession userSession) {
        this.apiService = apiService;
        this.teamApi = teamApi;
        this.userSession = userSession;
    }

    /**
     * All four values are sent as strings: psize is the page size and skip the offset, for example
     * "20" and "0" for the first page.
     */
    public void loadChannel(String psize, String skip, String cid, String editionId) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("psize", psize);
        params.put("skip", skip);
        params.put("cid", cid);
        params.put("eid", editionId);
        request(apiService.getSubjectChannel(params), new Consumer<GrpChanEntity>() {
            @Override
            public void accept(GrpChanEntity entity) {
                // onDataLoaded comes first in both branches, ending whatever loading state the
                // view shows, then the content or error state is set.
                view.onDataLoaded();
                view.showContentState();
                view.onEntityLoaded(entity);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.onDataLoaded();
                view.showErrorState();
            }
        });
    }

    public void loadThumbs() {
        // The like list is fetched with the session token; a failure is ignored and the view keeps
        // its current likes.
        request(teamApi.service.getThumbs(userSession.getToken()), new Consumer<List<Thumb>>() {
            @Override
            public void accept(List<Thumb> thumbs) {
                view.onThumbsLoaded(thumbs);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
            }
        });
    }

    /**
     * noteId is final so the callback can report which note changed.
     */
    public void changeThumb(final String noteId, int isThumb) {
        // The state is flipped before sending: isThumb 0 sends thumb 1, and any other value, such
        // as 1 or 2, sends 0.
        final int thumb = isThumb == 0 ? 1 : 0;
        TreeMap<String, String> params = form("nid", noteId, "thumb", String.valueOf(thumb));
        request(teamApi.service.thumbNote(params, RequestHeaderUtil.postSign(params)), new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The view gets the value that was sent, not one read back from the server.
                view.onThumbResult(noteId, thumb);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.showToastMsg(msg);
            }
        });
    }

    /**
     * Unlike changeEdition, this shows no loading indicator; only entity.edition reaches the view.
     */
    public void loadEditions(String cid) {
        request(apiService.getEditions(cid), new Consumer<EditionEntity>() {
            @Override
            public void accept(EditionEntity entity) {
                view.onEditionsLoaded(entity.edition);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.showToastMsg(msg);
            }
        });
    }

    /**
     * Saves the chosen edition for the course and, on success, reloads the channel with it.
     */
    public void changeEdition(final String cid, final Edition edition) {
        view.showLoading();
        // Only edition.id is sent, under eid, together with the course id.
        TreeMap<String, String> params = form("cid", cid, "eid", edition.id);
        request(apiService.saveEdition(params, RequestHeaderUtil.postSign(params)), new Consumer<Void>() {
            @Override
            public void accept(Void o) {
                view.hideLoading();
                // The view learns the new edition before the reload starts, then the first page of
                // 20 notes is requested with the new edition id.
                view.onEditionChanged(edition);
                loadChannel("20", "0", cid, edition.id);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.showToastMsg(msg);
            }
        });
    }

    /**
     * Fetches the course's study room and passes it to onRoomClick, the view's handler for opening
     * a room.
     */
    public void loadStudyRoom(String cid) {
        view.showLoading();
        request(apiService.getStudyRoom(cid), new Consumer<StudyRoom>() {
            @Override
            public void accept(StudyRoom room) {
                view.hideLoading();
                view.onRoomClick(room);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.showToastMsg(msg);
            }
        });
    }
}
