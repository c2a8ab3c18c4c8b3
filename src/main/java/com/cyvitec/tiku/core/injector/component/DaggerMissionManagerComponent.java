/*
 * Injects MissionManager through a chain rebuilt from an ApplicationModule. Settings and cookie
 * jar feed the OkHttpClient, client and settings feed Retrofit, and Retrofit feeds
 * CommonServiceApi. initialize assigns the providers in that order because each factory receives
 * the ones created before it. Scoped objects are cached per component instance. Another component
 * built from the same module, including DaggerApplicationComponent, keeps its own providers and
 * asks the module again.
 */
package com.cyvitec.tiku.core.injector.component;

import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.CommonServiceApi_Factory;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule_ProvideCookieFactory;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule_ProvideOkHttpClientFactory;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule_ProvideRetrofitFactory;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule_ProvideSettingPrefHelperFactory;
import com.cyvitec.tiku.core.manager.MissionManager;
import com.cyvitec.tiku.core.manager.MissionManager_MembersInjector;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;

import dagger.MembersInjector;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds its own singletons from the given ApplicationModule: only the chain that MissionManager's
 * CommonServiceApi needs (settings, cookie jar, client, Retrofit).
 */
public final class DaggerMissionManagerComponent implements MissionManagerComponent {
  private Provider<SettingPrefHelper> provideSettingPrefHelperProvider;

  private Provider<CookieJarImpl> provideCookieProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Not wrapped in ScopedProvider, so each injection asks the factory again for a
   * CommonServiceApi, while the Retrofit it gets is this component's cached one.
   */
  private Provider<CommonServiceApi> commonServiceApiProvider;

  private MembersInjector<MissionManager> missionManagerMembersInjector;

  private DaggerMissionManagerComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideSettingPrefHelperProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideSettingPrefHelperFactory.create(builder.applicationModule));

    this.provideCookieProvider =
        ScopedProvider.create(ApplicationModule_ProvideCookieFactory.create(builder.applicationModule));

    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideOkHttpClientFactory.create(
                builder.applicationModule, provideSettingPrefHelperProvider, provideCookieProvider));

    this.provideRetrofitProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideRetrofitFactory.create(
                builder.applicationModule, provideOkHttpClientProvider, provideSettingPrefHelperProvider));

    this.commonServiceApiProvider = CommonServiceApi_Factory.create(provideRetrofitProvider);

    // The injector holds the provider, not an instance, so the chain from settings to Retrofit is
    // first built when inject runs.
    this.missionManagerMembersInjector =
        MissionManager_MembersInjector.create(commonServiceApiProvider);
  }

  @Override
  public void inject(MissionManager manager) {
    // A second inject, even on another manager, reuses this component's client and Retrofit.
    missionManagerMembersInjector.injectMembers(manager);
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * Every factory above reads the module, so build refuses to run without one.
     */
    public MissionManagerComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerMissionManagerComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
