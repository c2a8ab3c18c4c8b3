/*
 * Dagger factory for QueErrorListPresenter: every get() makes a new instance with the no-argument
 * constructor and runs the members injector on it, so the inherited fields are set before it is
 * returned.
 */
package com.cyvitec.tiku.question.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class QueErrorListPresenter_Factory implements Factory<QueErrorListPresenter> {
  private final MembersInjector<QueErrorListPresenter> membersInjector;

  public QueErrorListPresenter_Factory(MembersInjector<QueErrorListPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public QueErrorListPresenter get() {
    QueErrorListPresenter presenter = new QueErrorListPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<QueErrorListPresenter> create(
      MembersInjector<QueErrorListPresenter> membersInjector) {
    return new QueErrorListPresenter_Factory(membersInjector);
  }
}
