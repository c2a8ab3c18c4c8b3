/*
 * Loads the study tab's home data and a subject's editions through TeamScoreApi, and keeps a
 * one-time guide flag in UserSession. loadStudyRoom drives a refresh and a full loading page: both
 * callbacks end the refresh, then show either the content or a network error. loadEdition uses the
 * smaller loading indicator and reports failure as a toast.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.api.TeamScoreApi;
import com.cyvitec.tiku.lib.entity.study.StudyHome;
import com.cyvitec.tiku.lib.entity.team.EditionEntity;
import com.cyvitec.tiku.ui.view.StudyRoomView;
import com.cyvitec.tiku.util.UserSession;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

/**
 * The study tab: its banners and subjects (with the loading page on a first load or a retry), a
 * subject's editions with the one the user has set, and the tab's guide shown once.
 */
public class StudyRoomPresenter extends TeamBasePresenter<StudyRoomView> {

    private final TeamScoreApi api;
    private final UserSession userSession;

    @Inject
    public StudyRoomPresenter(TeamScoreApi api, UserSession userSession) {
        this.api = api;
        this.userSession = userSession;
    }

    /**
     * With show false the current screen stays in place while the request runs; the full loading
     * view appears only when show is true.
     */
    public void loadStudyRoom(boolean show) {
        if (show) {
            view.showLoadingView();
        }
        request(api.service.getStudyRoom(), new Consumer<StudyHome>() {
            @Override
            public void accept(StudyHome home) {
                // The refresh is finished before anything else in both branches, so a
                // pull-to-refresh indicator is always stopped.
                view.finishRefresh();
                view.showContent();
                // Ads are passed on only when the list is non-empty, and categories only when
                // non-null, so in those cases the view keeps whatever it showed before.
                if (home.ads != null && !home.ads.isEmpty()) {
                    view.onAdsLoaded(home.ads);
                }
                if (home.list != null) {
                    view.onCategoriesLoaded(home.list);
                }
            }
        }, new Consumer<String>() {
            @Override
            public void accept(String msg) {
                view.finishRefresh();
                // Any failure replaces the content with the network error page.
                view.showNetworkError();
            }
        });
    }

    public void loadEdition(String cid) {
        view.showLoading();
        request(api.service.getEditions(cid), new Consumer<EditionEntity>() {
            @Override
            public void accept(EditionEntity entity) {
                view.hideLoading();
                // The whole EditionEntity goes to the view, not only its edition list.
                view.onEditionLoaded(entity);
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
     * Reads the study tab guide flag kept in UserSession.
     */
    public boolean isGuideShown() {
        return userSession.isStudyRoomGuideShown();
    }

    /**
     * Records the guide as shown in UserSession, the same object isGuideShown reads.
     */
    public void setGuideShown() {
        userSession.setStudyRoomGuideShown(true);
    }
}
