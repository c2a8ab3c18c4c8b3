/*
 * Injects a MyTrainingClassPresenter in two steps. The BaseQkPresenter supertype injector fills
 * the inherited members, then serviceApi is taken from its provider. Both collaborators are fixed
 * at construction, and create is only a static shortcut to the constructor. The same injector can
 * be reused for any number of presenters.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import com.cyvitec.tiku.classes.ui.activity.MyTrainingClassActivity;
import com.cyvitec.tiku.classes.ui.contract.MyTrainingClassesContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTrainingClassPresenter_MembersInjector implements
		MembersInjector<MyTrainingClassPresenter> {
	private final MembersInjector<BaseQkPresenter<MyTrainingClassesContract.View , MyTrainingClassActivity>> supertypeInjector;
	private final Provider<StudyServiceApi> serviceApiProvider;

	public MyTrainingClassPresenter_MembersInjector(

			MembersInjector<BaseQkPresenter<MyTrainingClassesContract.View , MyTrainingClassActivity>> supertypeInjector,

			Provider<StudyServiceApi> serviceApiProvider) {
		this.supertypeInjector = supertypeInjector;
		this.serviceApiProvider = serviceApiProvider;
	}

	@Override
	public void injectMembers(MyTrainingClassPresenter instance) {
		// A null target throws before any provider is queried.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The superclass members are injected first, so they are already set when this class's own
		// field is assigned.
		supertypeInjector.injectMembers(instance);
		// A fresh provider lookup happens for each presenter injected; sharing depends on how the
		// provider is bound.
		instance.serviceApi = serviceApiProvider.get();
	}

	public static MembersInjector<MyTrainingClassPresenter> create(

			MembersInjector<BaseQkPresenter<MyTrainingClassesContract.View , MyTrainingClassActivity>> supertypeInjector,

			Provider<StudyServiceApi> serviceApiProvider) {
		return new MyTrainingClassPresenter_MembersInjector(supertypeInjector , serviceApiProvider);
	}
}
