/*
 * Injects ShoppingCartPresenter's fields: the base-presenter injector runs first for the inherited
 * members, then userServiceApi and payServiceApi are taken from their providers with one get()
 * call each.
 */
package com.cyvitec.tiku.base.ui.presenter.shopping;

import com.cyvitec.tiku.base.ui.activity.shopping.ShoppingCartActivity;
import com.cyvitec.tiku.base.ui.contract.shopping.ShoppingCartContract;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.libpay.api.PayServiceApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShoppingCartPresenter_MembersInjector implements MembersInjector<ShoppingCartPresenter> {

    private final MembersInjector<BaseQkPresenter<ShoppingCartContract.View, ShoppingCartActivity>> supertypeInjector;
    private final Provider<UserServiceApi> userServiceApiProvider;
    private final Provider<PayServiceApi> payServiceApiProvider;

    public ShoppingCartPresenter_MembersInjector(MembersInjector<BaseQkPresenter<ShoppingCartContract.View, ShoppingCartActivity>> supertypeInjector, Provider<UserServiceApi> userServiceApiProvider, Provider<PayServiceApi> payServiceApiProvider) {
        this.supertypeInjector = supertypeInjector;
        this.userServiceApiProvider = userServiceApiProvider;
        this.payServiceApiProvider = payServiceApiProvider;
    }

    @Override
    public void injectMembers(ShoppingCartPresenter instance) {
        // Rejects a null instance with a NullPointerException before any provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited members are put in place before the subclass fields are assigned.
        supertypeInjector.injectMembers(instance);
        instance.userServiceApi = userServiceApiProvider.get();
        instance.payServiceApi = payServiceApiProvider.get();
    }

    /**
     * Static factory that takes the same three dependencies as the constructor.
     */
    public static MembersInjector<ShoppingCartPresenter> create(MembersInjector<BaseQkPresenter<ShoppingCartContract.View, ShoppingCartActivity>> supertypeInjector, Provider<UserServiceApi> userServiceApiProvider, Provider<PayServiceApi> payServiceApiProvider) {
        return new ShoppingCartPresenter_MembersInjector(supertypeInjector, userServiceApiProvider, payServiceApiProvider);
    }
}
