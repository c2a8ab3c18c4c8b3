/*
 * Saves a member's profile in one group by posting a signed form to the server and reporting the
 * outcome to the attached view. updateProfile checks the name, shows loading, builds the form with
 * the inherited form helper and passes the call to the inherited request helper. Both the success
 * and the failure callback end the loading before the view is told.
 */
package com.cyvitec.tiku.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.ui.view.TeamProfileView;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Saves the user's name, introduction and picture in a group; the name may not be empty.
 */
public class TeamProfilePresenter extends TeamBasePresenter<TeamProfileView> {

    private final TeamScoreApi api;

    @Inject
    public TeamProfilePresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void updateProfile(String teamId, String account, String name, String intro, String avatar) {
        if (TextUtils.isEmpty(name)) {
            view.showToastMsg("请输入你在小组里的名字");
            return;
        }
        view.showLoading();
        // Keys pair with the arguments in order: gid teamId, accid account, uname name, intro
        // intro, onpic avatar. Only the name is checked before this point.
        TreeMap<String, String> params = form("gid", teamId, "accid", account, "uname", name, "intro", intro,
                "onpic", avatar);
        // The signature is computed from the same map that is sent, so the map must be complete
        // first.
        request(api.service.updateProfile(params, RequestHeaderUtil.postSign(params)), new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                view.hideLoading();
                view.onProfileUpdated();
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
