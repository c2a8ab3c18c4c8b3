/*
 * Fills the injectable fields of a MyClassesPresenter for Dagger. injectMembers first passes the
 * instance to the injector for its BaseQkPresenter supertype, then sets studyServiceApi from the
 * provider, so base-class members are filled before the subclass field. The static create method
 * only wraps the two collaborators in a new injector.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import com.cyvitec.tiku.classes.ui.activity.MyClassesActivity;
import com.cyvitec.tiku.classes.ui.contract.MyClassesContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyClassesPresenter_MembersInjector implements MembersInjector<MyClassesPresenter> {

	private final MembersInjector<BaseQkPresenter<MyClassesContract.View , MyClassesActivity>> supertypeInjector;

	private final Provider<StudyServiceApi> studyServiceApiProvider;

	public MyClassesPresenter_MembersInjector(
			MembersInjector<BaseQkPresenter<MyClassesContract.View , MyClassesActivity>> supertypeInjector ,
			Provider<StudyServiceApi> studyServiceApiProvider) {
		this.supertypeInjector = supertypeInjector;
		this.studyServiceApiProvider = studyServiceApiProvider;
	}

	@Override
	public void injectMembers(MyClassesPresenter instance) {
		// A null instance fails fast here, before either injection step touches anything.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The supertype goes first so inherited members are set before this class's own field.
		supertypeInjector.injectMembers(instance);
		// The provider is asked on every injectMembers call, so its binding alone decides whether
		// presenters share one StudyServiceApi.
		instance.studyServiceApi = studyServiceApiProvider.get();
	}

	public static MembersInjector<MyClassesPresenter> create(
			MembersInjector<BaseQkPresenter<MyClassesContract.View , MyClassesActivity>> supertypeInjector ,
			Provider<StudyServiceApi> studyServiceApiProvider) {
		return new MyClassesPresenter_MembersInjector(supertypeInjector , studyServiceApiProvider);
	}
}
