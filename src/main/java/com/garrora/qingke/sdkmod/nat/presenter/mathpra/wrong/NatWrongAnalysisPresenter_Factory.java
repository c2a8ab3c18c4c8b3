/*
 * Builds a NatWrongAnalysisPresenter with its no-argument constructor and runs the members
 * injector on it before returning it. Each get() call therefore yields a new, injected instance.
 */
package com.garrora.qingke.sdkmod.nat.presenter.mathpra.wrong;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NatWrongAnalysisPresenter_Factory implements Factory<NatWrongAnalysisPresenter> {
  private final MembersInjector<NatWrongAnalysisPresenter> membersInjector;

  public NatWrongAnalysisPresenter_Factory(
      MembersInjector<NatWrongAnalysisPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NatWrongAnalysisPresenter get() {
    NatWrongAnalysisPresenter instance = new NatWrongAnalysisPresenter();
    // Injection runs after construction, so injected fields are not yet set while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NatWrongAnalysisPresenter> create(
      MembersInjector<NatWrongAnalysisPresenter> membersInjector) {
    return new NatWrongAnalysisPresenter_Factory(membersInjector);
  }
}
