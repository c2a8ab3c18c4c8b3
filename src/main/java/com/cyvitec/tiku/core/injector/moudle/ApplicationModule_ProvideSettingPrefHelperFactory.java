/*
 * A Dagger factory that returns the module's SettingPrefHelper, which comes from
 * SettingPrefHelper.getInstance(). The factory calls the module on every get() and holds no
 * instance itself.
 */
package com.cyvitec.tiku.core.injector.moudle;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideSettingPrefHelperFactory implements Factory<SettingPrefHelper> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideSettingPrefHelperFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public SettingPrefHelper get() {
        ApplicationModule instance = module;
        SettingPrefHelper helper = instance.provideSettingPrefHelper();
        // A null from getInstance() would surface here as NullPointerException instead of being
        // injected.
        if (helper == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return helper;
    }

    public static Factory<SettingPrefHelper> create(ApplicationModule module) {
        return new ApplicationModule_ProvideSettingPrefHelperFactory(module);
    }
}
