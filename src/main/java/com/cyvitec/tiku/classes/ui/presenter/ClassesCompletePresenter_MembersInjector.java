/*
 * Fills the injectable fields of a completion presenter. The base presenter's fields are filled
 * first through the supertype injector, then the user service field and the study service field,
 * each from its own provider. create() is a static shortcut to the constructor.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import com.cyvitec.tiku.classes.ui.activity.ClassesCompleteActivity;
import com.cyvitec.tiku.classes.ui.contract.ClassesCompleteContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassesCompletePresenter_MembersInjector implements MembersInjector<ClassesCompletePresenter> {
  private final MembersInjector<BaseQkPresenter<ClassesCompleteContract.View, ClassesCompleteActivity>> supertypeInjector;

  private final Provider<UserServiceApi> userServiceApiProvider;

  private final Provider<StudyServiceApi> serviceApiProvider;

  public ClassesCompletePresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<ClassesCompleteContract.View, ClassesCompleteActivity>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<StudyServiceApi> serviceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
    this.serviceApiProvider = serviceApiProvider;
  }

  @Override
  public void injectMembers(ClassesCompletePresenter instance) {
    // A null target fails at once with a NullPointerException, before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields go first, so everything the base injector wires is in place before the two
    // service fields are set.
    supertypeInjector.injectMembers(instance);
    // Each provider get() is made once per injected instance; whether the two services are shared
    // with other objects is up to the providers.
    instance.userServiceApi = userServiceApiProvider.get();
    instance.serviceApi = serviceApiProvider.get();
  }

  public static MembersInjector<ClassesCompletePresenter> create(
      MembersInjector<BaseQkPresenter<ClassesCompleteContract.View, ClassesCompleteActivity>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<StudyServiceApi> serviceApiProvider) {
    return new ClassesCompletePresenter_MembersInjector(supertypeInjector, userServiceApiProvider, serviceApiProvider);
  }
}
