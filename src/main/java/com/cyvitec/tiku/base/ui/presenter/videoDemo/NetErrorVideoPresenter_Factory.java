/*
 * Dagger factory for NetErrorVideoPresenter: get() builds the presenter with its no-argument
 * constructor and passes it through the members injector. Each returned instance therefore has
 * studyServiceApi and the base-class fields already set.
 */
package com.cyvitec.tiku.base.ui.presenter.videoDemo;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NetErrorVideoPresenter_Factory implements Factory<NetErrorVideoPresenter> {
  private final MembersInjector<NetErrorVideoPresenter> membersInjector;

  public NetErrorVideoPresenter_Factory(
      MembersInjector<NetErrorVideoPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NetErrorVideoPresenter get() {
    NetErrorVideoPresenter instance = new NetErrorVideoPresenter();
    // Skipping this call would leave studyServiceApi null, so the first requestCourseVideo call
    // would throw.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NetErrorVideoPresenter> create(
      MembersInjector<NetErrorVideoPresenter> membersInjector) {
    return new NetErrorVideoPresenter_Factory(membersInjector);
  }
}
