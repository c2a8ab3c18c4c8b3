/*
 * A Dagger factory that builds the OkHttpClient through the module, and on every get() pulls a
 * SettingPrefHelper and a CookieJarImpl from the providers it was given. Whether those are shared
 * instances depends on the providers the caller passes in, because this class only forwards them.
 */
package com.cyvitec.tiku.core.injector.moudle;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApplicationModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final ApplicationModule module;
    private final Provider<SettingPrefHelper> settingPrefProvider;
    private final Provider<CookieJarImpl> cookieJarProvider;

    public ApplicationModule_ProvideOkHttpClientFactory(ApplicationModule module, Provider<SettingPrefHelper> settingPrefProvider, Provider<CookieJarImpl> cookieJarProvider) {
        this.module = module;
        this.settingPrefProvider = settingPrefProvider;
        this.cookieJarProvider = cookieJarProvider;
    }

    @Override
    public OkHttpClient get() {
        ApplicationModule instance = module;
        // The arguments are evaluated left to right, so the settings provider runs before the
        // cookie jar provider. Each call yields a new client with its own interceptor, because the
        // module builds one every time.
        OkHttpClient client = instance.provideOkHttpClient(settingPrefProvider.get(), cookieJarProvider.get());
        // A null client throws NullPointerException, so an invalid client is never injected.
        if (client == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return client;
    }

    public static Factory<OkHttpClient> create(ApplicationModule module, Provider<SettingPrefHelper> settingPrefProvider, Provider<CookieJarImpl> cookieJarProvider) {
        return new ApplicationModule_ProvideOkHttpClientFactory(module, settingPrefProvider, cookieJarProvider);
    }
}
