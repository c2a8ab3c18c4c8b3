/*
 * Sets a WebSocketService's cookieManager and appSettings fields from two providers. create and
 * the constructor only keep the providers, and each injectMembers call asks both of them again, so
 * the service gets whatever each provider hands out at that moment.
 */
package com.cyvitec.tiku.service;

import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;
import com.cyvitec.tiku.util.UserSession;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WebSocketService_MembersInjector implements MembersInjector<WebSocketService> {
  private final Provider<CookieJarImpl> cookieManagerProvider;

  private final Provider<UserSession> appSettingsProvider;

  public WebSocketService_MembersInjector(Provider<CookieJarImpl> cookieManagerProvider,
      Provider<UserSession> appSettingsProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored as
    // is and shows up as a NullPointerException on the first injectMembers.
    assert cookieManagerProvider != null;
    this.cookieManagerProvider = cookieManagerProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  public static MembersInjector<WebSocketService> create(Provider<CookieJarImpl> cookieManagerProvider,
      Provider<UserSession> appSettingsProvider) {
    return new WebSocketService_MembersInjector(cookieManagerProvider, appSettingsProvider);
  }

  @Override
  public void injectMembers(WebSocketService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cookieManager = cookieManagerProvider.get();
    instance.appSettings = appSettingsProvider.get();
  }
}
