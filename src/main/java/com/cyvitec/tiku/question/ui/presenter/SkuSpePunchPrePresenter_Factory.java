/*
 * Dagger factory for SkuSpePunchPrePresenter: each get() builds a new presenter with the
 * no-argument constructor and runs the members injector on it, so specialSubApi and the inherited
 * fields are set before it is returned.
 */
package com.cyvitec.tiku.question.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SkuSpePunchPrePresenter_Factory
    implements Factory<SkuSpePunchPrePresenter> {
  private final MembersInjector<SkuSpePunchPrePresenter> membersInjector;

  public SkuSpePunchPrePresenter_Factory(
      MembersInjector<SkuSpePunchPrePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SkuSpePunchPrePresenter get() {
    SkuSpePunchPrePresenter presenter = new SkuSpePunchPrePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<SkuSpePunchPrePresenter> create(
      MembersInjector<SkuSpePunchPrePresenter> membersInjector) {
    return new SkuSpePunchPrePresenter_Factory(membersInjector);
  }
}
