/*
 * Dagger factory for QueErrorNodePresenter: every get() makes a new instance with the no-argument
 * constructor and runs the members injector on it, so the inherited fields are set before it is
 * returned.
 */
package com.cyvitec.tiku.question.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class QueErrorNodePresenter_Factory implements Factory<QueErrorNodePresenter> {
  private final MembersInjector<QueErrorNodePresenter> membersInjector;

  public QueErrorNodePresenter_Factory(MembersInjector<QueErrorNodePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public QueErrorNodePresenter get() {
    QueErrorNodePresenter presenter = new QueErrorNodePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<QueErrorNodePresenter> create(
      MembersInjector<QueErrorNodePresenter> membersInjector) {
    return new QueErrorNodePresenter_Factory(membersInjector);
  }
}
