/*
 * A Dagger factory that returns the module's GuideOneSettingHelper. Each get() calls the module
 * method again, which constructs a new helper from the module's context, and the factory keeps
 * nothing between calls.
 */
package com.cyvitec.tiku.core.injector.moudle;

import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;

import dagger.internal.Factory;

public final class ApplicationModule_ProvideGuideOneSettingHelperFactory implements Factory<GuideOneSettingHelper> {
    private final ApplicationModule module;

    public ApplicationModule_ProvideGuideOneSettingHelperFactory(ApplicationModule module) {
        this.module = module;
    }

    @Override
    public GuideOneSettingHelper get() {
        ApplicationModule instance = module;
        GuideOneSettingHelper helper = instance.provideGuideOneSettingHelper();
        // A null from the module throws NullPointerException instead of reaching the injected
        // field.
        if (helper == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return helper;
    }

    public static Factory<GuideOneSettingHelper> create(ApplicationModule module) {
        return new ApplicationModule_ProvideGuideOneSettingHelperFactory(module);
    }
}
