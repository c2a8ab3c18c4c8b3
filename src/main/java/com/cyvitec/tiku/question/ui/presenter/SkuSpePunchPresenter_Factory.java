/*
 * Hands out a new SkuSpePunchPresenter on every get call. It runs the no-argument constructor,
 * then passes the object through the stored members injector so its fields are filled before the
 * caller sees it. create is a static shortcut for the constructor.
 */
package com.cyvitec.tiku.question.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SkuSpePunchPresenter_Factory implements Factory<SkuSpePunchPresenter> {
  private final MembersInjector<SkuSpePunchPresenter> membersInjector;

  public SkuSpePunchPresenter_Factory(MembersInjector<SkuSpePunchPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SkuSpePunchPresenter get() {
    SkuSpePunchPresenter presenter = new SkuSpePunchPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<SkuSpePunchPresenter> create(
      MembersInjector<SkuSpePunchPresenter> membersInjector) {
    return new SkuSpePunchPresenter_Factory(membersInjector);
  }
}
