/*
 * Fills MineFragmentPresenter's injected fields for Dagger. The constructor keeps one injector for
 * the BaseQkPresenter supertype and one javax.inject Provider per field. injectMembers lets the
 * supertype injector fill the inherited fields first, then assigns each of the five fields from
 * its provider. create() is a static shortcut to the constructor, taking the same arguments in the
 * same order.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.api.TVInteractionServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.MineContract;
import com.cyvitec.tiku.core.api.StaticDataServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragmentPresenter_MembersInjector
    implements MembersInjector<MineFragmentPresenter> {
  private final MembersInjector<BaseQkPresenter<MineContract.View, Fragment>> supertypeInjector;

  private final Provider<UserServiceApi> userServiceApiProvider;

  private final Provider<TVInteractionServiceApi> tvIntServiceApiProvider;

  private final Provider<StaticDataServiceApi> dataServiceApiProvider;

  private final Provider<SettingPrefHelper> helperProvider;

  private final Provider<RecCacheUserSettingHelper> recCacheUserSettingHelperProvider;

  public MineFragmentPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<MineContract.View, Fragment>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<TVInteractionServiceApi> tvIntServiceApiProvider,
      Provider<StaticDataServiceApi> dataServiceApiProvider,
      Provider<SettingPrefHelper> helperProvider,
      Provider<RecCacheUserSettingHelper> recCacheUserSettingHelperProvider) {

    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
    this.tvIntServiceApiProvider = tvIntServiceApiProvider;
    this.dataServiceApiProvider = dataServiceApiProvider;
    this.helperProvider = helperProvider;
    this.recCacheUserSettingHelperProvider = recCacheUserSettingHelperProvider;
  }

  @Override
  public void injectMembers(MineFragmentPresenter instance) {
    // Rejects a null target with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, so the subclass fields are set on an object whose base
    // part is already complete.
    supertypeInjector.injectMembers(instance);
    // Each injection asks every provider again, so whether presenters share a service instance
    // depends on how that provider is scoped, not on this class. Direct assignment like this is
    // why the target fields must not be private.
    instance.userServiceApi = userServiceApiProvider.get();
    instance.tvIntServiceApi = tvIntServiceApiProvider.get();
    instance.dataServiceApi = dataServiceApiProvider.get();
    instance.helper = helperProvider.get();
    instance.recCacheUserSettingHelper = recCacheUserSettingHelperProvider.get();
  }

  public static MembersInjector<MineFragmentPresenter> create(
      MembersInjector<BaseQkPresenter<MineContract.View, Fragment>> supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<TVInteractionServiceApi> tvIntServiceApiProvider,
      Provider<StaticDataServiceApi> dataServiceApiProvider,
      Provider<SettingPrefHelper> helperProvider,
      Provider<RecCacheUserSettingHelper> recCacheUserSettingHelperProvider) {
    return new MineFragmentPresenter_MembersInjector(
        supertypeInjector,
        userServiceApiProvider,
        tvIntServiceApiProvider,
        dataServiceApiProvider,
        helperProvider,
        recCacheUserSettingHelperProvider);
  }
}
