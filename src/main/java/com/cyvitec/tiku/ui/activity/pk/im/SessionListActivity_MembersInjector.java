/*
 * Fills a SessionListActivity: BaseActivity's injector runs for the inherited fields, then
 * presenter is taken from the SessionListPresenter provider.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import com.cyvitec.tiku.ui.activity.BaseActivity;
import com.cyvitec.tiku.ui.presenter.SessionListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SessionListActivity_MembersInjector implements MembersInjector<SessionListActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<SessionListPresenter> presenterProvider;

  public SessionListActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<SessionListPresenter> presenterProvider) {
    // Checked only when assertions are enabled. Otherwise a null injector or provider is stored
    // and throws a NullPointerException on the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SessionListActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<SessionListPresenter> presenterProvider) {
    return new SessionListActivity_MembersInjector(supertypeInjector, presenterProvider);
  }

  @Override
  public void injectMembers(SessionListActivity instance) {
    // A null activity stops the injection with a NullPointerException before any field changes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // One provider call per injected activity.
    instance.presenter = presenterProvider.get();
  }
}
