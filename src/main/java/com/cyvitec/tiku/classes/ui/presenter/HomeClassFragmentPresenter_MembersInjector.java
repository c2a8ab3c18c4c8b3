/*
 * Fills the @Inject fields of a HomeClassFragmentPresenter. The fields declared by BaseQkPresenter
 * go through the supertype injector first, then the user and study service fields are set from
 * their providers. Each injectMembers call asks each provider for a value, so whether presenters
 * share service instances depends on how those providers are scoped.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.classes.ui.contract.HomeClassContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeClassFragmentPresenter_MembersInjector implements MembersInjector<HomeClassFragmentPresenter> {
  private final MembersInjector<BaseQkPresenter<HomeClassContract.View, Fragment>> supertypeInjector;

  private final Provider<UserServiceApi> userServiceApiProvider;

  private final Provider<StudyServiceApi> studyServiceApiProvider;

  public HomeClassFragmentPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<HomeClassContract.View, Fragment>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
    this.studyServiceApiProvider = studyServiceApiProvider;
  }

  @Override
  public void injectMembers(HomeClassFragmentPresenter instance) {
    // A null target is rejected with NullPointerException before any injector or provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are set before the subclass fields.
    supertypeInjector.injectMembers(instance);
    instance.userServiceApi = userServiceApiProvider.get();
    instance.studyServiceApi = studyServiceApiProvider.get();
  }

  /**
   * Static entry point that only wraps the three given arguments in a new injector.
   */
  public static MembersInjector<HomeClassFragmentPresenter> create(
      MembersInjector<BaseQkPresenter<HomeClassContract.View, Fragment>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<StudyServiceApi> studyServiceApiProvider) {
    return new HomeClassFragmentPresenter_MembersInjector(supertypeInjector, userServiceApiProvider, studyServiceApiProvider);
  }
}
