/*
 * Dagger factory for the presenter: create wraps a members injector, and each get call builds a
 * new presenter with the no-argument constructor and then injects its members.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnMathTrainingUnitPresenter_Factory implements Factory<RnMathTrainingUnitPresenter> {
    private final MembersInjector<RnMathTrainingUnitPresenter> membersInjector;

    public RnMathTrainingUnitPresenter_Factory(MembersInjector<RnMathTrainingUnitPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public RnMathTrainingUnitPresenter get() {
        RnMathTrainingUnitPresenter rnMathTrainingUnitPresenter = new RnMathTrainingUnitPresenter();
        // Injection runs after construction, so injected members are set before the caller
        // receives the instance.
        membersInjector.injectMembers(rnMathTrainingUnitPresenter);
        return rnMathTrainingUnitPresenter;
    }

    public static Factory<RnMathTrainingUnitPresenter> create(MembersInjector<RnMathTrainingUnitPresenter> membersInjector) {
        return new RnMathTrainingUnitPresenter_Factory(membersInjector);
    }
}
