/*
 * Dagger factory that builds the presenter through its empty constructor and then runs the members
 * injector on it.
 */
package com.garrora.qingke.sdkmod.moe.ui.presenter.dub;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CheSynPoetryRecordPresenter_Factory implements Factory<CheSynPoetryRecordPresenter> {
  private final MembersInjector<CheSynPoetryRecordPresenter> membersInjector;

  public CheSynPoetryRecordPresenter_Factory(
      MembersInjector<CheSynPoetryRecordPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public CheSynPoetryRecordPresenter get() {
    CheSynPoetryRecordPresenter instance = new CheSynPoetryRecordPresenter();
    // Injection runs after construction, so injected fields are unset while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CheSynPoetryRecordPresenter> create(
      MembersInjector<CheSynPoetryRecordPresenter> membersInjector) {
    return new CheSynPoetryRecordPresenter_Factory(membersInjector);
  }
}
