/*
 * Dagger members injector for SetActivity. injectMembers first runs the BaseQkActivity injector,
 * then fills setting and presenter from their providers, asking each provider on every call. A
 * null instance throws NullPointerException before any field is set.
 */
package com.cyvitec.tiku.base.ui.activity.setting;

import com.cyvitec.tiku.base.ui.presenter.setting.SettingsPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetActivity_MembersInjector implements MembersInjector<SetActivity> {
    private final MembersInjector<BaseQkActivity<SettingsPresenter>> supertypeInjector;
    private final Provider<SettingPrefHelper> settingProvider;
    private final Provider<SettingsPresenter> presenterProvider;

    public SetActivity_MembersInjector(
            MembersInjector<BaseQkActivity<SettingsPresenter>> supertypeInjector,
            Provider<SettingPrefHelper> settingProvider,
            Provider<SettingsPresenter> presenterProvider) {
        this.supertypeInjector = supertypeInjector;
        this.settingProvider = settingProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(SetActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype injector runs first, so base-class fields are filled before this class's
        // own fields.
        supertypeInjector.injectMembers(instance);
        instance.setting = settingProvider.get();
        instance.presenter = presenterProvider.get();
    }

    /**
     * Static factory with the same argument order as the constructor: the supertype injector, then
     * setting's provider, then presenter's.
     */
    public static MembersInjector<SetActivity> create(
            MembersInjector<BaseQkActivity<SettingsPresenter>> supertypeInjector,
            Provider<SettingPrefHelper> settingProvider,
            Provider<SettingsPresenter> presenterProvider) {
        return new SetActivity_MembersInjector(supertypeInjector, settingProvider, presenterProvider);
    }
}
