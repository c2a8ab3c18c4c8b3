/*
 * Supplies PlanOtherawardsPresenter instances for Dagger. get builds each one with the no-argument
 * constructor and immediately hands it to the members injector, so the presenter is returned fully
 * injected and a new object is produced on every call.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class PlanOtherawardsPresenter_Factory implements Factory<PlanOtherawardsPresenter> {

	private final MembersInjector<PlanOtherawardsPresenter> membersInjector;

	public PlanOtherawardsPresenter_Factory(MembersInjector<PlanOtherawardsPresenter> membersInjector) {
		this.membersInjector = membersInjector;
	}

	@Override
	public PlanOtherawardsPresenter get() {
		PlanOtherawardsPresenter instance = new PlanOtherawardsPresenter();
		// Skipping this step would return a presenter whose injected fields are still null.
		membersInjector.injectMembers(instance);
		return instance;
	}

	public static Factory<PlanOtherawardsPresenter> create(MembersInjector<PlanOtherawardsPresenter> membersInjector) {
		return new PlanOtherawardsPresenter_Factory(membersInjector);
	}
}
