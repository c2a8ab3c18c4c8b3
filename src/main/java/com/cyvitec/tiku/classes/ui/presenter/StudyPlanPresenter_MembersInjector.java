/*
 * Performs field injection on a StudyPlanPresenter. The BaseQkPresenter supertype injector runs
 * first, then studyServiceApi is assigned from its provider, so StudyPlanPresenter's own field is
 * set after all inherited state. A null target is refused. create is only a static route to the
 * constructor with the same two arguments.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import com.cyvitec.tiku.classes.ui.activity.StudyPlanActivity;
import com.cyvitec.tiku.classes.ui.contract.StudyPlanContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyPlanPresenter_MembersInjector implements MembersInjector<StudyPlanPresenter> {

	private final MembersInjector<BaseQkPresenter<StudyPlanContract.View , StudyPlanActivity>> supertypeInjector;

	private final Provider<StudyServiceApi> studyServiceApiProvider;

	public StudyPlanPresenter_MembersInjector(
			MembersInjector<BaseQkPresenter<StudyPlanContract.View , StudyPlanActivity>> supertypeInjector ,
			Provider<StudyServiceApi> studyServiceApiProvider) {
		this.supertypeInjector = supertypeInjector;
		this.studyServiceApiProvider = studyServiceApiProvider;
	}

	@Override
	public void injectMembers(StudyPlanPresenter instance) {
		// This guard ensures neither injector ever receives a null presenter.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The order is fixed: inherited members are injected before this class's own field.
		supertypeInjector.injectMembers(instance);
		// A separate provider lookup happens for each presenter; whether the service is shared
		// depends on the binding.
		instance.studyServiceApi = studyServiceApiProvider.get();
	}

	public static MembersInjector<StudyPlanPresenter> create(
			MembersInjector<BaseQkPresenter<StudyPlanContract.View , StudyPlanActivity>> supertypeInjector ,
			Provider<StudyServiceApi> studyServiceApiProvider) {
		return new StudyPlanPresenter_MembersInjector(supertypeInjector , studyServiceApiProvider);
	}
}
