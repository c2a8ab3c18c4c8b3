package com.cyvitec.tiku.core.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger factory that builds a CommonServiceApi from the Retrofit instance its provider supplies.
 * get asks the provider and constructs a new CommonServiceApi on each call, so whether instances
 * are shared depends on how the factory is used.
 */
public final class CommonServiceApi_Factory implements Factory<CommonServiceApi> {
    private final Provider<Retrofit> retrofitProvider;

    public CommonServiceApi_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public CommonServiceApi get() {
        return new CommonServiceApi(retrofitProvider.get());
    }

    public static Factory<CommonServiceApi> create(Provider<Retrofit> retrofitProvider) {
        return new CommonServiceApi_Factory(retrofitProvider);
    }
}
