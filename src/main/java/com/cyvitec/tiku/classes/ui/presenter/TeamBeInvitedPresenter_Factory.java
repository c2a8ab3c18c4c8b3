/*
 * Provides TeamBeInvitedPresenter instances for Dagger. get constructs a presenter and runs the
 * members injector on it before returning, so every call gives back a new, already injected
 * object.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class TeamBeInvitedPresenter_Factory implements Factory<TeamBeInvitedPresenter> {

	private final MembersInjector<TeamBeInvitedPresenter> membersInjector;

	public TeamBeInvitedPresenter_Factory(MembersInjector<TeamBeInvitedPresenter> membersInjector) {
		this.membersInjector = membersInjector;
	}

	@Override
	public TeamBeInvitedPresenter get() {
		TeamBeInvitedPresenter instance = new TeamBeInvitedPresenter();
		// Without this call the returned presenter would have a null studyServiceApi.
		membersInjector.injectMembers(instance);
		return instance;
	}

	public static Factory<TeamBeInvitedPresenter> create(MembersInjector<TeamBeInvitedPresenter> membersInjector) {
		return new TeamBeInvitedPresenter_Factory(membersInjector);
	}
}
