/*
 * Builds RnAiWrongVideoPresenter instances for Dagger. get runs the no-argument constructor and
 * then passes the new object to the stored members injector, so injected fields are set before
 * return. create is a static shortcut returning a new factory.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class RnAiWrongVideoPresenter_Factory
        implements Factory<RnAiWrongVideoPresenter> {
    private final MembersInjector<RnAiWrongVideoPresenter> membersInjector;

    public RnAiWrongVideoPresenter_Factory(
            MembersInjector<RnAiWrongVideoPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public RnAiWrongVideoPresenter get() {
        RnAiWrongVideoPresenter instance = new RnAiWrongVideoPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<RnAiWrongVideoPresenter> create(
            MembersInjector<RnAiWrongVideoPresenter> membersInjector) {
        return new RnAiWrongVideoPresenter_Factory(membersInjector);
    }
}
