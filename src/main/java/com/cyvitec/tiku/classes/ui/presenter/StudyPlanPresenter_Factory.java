/*
 * Hands out StudyPlanPresenter instances for Dagger. Each get call creates a new presenter and
 * runs the members injector on it, so the returned object already has its study service and base
 * fields.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class StudyPlanPresenter_Factory implements Factory<StudyPlanPresenter> {

	private final MembersInjector<StudyPlanPresenter> membersInjector;

	public StudyPlanPresenter_Factory(MembersInjector<StudyPlanPresenter> membersInjector) {
		this.membersInjector = membersInjector;
	}

	@Override
	public StudyPlanPresenter get() {
		StudyPlanPresenter instance = new StudyPlanPresenter();
		// Injection happens before the instance escapes, so callers never see a null
		// studyServiceApi.
		membersInjector.injectMembers(instance);
		return instance;
	}

	public static Factory<StudyPlanPresenter> create(MembersInjector<StudyPlanPresenter> membersInjector) {
		return new StudyPlanPresenter_Factory(membersInjector);
	}
}
