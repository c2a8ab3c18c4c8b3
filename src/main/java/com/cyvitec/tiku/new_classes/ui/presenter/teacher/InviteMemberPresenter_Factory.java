/*
 * Returns a new InviteMemberPresenter for each get call, built with its no-argument constructor
 * and then injected, so its serviceApi and base members are ready when it is returned.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Presenter 发送班级邀请
 */
public final class InviteMemberPresenter_Factory implements Factory<InviteMemberPresenter> {

  private final MembersInjector<InviteMemberPresenter> membersInjector;

  public InviteMemberPresenter_Factory(MembersInjector<InviteMemberPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public InviteMemberPresenter get() {
    InviteMemberPresenter presenter = new InviteMemberPresenter();
    membersInjector.injectMembers(presenter);
    return presenter;
  }

  /**
   * Entry point Dagger calls to pair this factory with the injector it must run.
   */
  public static Factory<InviteMemberPresenter> create(
          MembersInjector<InviteMemberPresenter> membersInjector) {
    return new InviteMemberPresenter_Factory(membersInjector);
  }
}
