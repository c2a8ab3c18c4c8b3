/*
 * Dagger factory that builds a new ShareServiceApi from the provider's Retrofit on each get()
 * call; create() wraps a provider into such a factory.
 */
package com.cyvitec.tiku.libshare.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ShareServiceApi_Factory implements Factory<ShareServiceApi> {
    private final Provider<Retrofit> retrofitProvider;

    public ShareServiceApi_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ShareServiceApi get() {
        return new ShareServiceApi(retrofitProvider.get());
    }

    public static Factory<ShareServiceApi> create(Provider<Retrofit> retrofitProvider) {
        return new ShareServiceApi_Factory(retrofitProvider);
    }
}
