/*
 * Implements ManagerComponent by building a provider graph once in initialize and using it to fill
 * LikeManager. The settings helper and cookie jar feed the OkHttpClient, which together with the
 * settings helper feeds Retrofit, which feeds ClassNewServiceApi_Factory. LikeManager's injector
 * then takes that api provider and a guide settings helper. The builder must receive an
 * ApplicationModule before build.
 */
package com.cyvitec.tiku.new_classes.injector;

import com.cyvitec.tiku.core.injector.moudle.ApplicationModule;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule_ProvideCookieFactory;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule_ProvideGuideOneSettingHelperFactory;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule_ProvideOkHttpClientFactory;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule_ProvideRetrofitFactory;
import com.cyvitec.tiku.core.injector.moudle.ApplicationModule_ProvideSettingPrefHelperFactory;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi_Factory;
import com.cyvitec.tiku.new_classes.manager.BroadcastBase;
import com.cyvitec.tiku.new_classes.manager.LikeManager;
import com.cyvitec.tiku.new_classes.manager.LikeManager_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerManagerComponent implements ManagerComponent {
    private Provider<CookieJarImpl> provideCookieProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<SettingPrefHelper> provideSettingPrefHelperProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    /**
     * The only unscoped provider in the graph, so every injection gets a new ClassNewServiceApi,
     * though all of them wrap the same cached Retrofit.
     */
    private Provider<ClassNewServiceApi> classNewServiceApiProvider;

    private Provider<GuideOneSettingHelper> provideGuideOneSettingHelperProvider;

    /**
     * Carries the injection targets for LikeManager; it is built last because it needs
     * classNewServiceApiProvider and provideGuideOneSettingHelperProvider.
     */
    private MembersInjector<LikeManager> likeManagerMembersInjector;

    private DaggerManagerComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is handed to later factories as an object, so it must be
     * assigned first, and moving a line above its dependency would pass a null provider.
     * ScopedProvider wraps a factory so that its first result is reused for the life of this
     * component.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.provideSettingPrefHelperProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvideSettingPrefHelperFactory.create(
                                builder.applicationModule));
        this.provideCookieProvider =
                ScopedProvider.create(ApplicationModule_ProvideCookieFactory.create(builder.applicationModule));
        this.provideOkHttpClientProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvideOkHttpClientFactory.create(
                                builder.applicationModule,
                                provideSettingPrefHelperProvider,
                                provideCookieProvider));
        this.provideRetrofitProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvideRetrofitFactory.create(
                                builder.applicationModule,
                                provideOkHttpClientProvider,
                                provideSettingPrefHelperProvider));
        this.classNewServiceApiProvider = ClassNewServiceApi_Factory.create(provideRetrofitProvider);
        this.provideGuideOneSettingHelperProvider =
                ScopedProvider.create(
                        ApplicationModule_ProvideGuideOneSettingHelperFactory.create(
                                builder.applicationModule));
        // noOp for BroadcastBase means the superclass part of LikeManager gets nothing injected;
        // only LikeManager's own fields receive the api and the guide helper.
        this.likeManagerMembersInjector =
                LikeManager_MembersInjector.create(
                        MembersInjectors.<BroadcastBase>noOp(),
                        classNewServiceApiProvider,
                        provideGuideOneSettingHelperProvider);
    }

    @Override
    public void inject(LikeManager likeManager) {
        // Fills fields on an instance the caller already constructed; this component never creates
        // a LikeManager itself.
        likeManagerMembersInjector.injectMembers(likeManager);
    }

    /**
     * build throws IllegalStateException if applicationModule was never set, while the setter
     * throws NullPointerException on null. A missing module and a null one therefore fail at
     * different points.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;

        private Builder() {
        }

        public ManagerComponent build() {
            if (applicationModule == null) {
                throw new IllegalStateException("applicationModule must be set");
            }
            return new DaggerManagerComponent(this);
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
