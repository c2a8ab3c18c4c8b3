/*
 * Fills the injected state of a TrainingCampClockResultPresenter. It delegates first to the
 * BaseQkPresenter injector, which is typed on the contract's IView and
 * TrainingCampClockResultActivity, then sets studyServiceApi from its provider. A null instance
 * raises NullPointerException before any field is touched.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import com.cyvitec.tiku.classes.ui.activity.TrainingCampClockResultActivity;
import com.cyvitec.tiku.classes.ui.contract.TrainingCampClockResultContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingCampClockResultPresenter_MembersInjector implements MembersInjector<TrainingCampClockResultPresenter> {
    /**
     * Injects members declared on the base presenter. It is invoked ahead of this class's own
     * field assignment.
     */
    private final MembersInjector<BaseQkPresenter<TrainingCampClockResultContract.IView, TrainingCampClockResultActivity>> supertypeInjector;
    private final Provider<StudyServiceApi> studyServiceApiProvider;

    public TrainingCampClockResultPresenter_MembersInjector(MembersInjector<BaseQkPresenter<TrainingCampClockResultContract.IView, TrainingCampClockResultActivity>> supertypeInjector, Provider<StudyServiceApi> studyServiceApiProvider) {
        this.supertypeInjector = supertypeInjector;
        this.studyServiceApiProvider = studyServiceApiProvider;
    }

    @Override
    public void injectMembers(TrainingCampClockResultPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base members are injected first, so the supertype's state exists before the subclass
            // dependency is assigned.
            supertypeInjector.injectMembers(instance);
            // The provider is asked for a value once for every instance passed in.
            instance.studyServiceApi = studyServiceApiProvider.get();
        }
    }

    public static MembersInjector<TrainingCampClockResultPresenter> create(MembersInjector<BaseQkPresenter<TrainingCampClockResultContract.IView, TrainingCampClockResultActivity>> supertypeInjector, Provider<StudyServiceApi> studyServiceApiProvider) {
        return new TrainingCampClockResultPresenter_MembersInjector(supertypeInjector, studyServiceApiProvider);
    }
}
