/*
 * A Dagger factory that asks its providers for an OkHttpClient and a SettingPrefHelper on each
 * get(), then passes them to the module. The module reads the base URL from the settings at that
 * moment and builds a new Retrofit, and the factory itself caches nothing.
 */
package com.cyvitec.tiku.core.injector.moudle;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApplicationModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final ApplicationModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<SettingPrefHelper> settingProvider;

    public ApplicationModule_ProvideRetrofitFactory(ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<SettingPrefHelper> settingProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.settingProvider = settingProvider;
    }

    @Override
    public Retrofit get() {
        ApplicationModule instance = module;
        // The client provider runs first, then the settings provider. If the client provider is
        // not scoped, each Retrofit made here sits on a freshly built client with its own
        // interceptor.
        Retrofit retrofit = instance.provideRetrofit(okHttpClientProvider.get(), settingProvider.get());
        // A null Retrofit throws NullPointerException instead of being injected.
        if (retrofit == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return retrofit;
    }

    public static Factory<Retrofit> create(ApplicationModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<SettingPrefHelper> settingProvider) {
        return new ApplicationModule_ProvideRetrofitFactory(module, okHttpClientProvider, settingProvider);
    }
}
