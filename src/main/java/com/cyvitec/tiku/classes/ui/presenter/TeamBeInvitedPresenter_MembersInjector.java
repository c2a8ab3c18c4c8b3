/*
 * Injects a TeamBeInvitedPresenter in a fixed order. The supertype injector fills the members
 * declared in BaseQkPresenter, parameterised with a plain Activity. Then studyServiceApi is set
 * from its provider. Both collaborators are fixed at construction, and create simply calls the
 * constructor.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.classes.ui.contract.TeamBeInviteContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TeamBeInvitedPresenter_MembersInjector implements MembersInjector<TeamBeInvitedPresenter> {

	private final MembersInjector<BaseQkPresenter<TeamBeInviteContract.View , Activity>> supertypeInjector;

	private final Provider<StudyServiceApi> studyServiceApiProvider;

	public TeamBeInvitedPresenter_MembersInjector(
			MembersInjector<BaseQkPresenter<TeamBeInviteContract.View , Activity>> supertypeInjector ,
			Provider<StudyServiceApi> studyServiceApiProvider) {
		this.supertypeInjector = supertypeInjector;
		this.studyServiceApiProvider = studyServiceApiProvider;
	}

	@Override
	public void injectMembers(TeamBeInvitedPresenter instance) {
		// Throws right away for a null presenter, before any provider is consulted.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Base-class members are filled first, so inherited state is ready when the subclass field
		// is set.
		supertypeInjector.injectMembers(instance);
		// The provider is queried once for each injected presenter.
		instance.studyServiceApi = studyServiceApiProvider.get();
	}

	public static MembersInjector<TeamBeInvitedPresenter> create(
			MembersInjector<BaseQkPresenter<TeamBeInviteContract.View , Activity>> supertypeInjector ,
			Provider<StudyServiceApi> studyServiceApiProvider) {
		return new TeamBeInvitedPresenter_MembersInjector(supertypeInjector , studyServiceApiProvider);
	}
}
