/*
 * Builds SettingsPresenter instances for the dependency graph: get() calls the no-argument
 * constructor and then runs the stored MembersInjector. Each presenter it returns therefore
 * already holds its service APIs.
 */
package com.cyvitec.tiku.base.ui.presenter.setting;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
    private final MembersInjector<SettingsPresenter> membersInjector;

    public SettingsPresenter_Factory(MembersInjector<SettingsPresenter> membersInjector) {

        this.membersInjector = membersInjector;
    }

    @Override
    public SettingsPresenter get() {
        SettingsPresenter instance = new SettingsPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SettingsPresenter> create(MembersInjector<SettingsPresenter> membersInjector) {

        return new SettingsPresenter_Factory(membersInjector);
    }
}
