/*
 * Runs the server-side group search and decides how a picked group opens. search rejects an empty
 * key with a toast. Otherwise it shows loading and maps the answer to the empty or content state.
 * A failure shows the error state, and its message is dropped. checkTeam asks the NIM team service
 * for the group and tells the view whether it is one of the user's own groups.
 */
package com.cyvitec.tiku.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.cyvitec.tiku.ui.view.TeamSearchView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

/**
 * Searches groups by name or number. A group the user is in opens as its chat.
 */
public class TeamSearchPresenter extends TeamBasePresenter<TeamSearchView> {

    private final TeamScoreApi api;

    @Inject
    public TeamSearchPresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void search(String key) {
        if (TextUtils.isEmpty(key)) {
            view.showToastMsg("请输入搜索内容");
            return;
        }
        view.showLoading();
        request(api.service.searchTeams(key), new Consumer<List<TeamInfo>>() {
            @Override
            public void accept(List<TeamInfo> teams) {
                view.hideLoading();
                // A null list is treated like an empty one, so either gives the empty state.
                if (teams == null || teams.isEmpty()) {
                    view.showEmptyState();
                } else {
                    view.showContentState();
                    view.showTeams(teams);
                }
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                view.showErrorState();
            }
        });
    }

    public void checkTeam(String teamId) {
        // The Team is returned directly to this thread; a null result is passed on as not the
        // user's group.
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
        view.openTeam(teamId, team != null && team.isMyTeam());
    }
}
