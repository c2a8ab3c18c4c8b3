/*
 * Creates presenters for injection: get() calls the no-argument constructor and then runs the
 * members injector on the new object. Each call therefore returns a fresh instance with its fields
 * injected. The static create method only wraps a given injector in a factory.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter.com;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ComCoinNotEnoPresenter_Factory implements Factory<ComCoinNotEnoPresenter> {
    private final MembersInjector<ComCoinNotEnoPresenter> membersInjector;

    public ComCoinNotEnoPresenter_Factory(MembersInjector<ComCoinNotEnoPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public ComCoinNotEnoPresenter get() {
        ComCoinNotEnoPresenter instance = new ComCoinNotEnoPresenter();
        // Fields are injected only after construction, so the constructor cannot use injected
        // members.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ComCoinNotEnoPresenter> create(
            MembersInjector<ComCoinNotEnoPresenter> membersInjector) {
        return new ComCoinNotEnoPresenter_Factory(membersInjector);
    }
}
