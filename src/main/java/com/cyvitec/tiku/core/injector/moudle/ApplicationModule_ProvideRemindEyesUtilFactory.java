/*
 * A Dagger factory that builds a RemindEyesUtil through the module, taking a SettingPrefHelper
 * from its provider on each get(). It keeps no instance, and because the module constructs the
 * util each time, repeated calls return distinct objects, all sharing whatever settings helper the
 * provider gives.
 */
package com.cyvitec.tiku.core.injector.moudle;

import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.remind.RemindEyesUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideRemindEyesUtilFactory implements Factory<RemindEyesUtil> {
    private final ApplicationModule module;
    private final Provider<SettingPrefHelper> settingPrefHelperProvider;

    public ApplicationModule_ProvideRemindEyesUtilFactory(ApplicationModule module, Provider<SettingPrefHelper> settingPrefHelperProvider) {
        this.module = module;
        this.settingPrefHelperProvider = settingPrefHelperProvider;
    }

    @Override
    public RemindEyesUtil get() {
        ApplicationModule instance = module;
        // The provider is queried per call, so any scoping of the settings helper comes from the
        // provider passed in, not from this factory.
        RemindEyesUtil util = instance.provideRemindEyesUtil(settingPrefHelperProvider.get());
        // A null from the module becomes a NullPointerException.
        if (util == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return util;
    }

    public static Factory<RemindEyesUtil> create(ApplicationModule module, Provider<SettingPrefHelper> settingPrefHelperProvider) {
        return new ApplicationModule_ProvideRemindEyesUtilFactory(module, settingPrefHelperProvider);
    }
}
