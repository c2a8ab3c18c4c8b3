/*
 * Supplies ShoppingCartPresenter instances: get() builds one with the empty constructor and then
 * runs the stored MembersInjector. userServiceApi and payServiceApi are therefore set before the
 * presenter is returned. create() is a static wrapper around the constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.shopping;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ShoppingCartPresenter_Factory implements Factory<ShoppingCartPresenter> {
    private final MembersInjector<ShoppingCartPresenter> membersInjector;

    public ShoppingCartPresenter_Factory(MembersInjector<ShoppingCartPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public ShoppingCartPresenter get() {
        ShoppingCartPresenter instance = new ShoppingCartPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<ShoppingCartPresenter> create(MembersInjector<ShoppingCartPresenter> membersInjector) {
        return new ShoppingCartPresenter_Factory(membersInjector);
    }
}
