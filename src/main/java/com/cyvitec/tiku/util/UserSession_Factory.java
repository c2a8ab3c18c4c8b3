/*
 * Dagger factory for UserSession: one shared stateless factory, and each get builds a new
 * UserSession.
 */
package com.cyvitec.tiku.util;

import dagger.internal.Factory;

public final class UserSession_Factory implements Factory<UserSession> {
  private static final UserSession_Factory INSTANCE = new UserSession_Factory();

  @Override
  public UserSession get() {
    return new UserSession();
  }

  public static Factory<UserSession> create() {
    return INSTANCE;
  }
}
