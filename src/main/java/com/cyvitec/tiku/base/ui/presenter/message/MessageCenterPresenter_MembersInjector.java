/*
 * Dagger members injector for MessageCenterPresenter. It holds the superclass injector and one
 * provider for each injected field.
 */
package com.cyvitec.tiku.base.ui.presenter.message;

import com.cyvitec.tiku.base.ui.activity.message.MessageCenterActivity;
import com.cyvitec.tiku.base.ui.contract.message.MessageCenterContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageCenterPresenter_MembersInjector
    implements MembersInjector<MessageCenterPresenter> {
  private final MembersInjector<BaseQkPresenter<MessageCenterContract.View, MessageCenterActivity>>
      supertypeInjector;
  private final Provider<UserServiceApi> userServiceApiProvider;
  private final Provider<SettingPrefHelper> settingPrefHelperProvider;

  public MessageCenterPresenter_MembersInjector(
      MembersInjector<BaseQkPresenter<MessageCenterContract.View, MessageCenterActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    this.supertypeInjector = supertypeInjector;
    this.userServiceApiProvider = userServiceApiProvider;
    this.settingPrefHelperProvider = settingPrefHelperProvider;
  }

  @Override
  public void injectMembers(MessageCenterPresenter instance) {
    // A null target fails at once with a NullPointerException, so no provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The BaseQkPresenter injector runs first. Then each field takes one get() from its own
    // provider, and that provider's binding decides whether the object is shared or new.
    supertypeInjector.injectMembers(instance);
    instance.userServiceApi = userServiceApiProvider.get();
    instance.settingPrefHelper = settingPrefHelperProvider.get();
  }

  /**
   * Static creator that takes the same three arguments, in the same order, as the constructor.
   */
  public static MembersInjector<MessageCenterPresenter> create(
      MembersInjector<BaseQkPresenter<MessageCenterContract.View, MessageCenterActivity>>
          supertypeInjector,
      Provider<UserServiceApi> userServiceApiProvider,
      Provider<SettingPrefHelper> settingPrefHelperProvider) {
    return new MessageCenterPresenter_MembersInjector(
        supertypeInjector, userServiceApiProvider, settingPrefHelperProvider);
  }
}
