/*
 * Built only through its Builder, whose build throws IllegalStateException unless both the service
 * module and the application component were set. The constructor creates a single members injector
 * for WebSocketService. That injector is fed by a factory that asks the application component for
 * its cookie jar, and by UserSession_Factory. inject then applies it to a given service instance.
 */
package com.cyvitec.tiku.injection.component;

import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.injection.module.ServiceModule;
import com.cyvitec.tiku.service.WebSocketService;
import com.cyvitec.tiku.service.WebSocketService_MembersInjector;
import com.cyvitec.tiku.util.UserSession_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;

/**
 * Injects the app's services (Dagger's generated shape, written by hand): the socket service gets
 * the application's cookie jar and the user's settings.
 */
public final class ServiceComponent {

  private final MembersInjector<WebSocketService> webSocketServiceMembersInjector;

  private ServiceComponent(final Builder builder) {
    this.webSocketServiceMembersInjector = WebSocketService_MembersInjector.create(
        new Factory<com.cyvitec.tiku.lib.http.cookie.CookieJarImpl>() {
          @Override
          public com.cyvitec.tiku.lib.http.cookie.CookieJarImpl get() {
            return builder.applicationComponent.getCookieStore();
          }
        }, UserSession_Factory.create());
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(WebSocketService service) {
    // Fills the injected members of the given service; it can only be called on a component
    // returned by build.
    webSocketServiceMembersInjector.injectMembers(service);
  }

  public static final class Builder {
    private ServiceModule serviceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ServiceComponent build() {
      // The checks run in order, so when both values are missing the message names ServiceModule.
      if (serviceModule == null) {
        throw new IllegalStateException(ServiceModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new ServiceComponent(this);
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = serviceModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
