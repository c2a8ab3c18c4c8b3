/*
 * Dagger factory for AnalyzePresenter: each get call builds a new presenter with the no-arg
 * constructor and runs the members injector on it before returning it.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class AnalyzePresenter_Factory implements Factory<AnalyzePresenter> {
  private final MembersInjector<AnalyzePresenter> membersInjector;

  public AnalyzePresenter_Factory(MembersInjector<AnalyzePresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public AnalyzePresenter get() {
    AnalyzePresenter presenter = new AnalyzePresenter();
    // Injection must follow construction, otherwise serviceApi stays null.
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<AnalyzePresenter> create(MembersInjector<AnalyzePresenter> membersInjector) {
    return new AnalyzePresenter_Factory(membersInjector);
  }
}
