/*
 * Fills the injectable fields of a MainPresenter from a set of providers. The constructor, or the
 * static create method, stores one injector for the BaseQkPresenter supertype plus one provider
 * per dependency. injectMembers runs the supertype injector first and then assigns the presenter's
 * own fields, calling get() on a provider once per field at the moment of injection. The
 * SettingPrefHelper provider feeds two different fields.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.contract.main.MainContract;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.StaticDataServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  /**
   * Injects the fields declared on BaseQkPresenter; it runs before any MainPresenter field is set.
   */
  private final MembersInjector<BaseQkPresenter<MainContract.View, MainActivity>> supertypeInjector;

  private final Provider<StaticDataServiceApi> dataServiceApiProvider;

  private final Provider<CommonServiceApi> commonServiceApiProvider;

  /**
   * Serves both the setting and helper fields of MainPresenter. Each field receives the object
   * from its own get() call, so whether they share one instance depends on how this provider is
   * bound.
   */
  private final Provider<SettingPrefHelper> helperAndSettingProvider;

  private final Provider<GuideOneSettingHelper> guideSettingProvider;

  private final Provider<UserServiceApi> userServiceApiProvider;

  private final Provider<HomeServiceApi> homeServiceApiProvider;

  public MainPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<MainContract.View, MainActivity>> supertypeInjector,
      Provider<StaticDataServiceApi> dataServiceApiProvider,
      Provider<CommonServiceApi> commonServiceApiProvider,
      Provider<SettingPrefHelper> helperAndSettingProvider,
      Provider<GuideOneSettingHelper> guideSettingProvider,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    this.supertypeInjector = supertypeInjector;
    this.dataServiceApiProvider = dataServiceApiProvider;
    this.commonServiceApiProvider = commonServiceApiProvider;
    this.helperAndSettingProvider = helperAndSettingProvider;
    this.guideSettingProvider = guideSettingProvider;
    this.userServiceApiProvider = userServiceApiProvider;
    this.homeServiceApiProvider = homeServiceApiProvider;
  }

  @Override
  public void injectMembers(MainPresenter instance) {
    // A null target is rejected with a NullPointerException before any provider is touched, so no
    // get() call happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members come first so they are in place before the subclass fields are written.
    supertypeInjector.injectMembers(instance);
    instance.dataServiceApi = dataServiceApiProvider.get();
    instance.commonServiceApi = commonServiceApiProvider.get();
    instance.setting = helperAndSettingProvider.get();
    instance.guideSetting = guideSettingProvider.get();
    instance.userServiceApi = userServiceApiProvider.get();
    // This is a second get() on the same provider already used for the setting field above.
    instance.helper = helperAndSettingProvider.get();
    instance.homeServiceApi = homeServiceApiProvider.get();
  }

  /**
   * Static equivalent of the constructor; it passes all seven arguments through in the same order.
   */
  public static MembersInjector<MainPresenter> create(
      MembersInjector<BaseQkPresenter<MainContract.View, MainActivity>> supertypeInjector,
      Provider<StaticDataServiceApi> dataServiceApiProvider,
      Provider<CommonServiceApi> commonServiceApiProvider,
      Provider<SettingPrefHelper> helperAndSettingProvider,
      Provider<GuideOneSettingHelper> guideSettingProvider,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<HomeServiceApi> homeServiceApiProvider) {
    return new MainPresenter_MembersInjector(supertypeInjector, dataServiceApiProvider, commonServiceApiProvider, helperAndSettingProvider, guideSettingProvider, userServiceApiProvider, homeServiceApiProvider);
  }
}
