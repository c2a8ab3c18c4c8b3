/*
 * Builds a SettingPresenter for Dagger. get uses the no-argument constructor and then the members
 * injector, so serviceApi and the base-class members are set before the presenter is returned.
 * create wraps the constructor.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;

  public SettingPresenter_Factory(MembersInjector<SettingPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public SettingPresenter get() {
    SettingPresenter instance = new SettingPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> membersInjector) {
    return new SettingPresenter_Factory(membersInjector);
  }
}
