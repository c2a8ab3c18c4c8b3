/*
 * Fills the injected fields of ForceUpdateActivity: base-class members first through
 * supertypeInjector, then commonServiceApi from its provider.
 */
package com.cyvitec.tiku.base.ui.activity.updateapk;

import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForceUpdateActivity_MembersInjector implements MembersInjector<ForceUpdateActivity> {
    private final MembersInjector<BaseQkActivity<CommonePresenter>> supertypeInjector;
    /**
     * get is called on every injectMembers call, so each injection takes whatever instance the
     * provider returns at that moment.
     */
    private final Provider<CommonServiceApi> commonServiceApiProvider;

    public ForceUpdateActivity_MembersInjector(
            MembersInjector<BaseQkActivity<CommonePresenter>> supertypeInjector,
            Provider<CommonServiceApi> commonServiceApiProvider) {
        this.supertypeInjector = supertypeInjector;
        this.commonServiceApiProvider = commonServiceApiProvider;
    }

    @Override
    public void injectMembers(ForceUpdateActivity instance) {
        // A null target is rejected before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Injects the supertype first, so base-class members are set before the subclass field is
        // filled.
        supertypeInjector.injectMembers(instance);
        instance.commonServiceApi = commonServiceApiProvider.get();
    }

    public static MembersInjector<ForceUpdateActivity> create(
            MembersInjector<BaseQkActivity<CommonePresenter>> supertypeInjector,
            Provider<CommonServiceApi> commonServiceApiProvider) {
        // This static factory does the same as the constructor and takes the same two arguments.
        return new ForceUpdateActivity_MembersInjector(supertypeInjector, commonServiceApiProvider);
    }
}
