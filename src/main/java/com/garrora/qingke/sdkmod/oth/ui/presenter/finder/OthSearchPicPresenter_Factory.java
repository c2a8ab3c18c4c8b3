/*
 * Supplies OthSearchPicPresenter for the dependency injector. get makes a new presenter with the
 * no-argument constructor and hands it to the members injector before returning it, so every call
 * yields a separate instance.
 */
package com.garrora.qingke.sdkmod.oth.ui.presenter.finder;

import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class OthSearchPicPresenter_Factory implements Factory<OthSearchPicPresenter> {
  private final MembersInjector<OthSearchPicPresenter> membersInjector;

  public OthSearchPicPresenter_Factory(MembersInjector<OthSearchPicPresenter> membersInjector) {  
    this.membersInjector = membersInjector;
  }

  @Override
  public OthSearchPicPresenter get() {  
    OthSearchPicPresenter presenter = new OthSearchPicPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<OthSearchPicPresenter> create(MembersInjector<OthSearchPicPresenter> membersInjector) {  
    return new OthSearchPicPresenter_Factory(membersInjector);
  }
}
