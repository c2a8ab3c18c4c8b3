/*
 * Wires ApplicationModule's providers into per-component singletons and hands them out through the
 * ApplicationComponent getters and the QkBaseApplication injector. initialize only links
 * providers, in dependency order, because each factory receives the providers it reads. Settings
 * come first, then the reminder helper and application injector that use them, then the other
 * helpers and the cookie jar. Last come the client built from settings and cookies, and Retrofit
 * from client and settings. Each object is made by its module method on the first get, and the
 * same one is returned afterwards.
 */
package com.cyvitec.tiku.core.injector.component;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.application.QkBaseApplication_MembersInjector;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule_GetRecCacheUserSettingHelperFactory;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule_ProvideCookieFactory;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule_ProvideGuideOneSettingHelperFactory;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule_ProvideOkHttpClientFactory;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule_ProvideRemindEyesUtilFactory;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule_ProvideRetrofitFactory;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule_ProvideSettingPrefHelperFactory;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.remind.RemindEyesUtil;
import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Every ApplicationModule binding is @Singleton, so each one is wrapped in a ScopedProvider and
 * built once per component. The OkHttpClient shares the cookie jar that getCookieStore() returns.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Passed to the reminder helper, the application injector, the client and Retrofit, so they all
   * share one SettingPrefHelper.
   */
  private Provider<SettingPrefHelper> provideSettingPrefHelperProvider;

  private Provider<RemindEyesUtil> provideRemindEyesUtilProvider;

  /**
   * noOp() means nothing is injected for QkBaseApplication's superclass.
   */
  private MembersInjector<QkBaseApplication> qkBaseApplicationMembersInjector;

  private Provider<GuideOneSettingHelper> provideGuideOneSettingHelperProvider;

  private Provider<RecCacheUserSettingHelper> getRecCacheUserSettingHelperProvider;

  private Provider<CookieJarImpl> provideCookieProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideSettingPrefHelperProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideSettingPrefHelperFactory.create(builder.applicationModule));

    // Reads provideSettingPrefHelperProvider, so it must come after that assignment; in the other
    // order the factory would be given null.
    this.provideRemindEyesUtilProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideRemindEyesUtilFactory.create(
                builder.applicationModule, provideSettingPrefHelperProvider));

    // Needs both providers above; the fields are filled only when inject is called.
    this.qkBaseApplicationMembersInjector =
        QkBaseApplication_MembersInjector.create(
            MembersInjectors.noOp(), provideSettingPrefHelperProvider, provideRemindEyesUtilProvider);

    this.provideGuideOneSettingHelperProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideGuideOneSettingHelperFactory.create(builder.applicationModule));

    this.getRecCacheUserSettingHelperProvider =
        ScopedProvider.create(
            ApplicationModule_GetRecCacheUserSettingHelperFactory.create(builder.applicationModule));

    this.provideCookieProvider =
        ScopedProvider.create(ApplicationModule_ProvideCookieFactory.create(builder.applicationModule));

    // Both inputs must already be assigned, which is why the cookie provider is created just
    // before.
    this.provideOkHttpClientProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideOkHttpClientFactory.create(
                builder.applicationModule, provideSettingPrefHelperProvider, provideCookieProvider));

    // Built on first use, so the base URL is the one the settings hold at that moment.
    this.provideRetrofitProvider =
        ScopedProvider.create(
            ApplicationModule_ProvideRetrofitFactory.create(
                builder.applicationModule, provideOkHttpClientProvider, provideSettingPrefHelperProvider));
  }

  @Override
  public void inject(QkBaseApplication application) {
    // Sets the application's settings and reminder fields, creating those objects if no earlier
    // get has.
    qkBaseApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public SettingPrefHelper getSettingPrefHelper() {
    // Every getter returns the cached object, the same one on each call to this component.
    return provideSettingPrefHelperProvider.get();
  }

  @Override
  public GuideOneSettingHelper getGuideOneSettingHelper() {
    return provideGuideOneSettingHelperProvider.get();
  }

  @Override
  public RecCacheUserSettingHelper getRecCacheUserSettingHelper() {
    return getRecCacheUserSettingHelperProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public CookieJarImpl getCookieStore() {
    return provideCookieProvider.get();
  }

  @Override
  public RemindEyesUtil getRemindEyesUtil() {
    return provideRemindEyesUtilProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * ApplicationModule needs a context, so it cannot be created here and must be given.
     */
    public ApplicationComponent build() {
      // Without this check the factories would receive a null module and fail only on their first
      // get.
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Null is rejected immediately, so build only needs to catch a module that was never set.
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
