/*
 * Dagger factory for TrainingCampClockResultPresenter. get constructs the presenter with its empty
 * constructor and then hands it to the members injector, so studyServiceApi is assigned before the
 * instance is returned.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TrainingCampClockResultPresenter_Factory implements Factory<TrainingCampClockResultPresenter> {
    private final MembersInjector<TrainingCampClockResultPresenter> membersInjector;

    public TrainingCampClockResultPresenter_Factory(MembersInjector<TrainingCampClockResultPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public TrainingCampClockResultPresenter get() {
        TrainingCampClockResultPresenter instance = new TrainingCampClockResultPresenter();
        // Must run before the return, since the constructor sets nothing and getTrainingCampReport
        // dereferences the injected service.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<TrainingCampClockResultPresenter> create(MembersInjector<TrainingCampClockResultPresenter> membersInjector) {
        return new TrainingCampClockResultPresenter_Factory(membersInjector);
    }
}
