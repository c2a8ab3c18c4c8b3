/*
 * Dagger factory for TrainingClassPlanPresenter. get creates the presenter with its empty
 * constructor and then runs the members injector, so both service fields are set before the
 * instance is returned.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TrainingClassPlanPresenter_Factory implements Factory<TrainingClassPlanPresenter> {
    private final MembersInjector<TrainingClassPlanPresenter> membersInjector;

    public TrainingClassPlanPresenter_Factory(MembersInjector<TrainingClassPlanPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public TrainingClassPlanPresenter get() {
        TrainingClassPlanPresenter instance = new TrainingClassPlanPresenter();
        // Needed before returning, because the constructor leaves the injected services null.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<TrainingClassPlanPresenter> create(MembersInjector<TrainingClassPlanPresenter> membersInjector) {
        return new TrainingClassPlanPresenter_Factory(membersInjector);
    }
}
