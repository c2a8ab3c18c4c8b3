/*
 * Fills the injectable fields of an AccountPresenter in two stages: the BaseQkPresenter supertype
 * injector runs first, then five subclass fields are set, each from its own Provider. The
 * providers are held from construction, so each injectMembers call asks every provider again;
 * whether that yields a new or a shared object depends on the Provider passed in. V and T pass
 * unchanged to the supertype injector, so both injectors work on the same parameterised presenter.
 */
package com.cyvitec.tiku.base.ui.presenter.base;

import com.cyvitec.tiku.core.api.StaticDataServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.contract.BaseLoginView;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.remind.RemindEyesUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountPresenter_MembersInjector<V extends BaseLoginView, T>
    implements MembersInjector<AccountPresenter<V, T>> {
  /**
   * Fills the fields declared on BaseQkPresenter; it is kept separate so this class only has to
   * set the fields AccountPresenter adds.
   */
  private final MembersInjector<BaseQkPresenter<V, T>> supertypeInjector;

  private final Provider<UserServiceApi> userServiceApiProvider;

  private final Provider<SettingPrefHelper> settingHelperProvider;

  private final Provider<GuideOneSettingHelper> guideOneSettingHelperProvider;

  private final Provider<StaticDataServiceApi> dataServiceApiProvider;

  private final Provider<RemindEyesUtil> remindEyesUtilProvider;

  public AccountPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<V, T>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<SettingPrefHelper> settingHelperProvider,
      Provider<GuideOneSettingHelper> guideOneSettingHelperProvider,
      Provider<StaticDataServiceApi> dataServiceApiProvider,
      Provider<RemindEyesUtil> remindEyesUtilProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
    this.settingHelperProvider = settingHelperProvider;
    this.guideOneSettingHelperProvider = guideOneSettingHelperProvider;
    this.dataServiceApiProvider = dataServiceApiProvider;
    this.remindEyesUtilProvider = remindEyesUtilProvider;
  }

  @Override
  public void injectMembers(AccountPresenter<V, T> instance) {
    // A null instance fails here, before any provider is asked for a value, so no dependency is
    // created for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are set before subclass fields, so base presenter state is in place before
    // the AccountPresenter fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.userServiceApi = userServiceApiProvider.get();
    instance.settingHelper = settingHelperProvider.get();
    instance.guideOneSettingHelper = guideOneSettingHelperProvider.get();
    instance.dataServiceApi = dataServiceApiProvider.get();
    instance.remindEyesUtil = remindEyesUtilProvider.get();
  }

  /**
   * Static equivalent of the constructor; the explicit type arguments bind V and T for the
   * returned injector.
   */
  public static <V extends BaseLoginView, T> MembersInjector<AccountPresenter<V, T>> create(
      MembersInjector<BaseQkPresenter<V, T>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<SettingPrefHelper> settingHelperProvider,
      Provider<GuideOneSettingHelper> guideOneSettingHelperProvider,
      Provider<StaticDataServiceApi> dataServiceApiProvider,
      Provider<RemindEyesUtil> remindEyesUtilProvider) {
    return new AccountPresenter_MembersInjector<V, T>(
        supertypeInjector,
        userServiceApiProvider,
        settingHelperProvider,
        guideOneSettingHelperProvider,
        dataServiceApiProvider,
        remindEyesUtilProvider);
  }
}
