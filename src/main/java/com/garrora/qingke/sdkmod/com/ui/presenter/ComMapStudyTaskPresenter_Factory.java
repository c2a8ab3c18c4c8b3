/*
 * Dagger factory. get() builds a fresh ComMapStudyTaskPresenter with the no-arg constructor, then
 * runs the supplied MembersInjector on it before returning, so fields injected that way are not
 * yet set inside the constructor.
 */
package com.garrora.qingke.sdkmod.com.ui.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ComMapStudyTaskPresenter_Factory implements Factory<ComMapStudyTaskPresenter> {
  private final MembersInjector<ComMapStudyTaskPresenter> membersInjector;

  public ComMapStudyTaskPresenter_Factory(MembersInjector<ComMapStudyTaskPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public ComMapStudyTaskPresenter get() {
    ComMapStudyTaskPresenter instance = new ComMapStudyTaskPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ComMapStudyTaskPresenter> create(MembersInjector<ComMapStudyTaskPresenter> membersInjector) {
    return new ComMapStudyTaskPresenter_Factory(membersInjector);
  }
}
