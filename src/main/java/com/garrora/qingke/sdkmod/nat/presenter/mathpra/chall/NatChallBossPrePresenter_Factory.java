/*
 * Dagger Factory for NatChallBossPrePresenter: each get call builds a new presenter with the
 * no-argument constructor and then passes it to the members injector from create, so every caller
 * gets a fresh object with its injected fields already set.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.chall;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final  class NatChallBossPrePresenter_Factory implements Factory<NatChallBossPrePresenter> {
    private final MembersInjector<NatChallBossPrePresenter> membersInjector;

    public NatChallBossPrePresenter_Factory(MembersInjector<NatChallBossPrePresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public NatChallBossPrePresenter get() {
        NatChallBossPrePresenter instance = new NatChallBossPrePresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<NatChallBossPrePresenter> create(MembersInjector<NatChallBossPrePresenter> membersInjector) {
        return new NatChallBossPrePresenter_Factory(membersInjector);
    }
}
