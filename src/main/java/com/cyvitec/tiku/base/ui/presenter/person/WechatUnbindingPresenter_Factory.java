/*
 * Builds a WechatUnbindingPresenter with its no-arg constructor and then fills its injected fields
 * through the members injector. Because of this order, userServiceApi is still null while the
 * constructor runs. create is the static way to obtain a factory around a given injector.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class WechatUnbindingPresenter_Factory
    implements Factory<WechatUnbindingPresenter> {
  private final MembersInjector<WechatUnbindingPresenter> membersInjector;

  public WechatUnbindingPresenter_Factory(
      MembersInjector<WechatUnbindingPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public WechatUnbindingPresenter get() {
    WechatUnbindingPresenter instance = new WechatUnbindingPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WechatUnbindingPresenter> create(
      MembersInjector<WechatUnbindingPresenter> membersInjector) {
    return new WechatUnbindingPresenter_Factory(membersInjector);
  }
}
