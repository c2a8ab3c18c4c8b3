/*
 * Serves the group record screen through TeamScoreApi: loadSignData fetches a textbook's knowledge
 * points for the group, showing and hiding the loading indicator around the call, and
 * remindUnsignedUsers posts a signed reminder request. Every failure appears as a toast with the
 * server's message.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.team.GroupPointEntity;
import com.cyvitec.tiku.ui.view.SignPointView;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * A group's knowledge points of one textbook (bid "0" for the group's first) for a record, and a
 * reminder to the members who have not recorded today.
 */
public class SignPresenter extends TeamBasePresenter<SignPointView> {

    private final TeamScoreApi api;

    @Inject
    public SignPresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void loadSignData(String teamId, String bookId) {
        view.showLoading();
        // Both ids are passed through as given; the whole entity goes to the view.
        request(api.service.getSignPoints(teamId, bookId), new Consumer<GroupPointEntity>() {
            @Override
            public void accept(GroupPointEntity entity) {
                view.hideLoading();
                view.showSignData(entity);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.showToastMsg(msg);
            }
        });
    }

    public void remindUnsignedUsers(String teamId) {
        // The group id is sent under the key gid.
        TreeMap<String, String> params = form("gid", teamId);
        request(api.service.remindSign(params, RequestHeaderUtil.postSign(params)), new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                // The response body is ignored; success only shows the short reminded toast.
                view.showToastMsg("已提醒");
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.showToastMsg(msg);
            }
        });
    }
}
