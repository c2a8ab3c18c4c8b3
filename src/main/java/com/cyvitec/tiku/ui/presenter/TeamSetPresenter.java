/*
 * Loads a group's details for its settings screen and saves edited settings back as one signed
 * form. loadTeamInfo hands the detail's book and info parts to the view together. saveTeam checks
 * the name before any request, then posts every field at once. Each request ends the loading in
 * both callbacks. A failed load shows the error state; a failed save shows a toast with the
 * server's message.
 */
package com.cyvitec.tiku.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.team.TeamDetail;
import com.cyvitec.tiku.ui.view.TeamSetView;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Loads a group's settings and saves the owner's changes; a group needs a name.
 */
public class TeamSetPresenter extends TeamBasePresenter<TeamSetView> {

    private final TeamScoreApi api;

    @Inject
    public TeamSetPresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void loadTeamInfo(String teamId) {
        view.showLoading();
        request(api.service.getTeamDetail(teamId), new Consumer<TeamDetail>() {
            @Override
            public void accept(TeamDetail detail) {
                view.hideLoading();
                view.showContentState();
                view.showTeamInfo(detail.book, detail.info);
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                // A failed load leaves no settings shown, only the error state.
                view.showErrorState();
            }
        });
    }

    public void saveTeam(String teamId, String courseId, String teachId, String versionIds, String gradeId,
                         String name, String intro, String icon) {
        if (TextUtils.isEmpty(name)) {
            view.showToastMsg("请输入小组名称");
            return;
        }
        view.showLoading();
        // Keys pair with the arguments in order: gid teamId, cid courseId, tid teachId, eid
        // versionIds, grade gradeId, then name, intro and icon. versionIds goes as a single string
        // in whatever form the caller built it.
        TreeMap<String, String> params = form("gid", teamId, "cid", courseId, "tid", teachId, "eid", versionIds,
                "grade", gradeId, "name", name, "intro", intro, "icon", icon);
        // The signature covers exactly this map, so no field may be added after it is computed.
        request(api.service.updateTeam(params, RequestHeaderUtil.postSign(params)), new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                view.hideLoading();
                view.onSaveSuccess();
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
