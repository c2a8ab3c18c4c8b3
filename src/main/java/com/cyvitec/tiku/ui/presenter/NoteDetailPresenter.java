/*
 * Loads one learning note for the detail screen and sends the user's like or unlike for it.
 * loadNote shows the loading view, fetches the note through ApiService and hides loading on either
 * outcome. clickThumb posts the flipped thumb value through TeamScoreApi's service and reports it
 * to the view only after the server accepts it. The view is the only shared state: attachView sets
 * it, detachView clears it, and each callback checks it so a late reply after detach is ignored.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.team.GrpChanComment;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.ui.view.NoteDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * A learning note and its like: the like goes through the group screens' thumb call, which turns
 * the note's isThumb over (0 is a note the user likes).
 */
public class NoteDetailPresenter {
    private final ApiService apiService;
    private final TeamScoreApi teamApi;
    private NoteDetailView view;

    @Inject
    public NoteDetailPresenter(ApiService apiService, TeamScoreApi teamApi) {
        this.apiService = apiService;
        this.teamApi = teamApi;
    }

    public void attachView(NoteDetailView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void loadNote(String noteId) {
        if (view != null) {
            view.showLoading();
        }
        apiService.getNoteDetail(noteId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<GrpChanComment>>() {
                    @Override
                    protected void onSuccess(Result<GrpChanComment> result) {
                        if (view != null) {
                            view.hideLoading();
                            // A reply with a null res hides the loading view but shows nothing.
                            if (result.res != null) {
                                view.showNote(result.res);
                            }
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (view != null) {
                            view.hideLoading();
                            view.showToastMsg(e.sMessage);
                        }
                    }
                });
    }

    public void clickThumb(String noteId, int isThumb) {
        // 0 becomes 1 and any other value becomes 0: isThumb 0 sends thumb 1, while isThumb 1 (or
        // 2) sends thumb 0.
        final int thumb = isThumb == 0 ? 1 : 0;
        TreeMap<String, String> params = new TreeMap<>();
        params.put("nid", noteId);
        params.put("thumb", String.valueOf(thumb));
        // The same sorted map is both the posted fields and the input of
        // RequestHeaderUtil.postSign.
        teamApi.service.thumbNote(params, RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<Object>>() {
                    @Override
                    protected void onSuccess(Result<Object> result) {
                        if (view != null) {
                            // thumb is the value that was sent, not a field of the reply, so the
                            // screen learns its new state from what was requested once the call
                            // succeeds; a failure changes nothing beyond a toast.
                            view.onThumbResult(thumb);
                        }
                    }

                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (view != null) {
                            view.showToastMsg(e.sMessage);
                        }
                    }
                });
    }
}
