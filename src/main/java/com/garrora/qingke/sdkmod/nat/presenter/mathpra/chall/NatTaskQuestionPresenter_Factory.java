/*
 * Dagger Factory for NatTaskQuestionPresenter: get builds a new presenter, whose constructor
 * presets the submit defaults, then runs the members injector from create on it, so each call
 * returns a separate instance with its own courseSubmitInfo and bossWrongArray state.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.chall;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final  class NatTaskQuestionPresenter_Factory implements Factory<NatTaskQuestionPresenter> {
    private final MembersInjector<NatTaskQuestionPresenter> membersInjector;

    public NatTaskQuestionPresenter_Factory(MembersInjector<NatTaskQuestionPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public NatTaskQuestionPresenter get() {
        NatTaskQuestionPresenter instance = new NatTaskQuestionPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<NatTaskQuestionPresenter> create(MembersInjector<NatTaskQuestionPresenter> membersInjector) {
        return new NatTaskQuestionPresenter_Factory(membersInjector);
    }
}
