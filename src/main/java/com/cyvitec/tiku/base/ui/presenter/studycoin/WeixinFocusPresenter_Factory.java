/*
 * Supplies WeixinFocusPresenter instances for Dagger: each get() creates a new presenter with the
 * no-argument constructor and passes it through the stored members injector, so userServiceApi is
 * set before it is returned.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * 关注微信号订阅号
 */
public final class WeixinFocusPresenter_Factory
    implements Factory<WeixinFocusPresenter> {
  private final MembersInjector<WeixinFocusPresenter> membersInjector;

  public WeixinFocusPresenter_Factory(
      MembersInjector<WeixinFocusPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public WeixinFocusPresenter get() {
    WeixinFocusPresenter presenter = new WeixinFocusPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<WeixinFocusPresenter> create(
      MembersInjector<WeixinFocusPresenter> membersInjector) {
    return new WeixinFocusPresenter_Factory(membersInjector);
  }
}
