/*
 * A Dagger factory for the module's CookieJarImpl. Each get() calls provideCookie again, which
 * builds a new jar over a new PersistentCookieStore, and the factory holds no instance of its own.
 */
package com.cyvitec.tiku.core.injector.moudle;

import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideCookieFactory implements Factory<CookieJarImpl> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideCookieFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public CookieJarImpl get() {
        ApplicationModule instance = module;
        CookieJarImpl provider = instance.provideCookie();
        // A null from the module stops injection with NullPointerException.
        if (provider == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provider;
    }

    public static Factory<CookieJarImpl> create(ApplicationModule module) {
        return new ApplicationModule_ProvideCookieFactory(module);
    }
}
