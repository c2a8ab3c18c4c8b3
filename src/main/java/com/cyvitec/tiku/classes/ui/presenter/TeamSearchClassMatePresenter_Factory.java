/*
 * Dagger factory for TeamSearchClassMatePresenter. get creates the presenter with its empty
 * constructor and then runs the members injector, so studyServiceApi is set before the instance is
 * handed out.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TeamSearchClassMatePresenter_Factory implements Factory<TeamSearchClassMatePresenter> {
    private final MembersInjector<TeamSearchClassMatePresenter> membersInjector;

    public TeamSearchClassMatePresenter_Factory(MembersInjector<TeamSearchClassMatePresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public TeamSearchClassMatePresenter get() {
        TeamSearchClassMatePresenter instance = new TeamSearchClassMatePresenter();
        // This must run before returning, because the constructor sets no fields and the service
        // reference would otherwise be null.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<TeamSearchClassMatePresenter> create(MembersInjector<TeamSearchClassMatePresenter> membersInjector) {
        return new TeamSearchClassMatePresenter_Factory(membersInjector);
    }
}
