/*
 * Loads a course's textbook editions and saves the one the user picks. Each call shows the loading
 * indicator first and hides it in both the success and the failure callback. A failure shows the
 * server's message as a toast. A successful save carries no body, and the view is simply told to
 * open the subject channel.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.team.EditionEntity;
import com.cyvitec.tiku.ui.view.SelectBookVersionView;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * A course's textbook editions, and saving the user's choice; once saved the view opens the
 * course's channel.
 */
public class SelectBookVersionPresenter extends TeamBasePresenter<SelectBookVersionView> {

    private final ApiService apiService;

    @Inject
    public SelectBookVersionPresenter(ApiService apiService) {
        this.apiService = apiService;
    }

    /**
     * Passes only entity.edition to the view, so any other fields of EditionEntity are not used
     * here.
     */
    public void loadEditions(String cid) {
        view.showLoading();
        request(apiService.getEditions(cid), new Consumer<EditionEntity>() {
            @Override
            public void accept(EditionEntity entity) {
                view.hideLoading();
                view.showEditions(entity.edition);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.showToastMsg(msg);
            }
        });
    }

    public void saveEdition(String cid, String editionId) {
        view.showLoading();
        // cid and the chosen edition go under cid and eid; the same map is both sent and passed to
        // postSign.
        TreeMap<String, String> params = form("cid", cid, "eid", editionId);
        request(apiService.saveEdition(params, RequestHeaderUtil.postSign(params)), new Consumer<Void>() {
            @Override
            public void accept(Void o) {
                // The response body is Void, so completing the request is the only signal that the
                // save worked.
                view.hideLoading();
                view.openSubjectChannel();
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
