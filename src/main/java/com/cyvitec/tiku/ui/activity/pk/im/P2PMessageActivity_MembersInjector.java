/*
 * Fills the fields of a P2PMessageActivity: the BaseActivity injector handles the inherited ones,
 * then userPrefs is set from the UserSession provider.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import com.cyvitec.tiku.ui.activity.BaseActivity;
import com.cyvitec.tiku.util.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class P2PMessageActivity_MembersInjector implements MembersInjector<P2PMessageActivity> {
  private final MembersInjector<BaseActivity> supertypeInjector;

  private final Provider<UserSession> userPrefsProvider;

  public P2PMessageActivity_MembersInjector(MembersInjector<BaseActivity> supertypeInjector, Provider<UserSession> userPrefsProvider) {
    // These asserts only run when Java assertions are enabled. Without them a null argument is
    // stored and only shows up later, as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert userPrefsProvider != null;
    this.userPrefsProvider = userPrefsProvider;
  }

  public static MembersInjector<P2PMessageActivity> create(MembersInjector<BaseActivity> supertypeInjector, Provider<UserSession> userPrefsProvider) {
    return new P2PMessageActivity_MembersInjector(supertypeInjector, userPrefsProvider);
  }

  @Override
  public void injectMembers(P2PMessageActivity instance) {
    // A null activity is refused before either injector touches anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection asks the provider again.
    instance.userPrefs = userPrefsProvider.get();
  }
}
