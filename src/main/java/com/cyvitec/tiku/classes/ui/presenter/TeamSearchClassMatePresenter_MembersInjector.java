/*
 * Fills the injected state of a TeamSearchClassMatePresenter. It first delegates to the
 * BaseQkPresenter supertype injector, then assigns studyServiceApi from its provider. A null
 * instance is rejected with NullPointerException before any injection happens.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.classes.ui.contract.TeamSearchClassmateContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamSearchClassMatePresenter_MembersInjector implements MembersInjector<TeamSearchClassMatePresenter> {
    /**
     * Injects the base presenter's members. It is always invoked before this class's own field is
     * set.
     */
    private final MembersInjector<BaseQkPresenter<TeamSearchClassmateContract.View, Activity>> supertypeInjector;
    private final Provider<StudyServiceApi> studyServiceApiProvider;

    public TeamSearchClassMatePresenter_MembersInjector(MembersInjector<BaseQkPresenter<TeamSearchClassmateContract.View, Activity>> supertypeInjector, Provider<StudyServiceApi> studyServiceApiProvider) {
        this.supertypeInjector = supertypeInjector;
        this.studyServiceApiProvider = studyServiceApiProvider;
    }

    @Override
    public void injectMembers(TeamSearchClassMatePresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Supertype members are filled first, so base state is in place before the subclass
            // dependency is assigned.
            supertypeInjector.injectMembers(instance);
            // The provider is queried once for each instance being injected.
            instance.studyServiceApi = studyServiceApiProvider.get();
        }
    }

    public static MembersInjector<TeamSearchClassMatePresenter> create(MembersInjector<BaseQkPresenter<TeamSearchClassmateContract.View, Activity>> supertypeInjector, Provider<StudyServiceApi> studyServiceApiProvider) {
        return new TeamSearchClassMatePresenter_MembersInjector(supertypeInjector, studyServiceApiProvider);
    }
}
