/*
 * Dagger factory for ComStudyRewardPresenter. Each get() call builds a new presenter with the
 * no-argument constructor and then applies the stored MembersInjector before returning it.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ComStudyRewardPresenter_Factory  implements Factory<ComStudyRewardPresenter> {
    private final MembersInjector<ComStudyRewardPresenter> membersInjector;

    public ComStudyRewardPresenter_Factory(MembersInjector<ComStudyRewardPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public ComStudyRewardPresenter get() {
        ComStudyRewardPresenter instance = new ComStudyRewardPresenter();
        // Injection runs only after construction, so injected members are still unset while the
        // constructor body executes.
        membersInjector.injectMembers(instance);
        return instance;
    }
    public static Factory<ComStudyRewardPresenter> create(MembersInjector<ComStudyRewardPresenter> membersInjector) {
        // Static entry point equivalent to calling the constructor with the same injector.
        return new ComStudyRewardPresenter_Factory(membersInjector);
    }

}
