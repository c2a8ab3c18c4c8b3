/*
 * Dagger factory whose get() calls MainPresenter's no-argument constructor and then fills its
 * @Inject fields through the MembersInjector it was given, so every call returns a new, fully
 * injected presenter.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * MainPresenter factory
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final MembersInjector<MainPresenter> membersInjector;

    public MainPresenter_Factory(MembersInjector<MainPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public MainPresenter get() {
        MainPresenter presenter = new MainPresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<MainPresenter> create(
            MembersInjector<MainPresenter> membersInjector) {
        return new MainPresenter_Factory(membersInjector);
    }
}
