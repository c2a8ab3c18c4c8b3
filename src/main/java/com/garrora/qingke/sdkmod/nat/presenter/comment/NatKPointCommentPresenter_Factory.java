/*
 * Dagger factory for NatKPointCommentPresenter. get builds a new instance through the no-argument
 * constructor and then runs the supplied members injector on it, so each call yields a distinct,
 * injected presenter. create wraps an injector in a new factory.
 */
package com.garrora.qingke.sdkmod.nat.presenter.comment;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class NatKPointCommentPresenter_Factory implements Factory<NatKPointCommentPresenter> {
  private final MembersInjector<NatKPointCommentPresenter> membersInjector;

  public NatKPointCommentPresenter_Factory(
      MembersInjector<NatKPointCommentPresenter> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public NatKPointCommentPresenter get() {
    NatKPointCommentPresenter instance = new NatKPointCommentPresenter();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NatKPointCommentPresenter> create(
      MembersInjector<NatKPointCommentPresenter> membersInjector) {
    return new NatKPointCommentPresenter_Factory(membersInjector);
  }
}
