package com.cyvitec.tiku.core.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory that builds a FinderServiceApi from the Retrofit instance its provider supplies.
 * get asks the provider and constructs a new FinderServiceApi on every call; create is the static
 * way to build the factory.
 */
public final class FinderServiceApi_Factory implements Factory<FinderServiceApi> {
    private final Provider<Retrofit> retrofitProvider;

    public FinderServiceApi_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public FinderServiceApi get() {
        return new FinderServiceApi(retrofitProvider.get());
    }

    public static Factory<FinderServiceApi> create(Provider<Retrofit> retrofitProvider) {
        return new FinderServiceApi_Factory(retrofitProvider);
    }
}
