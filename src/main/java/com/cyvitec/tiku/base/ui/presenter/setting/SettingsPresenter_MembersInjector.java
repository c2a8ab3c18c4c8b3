/*
 * Fills SettingsPresenter's injected fields from providers. injectMembers first lets the
 * base-presenter injector populate the inherited members, then assigns userServiceApi and
 * commonServiceApi from one provider get() call each.
 */
package com.cyvitec.tiku.base.ui.presenter.setting;

import com.cyvitec.tiku.base.ui.activity.setting.SetActivity;
import com.cyvitec.tiku.base.ui.contract.setting.SettingsContract;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsPresenter_MembersInjector implements MembersInjector<SettingsPresenter> {
    private final MembersInjector<BaseQkPresenter<SettingsContract.View, SetActivity>> supertypeInjector;
    private final Provider<UserServiceApi> userServiceApiProvider;
    private final Provider<CommonServiceApi> commonServiceApiProvider;

    public SettingsPresenter_MembersInjector(MembersInjector<BaseQkPresenter<SettingsContract.View, SetActivity>> supertypeInjector, Provider<UserServiceApi> userServiceApiProvider, Provider<CommonServiceApi> commonServiceApiProvider) {

        this.supertypeInjector = supertypeInjector;
        this.userServiceApiProvider = userServiceApiProvider;
        this.commonServiceApiProvider = commonServiceApiProvider;
    }

    @Override
    public void injectMembers(SettingsPresenter instance) {
       // A null instance fails immediately with a NullPointerException, before any injector or
       // provider is used.
       if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The supertype fields are injected before this class's own fields, so the base-class
        // state is ready first.
        supertypeInjector.injectMembers(instance);
        instance.userServiceApi = userServiceApiProvider.get();
        instance.commonServiceApi = commonServiceApiProvider.get();
    }

    /**
     * Static factory that takes the same three dependencies as the constructor.
     */
    public static MembersInjector<SettingsPresenter> create(MembersInjector<BaseQkPresenter<SettingsContract.View, SetActivity>> supertypeInjector, Provider<UserServiceApi> userServiceApiProvider, Provider<CommonServiceApi> commonServiceApiProvider) {

        return new SettingsPresenter_MembersInjector(supertypeInjector, userServiceApiProvider, commonServiceApiProvider);
    }
}
