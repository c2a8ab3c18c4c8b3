package com.cyvitec.tiku.core.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory that builds a StaticDataServiceApi from the Retrofit instance its provider
 * supplies. get asks the provider and constructs a new StaticDataServiceApi on every call; create
 * is the static way to build the factory.
 */
public final class StaticDataServiceApi_Factory implements Factory<StaticDataServiceApi> {
    private final Provider<Retrofit> retrofitProvider;

    public StaticDataServiceApi_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public StaticDataServiceApi get() {
        return new StaticDataServiceApi(retrofitProvider.get());
    }

    public static Factory<StaticDataServiceApi> create(Provider<Retrofit> retrofitProvider) {
        return new StaticDataServiceApi_Factory(retrofitProvider);
    }
}
