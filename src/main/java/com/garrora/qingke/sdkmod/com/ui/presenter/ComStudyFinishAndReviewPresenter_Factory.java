/*
 * Dagger factory for ComStudyFinishAndReviewPresenter: get() builds a new instance with the no-arg
 * constructor and applies the stored members injector before returning it, and the static create
 * method wraps an injector in a new factory.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ComStudyFinishAndReviewPresenter_Factory implements Factory<ComStudyFinishAndReviewPresenter> {
    private final MembersInjector<ComStudyFinishAndReviewPresenter> membersInjector;

    public ComStudyFinishAndReviewPresenter_Factory(MembersInjector<ComStudyFinishAndReviewPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public ComStudyFinishAndReviewPresenter get() {
        ComStudyFinishAndReviewPresenter instance = new ComStudyFinishAndReviewPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ComStudyFinishAndReviewPresenter> create(MembersInjector<ComStudyFinishAndReviewPresenter> membersInjector) {
        return new ComStudyFinishAndReviewPresenter_Factory(membersInjector);
    }
}
