/*
 * Dagger factory for the presenter: get() builds a presenter with its no-argument constructor,
 * then runs the members injector on it, so every instance has its injected fields filled before it
 * is returned. create wraps a given injector in a new factory.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter.dub;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CheSynCourseRecordPresenter_Factory
        implements Factory<CheSynCourseRecordPresenter> {
    private final MembersInjector<CheSynCourseRecordPresenter> membersInjector;

    public CheSynCourseRecordPresenter_Factory(
            MembersInjector<CheSynCourseRecordPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public CheSynCourseRecordPresenter get() {
        CheSynCourseRecordPresenter presenter = new CheSynCourseRecordPresenter();
        membersInjector.injectMembers(presenter);
        return presenter;
    }

    public static Factory<CheSynCourseRecordPresenter> create(
            MembersInjector<CheSynCourseRecordPresenter> membersInjector) {
        return new CheSynCourseRecordPresenter_Factory(membersInjector);
    }
}
