/*
 * Completes a PlanOtherawardsPresenter after construction. The supertype injector handles the
 * fields declared by BaseQkPresenter, here typed with a plain Activity. classServiceApi is then
 * pulled from its provider. The instance is required to be non-null, and the two injectors run in
 * a fixed order: supertype first, subclass field second.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.classes.api.ClassServiceApi;
import com.cyvitec.tiku.classes.ui.contract.PlanOtherawardsContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlanOtherawardsPresenter_MembersInjector implements MembersInjector<PlanOtherawardsPresenter> {

	private final MembersInjector<BaseQkPresenter<PlanOtherawardsContract.View , Activity>> supertypeInjector;

	private final Provider<ClassServiceApi> classServiceApiProvider;

	public PlanOtherawardsPresenter_MembersInjector(
			MembersInjector<BaseQkPresenter<PlanOtherawardsContract.View , Activity>> supertypeInjector ,
			Provider<ClassServiceApi> classServiceApiProvider) {
		this.supertypeInjector = supertypeInjector;
		this.classServiceApiProvider = classServiceApiProvider;
	}

	@Override
	public void injectMembers(PlanOtherawardsPresenter instance) {
		// Rejects a null instance before any provider is queried.
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Inherited members must be in place before this class's field is assigned, so this call
		// comes first.
		supertypeInjector.injectMembers(instance);
		// This is the only subclass field set; a new provider lookup happens for each injected
		// presenter.
		instance.classServiceApi = classServiceApiProvider.get();
	}

	public static MembersInjector<PlanOtherawardsPresenter> create(
			MembersInjector<BaseQkPresenter<PlanOtherawardsContract.View , Activity>> supertypeInjector ,
			Provider<ClassServiceApi> classServiceApiProvider) {
		return new PlanOtherawardsPresenter_MembersInjector(supertypeInjector , classServiceApiProvider);
	}
}
