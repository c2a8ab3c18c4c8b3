/*
 * Creates MyTrainingClassPresenter instances for Dagger. Each get call constructs a new presenter
 * and runs the members injector on it before returning it, so callers never see an uninjected
 * instance.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MyTrainingClassPresenter_Factory implements Factory<MyTrainingClassPresenter> {

	private final MembersInjector<MyTrainingClassPresenter> membersInjector;

	public MyTrainingClassPresenter_Factory(MembersInjector<MyTrainingClassPresenter> membersInjector) {
		this.membersInjector = membersInjector;
	}

	@Override
	public MyTrainingClassPresenter get() {
		MyTrainingClassPresenter instance = new MyTrainingClassPresenter();
		// This must run before return, or serviceApi and the base-class fields stay null.
		membersInjector.injectMembers(instance);
		return instance;
	}

	public static Factory<MyTrainingClassPresenter> create(MembersInjector<MyTrainingClassPresenter> membersInjector) {
		return new MyTrainingClassPresenter_Factory(membersInjector);
	}
}
