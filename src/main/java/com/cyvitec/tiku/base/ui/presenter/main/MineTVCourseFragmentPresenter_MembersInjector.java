/*
 * Fills the injectable fields of a MineTVCourseFragmentPresenter in a fixed order. The supertype
 * injector sets the fields declared in BaseQkPresenter first. Then the home and TV interaction
 * service APIs are taken from their providers and written straight into the presenter's fields.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.api.TVInteractionServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.MineTVCourseContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineTVCourseFragmentPresenter_MembersInjector
    implements MembersInjector<MineTVCourseFragmentPresenter> {
  /**
   * Injector for the fields declared in BaseQkPresenter, typed with this presenter's view and
   * Fragment types.
   */
  private final MembersInjector<BaseQkPresenter<MineTVCourseContract.View, Fragment>>
      supertypeInjector;

  private final Provider<HomeServiceApi> homeServiceApiProvider;

  private final Provider<TVInteractionServiceApi> tvIntServiceApiProvider;

  public MineTVCourseFragmentPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<MineTVCourseContract.View, Fragment>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider,
      Provider<TVInteractionServiceApi> tvIntServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
    this.tvIntServiceApiProvider = tvIntServiceApiProvider;
  }

  @Override
  public void injectMembers(MineTVCourseFragmentPresenter instance) {
    // A null target fails at once, before the supertype injector or any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are injected before this class's own, so inherited state is in place when
    // the subclass fields are assigned.
    supertypeInjector.injectMembers(instance);
    // Each injection asks the providers again, so whether presenters share one API instance
    // depends on the providers, not on this class.
    instance.homeServiceApi = homeServiceApiProvider.get();
    instance.tvIntServiceApi = tvIntServiceApiProvider.get();
  }

  public static MembersInjector<MineTVCourseFragmentPresenter> create(
      MembersInjector<BaseQkPresenter<MineTVCourseContract.View, Fragment>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider,
      Provider<TVInteractionServiceApi> tvIntServiceApiProvider) {
    return new MineTVCourseFragmentPresenter_MembersInjector(
        supertypeInjector, homeServiceApiProvider, tvIntServiceApiProvider);
  }
}
