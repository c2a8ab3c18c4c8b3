/*
 * Loads the friends who can be picked for a course group and checks each pick with the server
 * before accepting it. loadFriends shows loading and maps the list to the empty, content or error
 * state. addPerson asks the server about one uid. If the answer's no list holds that uid, the view
 * gets a toast and the whole no list to drop. Otherwise the friend is added. Both calls end the
 * loading on success and on failure.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.lib.entity.team.TeamSelectPerson;
import com.cyvitec.tiku.lib.entity.team.TeamUserCheck;
import com.cyvitec.tiku.ui.view.TeamSelectPersonView;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

/**
 * The user's friends who may be chosen for a new group of a course; a friend already in a group of
 * that course (listed in the server's "no") may not.
 */
public class TeamSelectPersonPresenter extends TeamBasePresenter<TeamSelectPersonView> {

    private final TeamScoreApi api;

    @Inject
    public TeamSelectPersonPresenter(TeamScoreApi api) {
        this.api = api;
    }

    public void loadFriends(String gradeId, String courseId) {
        view.showLoading();
        request(api.service.getFriends(gradeId, courseId), new Consumer<List<TeamSelectPerson>>() {
            @Override
            public void accept(List<TeamSelectPerson> persons) {
                view.hideLoading();
                if (persons == null || persons.isEmpty()) {
                    view.showEmptyState();
                } else {
                    view.showContentState();
                    view.showPersons(persons);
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

    public void addPerson(String courseId, final TeamSelectPerson person) {
        view.showLoading();
        request(api.service.checkUsers(courseId, person.uid), new Consumer<TeamUserCheck>() {
            @Override
            public void accept(TeamUserCheck check) {
                view.hideLoading();
                // A null answer, a null no list, or a no list without this uid all count as
                // allowed. Example: picking u with no holding u and v toasts and hands the view
                // both u and v.
                if (check != null && check.no != null && check.no.contains(person.uid)) {
                    view.showToastMsg("该好友已加入本学科的小组");
                    view.onPersonsRemoved(check.no);
                } else {
                    view.onPersonAdded(person);
                }
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.hideLoading();
                // A failed check adds nothing and only shows the server's message.
                view.showToastMsg(msg);
            }
        });
    }
}
