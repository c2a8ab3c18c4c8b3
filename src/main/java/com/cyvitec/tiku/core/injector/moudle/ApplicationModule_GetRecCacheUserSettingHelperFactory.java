/*
 * A Dagger factory that calls the module's getRecCacheUserSettingHelper on every get(). It keeps
 * no instance, and because the module constructs the helper each time, every call yields a new
 * object.
 */
package com.cyvitec.tiku.core.injector.moudle;

import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;

import dagger.internal.Factory;

public final class ApplicationModule_GetRecCacheUserSettingHelperFactory implements Factory<RecCacheUserSettingHelper> {
    private final ApplicationModule module;

    public ApplicationModule_GetRecCacheUserSettingHelperFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public RecCacheUserSettingHelper get() {
        RecCacheUserSettingHelper provider = module.getRecCacheUserSettingHelper();
        // A null from the module fails fast with NullPointerException instead of being injected.
        if (provider == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provider;
    }

    public static Factory<RecCacheUserSettingHelper> create(ApplicationModule module) {
        return new ApplicationModule_GetRecCacheUserSettingHelperFactory(module);
    }
}
