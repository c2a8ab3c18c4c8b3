/*
 * Dagger members injector for the login selection screen. It runs the base-class injector first
 * and then assigns the two preference helpers from their providers. create builds it from the
 * three dependencies.
 */
package com.cyvitec.tiku.base.ui.activity.login;

import com.cyvitec.tiku.base.ui.activity.base.BaseLoginActivity;
import com.cyvitec.tiku.base.ui.presenter.login.LoginPresenter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectLoginActivity_MembersInjector implements MembersInjector<SelectLoginActivity> {
    private final MembersInjector<BaseLoginActivity<LoginPresenter>> supertypeInjector;
    private final Provider<SettingPrefHelper> settingHelperProvider;
    private final Provider<GuideOneSettingHelper> guideOneSettingHelperProvider;

    public SelectLoginActivity_MembersInjector(MembersInjector<BaseLoginActivity<LoginPresenter>> supertypeInjector, Provider<SettingPrefHelper> settingHelperProvider, Provider<GuideOneSettingHelper> guideOneSettingHelperProvider) {
        this.supertypeInjector = supertypeInjector;
        this.settingHelperProvider = settingHelperProvider;
        this.guideOneSettingHelperProvider = guideOneSettingHelperProvider;
    }

    @Override
    public void injectMembers(SelectLoginActivity instance) {
        // A null instance is rejected before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The base class members are filled before this class's own fields.
            this.supertypeInjector.injectMembers(instance);
            // Each injection takes a fresh get() from each provider, so the activity receives
            // whatever instance the provider returns at that moment.
            instance.settingHelper = (SettingPrefHelper) this.settingHelperProvider.get();
            instance.guideOneSettingHelper = (GuideOneSettingHelper) this.guideOneSettingHelperProvider.get();
        }
    }

    public static MembersInjector<SelectLoginActivity> create(MembersInjector<BaseLoginActivity<LoginPresenter>> supertypeInjector, Provider<SettingPrefHelper> settingHelperProvider, Provider<GuideOneSettingHelper> guideOneSettingHelperProvider) {
        return new SelectLoginActivity_MembersInjector(supertypeInjector, settingHelperProvider, guideOneSettingHelperProvider);
    }
}
