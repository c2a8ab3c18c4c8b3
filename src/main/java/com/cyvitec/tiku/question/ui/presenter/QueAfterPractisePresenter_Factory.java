/*
 * Dagger factory for QueAfterPractisePresenter: each get() call builds a new instance with the
 * no-argument constructor, then hands it to the members injector, which fills the fields inherited
 * from BaseQkPresenter before the instance is returned.
 */
package com.cyvitec.tiku.question.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class QueAfterPractisePresenter_Factory implements Factory<QueAfterPractisePresenter> {
  private final MembersInjector<QueAfterPractisePresenter> membersInjector;

  public QueAfterPractisePresenter_Factory(
      MembersInjector<QueAfterPractisePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public QueAfterPractisePresenter get() {
    QueAfterPractisePresenter presenter = new QueAfterPractisePresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<QueAfterPractisePresenter> create(
      MembersInjector<QueAfterPractisePresenter> membersInjector) {
    return new QueAfterPractisePresenter_Factory(membersInjector);
  }
}
