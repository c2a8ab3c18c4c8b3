/*
 * Posts a group record through two kinds of request. uploadImage sends one local picture per call
 * and hands the upload result back together with that local path. postSign saves the record as a
 * signed form: its ids, point ids, recommend flag, text, picture paths and voice. Both requests
 * report failure through onSignFailed.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.ComUploadImg;
import com.cyvitec.tiku.lib.entity.team.NoteInfo;
import com.cyvitec.tiku.ui.view.GroupSignView;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Uploads a record's pictures one by one, then saves the record: the group, grade, course,
 * textbook and its points, whether others may see it recommended, the note and the pictures'
 * paths.
 */
public class GroupSignPresenter extends TeamBasePresenter<GroupSignView> {

    private final TeamScoreApi api;
    private final CommonServiceApi commonServiceApi;

    @Inject
    public GroupSignPresenter(TeamScoreApi api, CommonServiceApi commonServiceApi) {
        this.api = api;
        this.commonServiceApi = commonServiceApi;
    }

    /**
     * No loading state is shown for an upload. The local path is passed back with the result,
     * which ties each result to its picture even when several uploads overlap.
     */
    public void uploadImage(final String local) {
        request(commonServiceApi.commUploadImg(local, "1"), new Consumer<ComUploadImg>() {
            @Override
            public void accept(ComUploadImg uploadImg) {
                view.onImageUploaded(local, uploadImg);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.onSignFailed(msg);
            }
        });
    }

    public void postSign(String teamId, String grade, String courseId, String editionId, String bookId,
                         String pointIds, String recommend, String content, String images, String voice) {
        view.showLoading();
        // All ten values go into one map, and postSign is given the same map that is sent.
        TreeMap<String, String> params = form("gid", teamId, "grade", grade, "cid", courseId, "eid", editionId,
                "bid", bookId, "oids", pointIds, "recommend", recommend, "content", content, "image", images,
                "voice", voice);
        request(api.service.addNote(params, RequestHeaderUtil.postSign(params)), new Consumer<NoteInfo>() {
            @Override
            public void accept(NoteInfo note) {
                view.hideLoading();
                // The saved note's id is what the view gets on success.
                view.onSignSuccess(note.id);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.onSignFailed(msg);
            }
        });
    }
}
