/*
 * Dagger factory whose get() constructs a new MessageCenterPresenter and hands it to the members
 * injector. The injector sets userServiceApi and settingPrefHelper before the presenter is
 * returned.
 */
package com.cyvitec.tiku.base.ui.presenter.message;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MessageCenterPresenter_Factory implements Factory<MessageCenterPresenter> {
  private final MembersInjector<MessageCenterPresenter> membersInjector;

  public MessageCenterPresenter_Factory(MembersInjector<MessageCenterPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public MessageCenterPresenter get() {
    MessageCenterPresenter presenter = new MessageCenterPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MessageCenterPresenter> create(
      MembersInjector<MessageCenterPresenter> membersInjector) {
    return new MessageCenterPresenter_Factory(membersInjector);
  }
}
