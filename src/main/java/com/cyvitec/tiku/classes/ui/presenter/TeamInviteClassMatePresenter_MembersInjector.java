/*
 * Fills the injected state of a TeamInviteClassMatePresenter. It first delegates to the
 * BaseQkPresenter supertype injector, then sets studyServiceApi from its provider. A null instance
 * is rejected with NullPointerException before anything is injected.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.classes.ui.contract.TeamInviteClassmateContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamInviteClassMatePresenter_MembersInjector implements MembersInjector<TeamInviteClassMatePresenter> {
    /**
     * Handles the base presenter's injected members. It is run before this class's own field is
     * assigned.
     */
    private final MembersInjector<BaseQkPresenter<TeamInviteClassmateContract.View, Activity>> supertypeInjector;
    private final Provider<StudyServiceApi> studyServiceApiProvider;

    public TeamInviteClassMatePresenter_MembersInjector(MembersInjector<BaseQkPresenter<TeamInviteClassmateContract.View, Activity>> supertypeInjector, Provider<StudyServiceApi> studyServiceApiProvider) {
        this.supertypeInjector = supertypeInjector;
        this.studyServiceApiProvider = studyServiceApiProvider;
    }

    @Override
    public void injectMembers(TeamInviteClassMatePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields of the supertype are filled first, then the subclass field, so base state
            // exists by the time the presenter's own dependency is set.
            supertypeInjector.injectMembers(instance);
            // The provider is asked for a value once per injected instance.
            instance.studyServiceApi = studyServiceApiProvider.get();
        }
    }

    public static MembersInjector<TeamInviteClassMatePresenter> create(MembersInjector<BaseQkPresenter<TeamInviteClassmateContract.View, Activity>> supertypeInjector, Provider<StudyServiceApi> studyServiceApiProvider) {
        return new TeamInviteClassMatePresenter_MembersInjector(supertypeInjector, studyServiceApiProvider);
    }
}
