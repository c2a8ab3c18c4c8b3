/*
 * Produces SelectPlanRemindPresenter objects for Dagger. get calls the no-argument constructor,
 * lets the members injector fill the injectable fields, and returns the result, so each call
 * yields a separate, already injected presenter.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SelectPlanRemindPresenter_Factory implements Factory<SelectPlanRemindPresenter> {

	private final MembersInjector<SelectPlanRemindPresenter> membersInjector;

	public SelectPlanRemindPresenter_Factory(MembersInjector<SelectPlanRemindPresenter> membersInjector) {
		this.membersInjector = membersInjector;
	}

	@Override
	public SelectPlanRemindPresenter get() {
		SelectPlanRemindPresenter instance = new SelectPlanRemindPresenter();
		// Construction and injection are kept together here so callers never receive a half-built
		// presenter.
		membersInjector.injectMembers(instance);
		return instance;
	}

	public static Factory<SelectPlanRemindPresenter> create(MembersInjector<SelectPlanRemindPresenter> membersInjector) {
		return new SelectPlanRemindPresenter_Factory(membersInjector);
	}
}
