/*
 * Supplies CreateAddressPresenter instances. get() constructs a new presenter on every call and
 * runs the members injector on it before returning, so callers never receive an uninjected
 * instance.
 */
package com.cyvitec.tiku.libpay.ui.adapter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CreateAddressPresenter_Factory implements Factory<CreateAddressPresenter> {
    private final MembersInjector<CreateAddressPresenter> membersInjector;

    public CreateAddressPresenter_Factory(MembersInjector<CreateAddressPresenter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public CreateAddressPresenter get() {
        // No instance is cached; two get() calls give two separate presenters.
        CreateAddressPresenter instance = new CreateAddressPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<CreateAddressPresenter> create(
            MembersInjector<CreateAddressPresenter> membersInjector) {
        return new CreateAddressPresenter_Factory(membersInjector);
    }
}
