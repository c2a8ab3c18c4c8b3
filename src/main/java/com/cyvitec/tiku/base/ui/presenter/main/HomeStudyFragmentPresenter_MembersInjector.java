/*
 * Dagger members injector for HomeStudyFragmentPresenter. It runs the BaseQkPresenter superclass
 * injector first, then sets the presenter's three package-private fields from their providers. All
 * four collaborators are passed to the constructor or create and are reused for every injection.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.HomeStudyContract;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeStudyFragmentPresenter_MembersInjector implements MembersInjector<HomeStudyFragmentPresenter> {
  /**
   * Injects the fields declared on the BaseQkPresenter superclass for this view and fragment type.
   */
  private final MembersInjector<BaseQkPresenter<HomeStudyContract.View, Fragment>> supertypeInjector;
  private final Provider<HomeServiceApi> homeServiceApiProvider;
  private final Provider<CommonServiceApi> commonServiceApiProvider;
  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public HomeStudyFragmentPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<HomeStudyContract.View, Fragment>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider,
      Provider<CommonServiceApi> commonServiceApiProvider,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.homeServiceApiProvider = homeServiceApiProvider;
    this.commonServiceApiProvider = commonServiceApiProvider;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(HomeStudyFragmentPresenter instance) {
    // A null target fails at once with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before the subclass fields.
    supertypeInjector.injectMembers(instance);
    // Each field is assigned directly, which is possible because the presenter declares it
    // package-private in the same package. A provider is queried once per injection.
    instance.homeServiceApi = homeServiceApiProvider.get();
    instance.commonServiceApi = commonServiceApiProvider.get();
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  public static MembersInjector<HomeStudyFragmentPresenter> create(
      MembersInjector<BaseQkPresenter<HomeStudyContract.View, Fragment>> supertypeInjector,
      Provider<HomeServiceApi> homeServiceApiProvider,
      Provider<CommonServiceApi> commonServiceApiProvider,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new HomeStudyFragmentPresenter_MembersInjector(supertypeInjector, homeServiceApiProvider, commonServiceApiProvider, settingPrefHelperProvider);
  }
}
