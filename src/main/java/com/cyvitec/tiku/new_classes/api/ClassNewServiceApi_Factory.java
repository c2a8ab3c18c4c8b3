/*
 * Dagger factory that builds a new ClassNewServiceApi around the Retrofit its provider yields on
 * each get call. It caches nothing, so any reuse comes from a scoped provider wrapped around it.
 */
package com.cyvitec.tiku.new_classes.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ClassNewServiceApi_Factory implements Factory<ClassNewServiceApi> {
    private final Provider<Retrofit> retrofitProvider;

    public ClassNewServiceApi_Factory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public ClassNewServiceApi get() {
        return new ClassNewServiceApi(retrofitProvider.get());
    }

    public static Factory<ClassNewServiceApi> create(Provider<Retrofit> retrofitProvider) {
        return new ClassNewServiceApi_Factory(retrofitProvider);
    }
}
