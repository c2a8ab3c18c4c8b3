/*
 * Dagger factory for TeamInviteClassMatePresenter. get builds a presenter with its empty
 * constructor, then runs the members injector so the injected field is set before the instance is
 * returned.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TeamInviteClassMatePresenter_Factory implements Factory<TeamInviteClassMatePresenter> {
    private final MembersInjector<TeamInviteClassMatePresenter> membersInjector;

    public TeamInviteClassMatePresenter_Factory(MembersInjector<TeamInviteClassMatePresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public TeamInviteClassMatePresenter get() {
        TeamInviteClassMatePresenter instance = new TeamInviteClassMatePresenter();
        // Injection has to follow construction, because the presenter's constructor sets nothing
        // and studyServiceApi is null until this call.
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<TeamInviteClassMatePresenter> create(MembersInjector<TeamInviteClassMatePresenter> membersInjector) {
        return new TeamInviteClassMatePresenter_Factory(membersInjector);
    }
}
