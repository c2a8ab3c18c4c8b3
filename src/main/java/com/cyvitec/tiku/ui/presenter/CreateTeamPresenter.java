/*
 * Sends a new group to the server as a signed form: its ids (cid, tid, eid, grade, uids), name,
 * intro and icon. A loading state shows while the request runs. A blank name stops the call with a
 * prompt before any request is made. On success the new group's id goes to the view as an int; on
 * failure the view shows the server's message. A view must be attached first, because it is used
 * without a null check.
 */
package com.cyvitec.tiku.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.ui.view.CreateTeamView;

import io.reactivex.functions.Consumer;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Creates a group of a grade's course and textbook version with its first members; a group needs
 * a name.
 */
public class CreateTeamPresenter extends TeamBasePresenter<CreateTeamView> {

    private final TeamScoreApi api;

    @Inject
    public CreateTeamPresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void createTeam(String courseId, String teachId, String version, String gradeId, String userIds,
                           String name, String intro, String icon) {
        // TextUtils.isEmpty treats null and "" alike, but a name made only of spaces passes this
        // check.
        if (TextUtils.isEmpty(name)) {
            view.showToastMsg("请输入小组名称");
            return;
        }
        view.showLoading();
        // postSign is given the same map that is sent as the body.
        TreeMap<String, String> params = form("cid", courseId, "tid", teachId, "eid", version, "grade", gradeId,
                "uids", userIds, "name", name, "intro", intro, "icon", icon);
        request(api.service.createTeam(params, RequestHeaderUtil.postSign(params)), new Consumer<TeamInfo>() {
            @Override
            public void accept(TeamInfo info) {
                view.hideLoading();
                // The id arrives as a string and is parsed, so "57" becomes 57; a non-numeric id
                // throws NumberFormatException.
                view.onTeamCreated(Integer.parseInt(info.id));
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
