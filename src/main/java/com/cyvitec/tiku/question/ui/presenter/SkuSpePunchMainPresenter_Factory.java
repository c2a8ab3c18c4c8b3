/*
 * Dagger factory for SkuSpePunchMainPresenter: each get() builds a new presenter with the
 * no-argument constructor and runs the members injector on it, so specialSubApi and the inherited
 * fields are set before it is returned.
 */
package com.cyvitec.tiku.question.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SkuSpePunchMainPresenter_Factory
    implements Factory<SkuSpePunchMainPresenter> {
  private final MembersInjector<SkuSpePunchMainPresenter> membersInjector;

  public SkuSpePunchMainPresenter_Factory(
      MembersInjector<SkuSpePunchMainPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SkuSpePunchMainPresenter get() {
    SkuSpePunchMainPresenter presenter = new SkuSpePunchMainPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<SkuSpePunchMainPresenter> create(
      MembersInjector<SkuSpePunchMainPresenter> membersInjector) {
    return new SkuSpePunchMainPresenter_Factory(membersInjector);
  }
}
