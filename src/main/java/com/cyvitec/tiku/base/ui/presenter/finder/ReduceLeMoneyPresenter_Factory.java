/*
 * Creates ReduceLeMoneyPresenter objects: get() constructs one with the empty constructor and runs
 * the members injector on it, so finderServiceApi is set before use.
 */
package com.cyvitec.tiku.base.ui.presenter.finder;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ReduceLeMoneyPresenter_Factory implements Factory<ReduceLeMoneyPresenter> {
  private final MembersInjector<ReduceLeMoneyPresenter> membersInjector;

  public ReduceLeMoneyPresenter_Factory(
      MembersInjector<ReduceLeMoneyPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ReduceLeMoneyPresenter get() {
    // A fresh presenter is made per call; the factory keeps no instance.
    ReduceLeMoneyPresenter presenter = new ReduceLeMoneyPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<ReduceLeMoneyPresenter> create(
      MembersInjector<ReduceLeMoneyPresenter> membersInjector) {
    return new ReduceLeMoneyPresenter_Factory(membersInjector);
  }
}
