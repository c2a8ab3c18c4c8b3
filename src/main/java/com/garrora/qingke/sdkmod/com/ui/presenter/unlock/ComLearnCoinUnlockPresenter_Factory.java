/*
 * Builds unlock presenters for injection: get() constructs a new instance with the no-argument
 * constructor and then lets the members injector set its injected fields. create is the static way
 * to wrap an injector in this factory, and each get() call yields a separate presenter.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter.unlock;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ComLearnCoinUnlockPresenter_Factory implements Factory<ComLearnCoinUnlockPresenter> {
    private final MembersInjector<ComLearnCoinUnlockPresenter> membersInjector;

    public ComLearnCoinUnlockPresenter_Factory(
            MembersInjector<ComLearnCoinUnlockPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public ComLearnCoinUnlockPresenter get() {
        ComLearnCoinUnlockPresenter instance = new ComLearnCoinUnlockPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ComLearnCoinUnlockPresenter> create(
            MembersInjector<ComLearnCoinUnlockPresenter> membersInjector) {
        return new ComLearnCoinUnlockPresenter_Factory(membersInjector);
    }
}
