/*
 * Builds OthSearchHistoryPresenter instances for the dependency injector. Each get call creates a
 * new presenter through its no-argument constructor, passes it to the stored members injector and
 * returns it.
 */
package com.garrora.qingke.sdkmod.oth.ui.presenter.finder;

import dagger.MembersInjector;
import dagger.internal.Factory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class OthSearchHistoryPresenter_Factory implements Factory<OthSearchHistoryPresenter> {
  private final MembersInjector<OthSearchHistoryPresenter> membersInjector;

  public OthSearchHistoryPresenter_Factory(MembersInjector<OthSearchHistoryPresenter> membersInjector) {  
    this.membersInjector = membersInjector;
  }

  @Override
  public OthSearchHistoryPresenter get() {  
    OthSearchHistoryPresenter presenter = new OthSearchHistoryPresenter();
    // Members are filled only after construction, so the constructor cannot rely on injected
    // fields.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<OthSearchHistoryPresenter> create(MembersInjector<OthSearchHistoryPresenter> membersInjector) {  
    return new OthSearchHistoryPresenter_Factory(membersInjector);
  }
}
