/*
 * Fills a CreateAddressPresenter's injected fields. The inherited BaseQkPresenter members come
 * through the supertype injector, then the presenter's own userServiceApi comes from a provider.
 * Instances are built through create() and applied by the presenter factory right after
 * construction.
 */
package com.cyvitec.tiku.libpay.ui.adapter;

import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libpay.ui.activity.CreateAddressActivity;
import com.cyvitec.tiku.libpay.ui.contract.CreateAddressContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAddressPresenter_MembersInjector implements MembersInjector<CreateAddressPresenter> {
    private final MembersInjector<BaseQkPresenter<CreateAddressContract.View, CreateAddressActivity>> supertypeInjector;
    private final Provider<UserServiceApi> userServiceApiProvider;

    public CreateAddressPresenter_MembersInjector(
            MembersInjector<BaseQkPresenter<CreateAddressContract.View, CreateAddressActivity>>
                    supertypeInjector,
            Provider<UserServiceApi> userServiceApiProvider) {
        this.supertypeInjector = supertypeInjector;
        this.userServiceApiProvider = userServiceApiProvider;
    }

    @Override
    public void injectMembers(CreateAddressPresenter instance) {
        // Rejects null with an exception instead of silently skipping injection.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype members are injected before the subclass field, so base-class state is in
        // place first.
        supertypeInjector.injectMembers(instance);
        // The provider is queried again on every injection; whether the same API object comes back
        // depends on how it is bound.
        instance.userServiceApi = userServiceApiProvider.get();
    }

    public static MembersInjector<CreateAddressPresenter> create(
            MembersInjector<BaseQkPresenter<CreateAddressContract.View, CreateAddressActivity>>
                    supertypeInjector,
            Provider<UserServiceApi> userServiceApiProvider) {
        return new CreateAddressPresenter_MembersInjector(supertypeInjector, userServiceApiProvider);
    }
}
