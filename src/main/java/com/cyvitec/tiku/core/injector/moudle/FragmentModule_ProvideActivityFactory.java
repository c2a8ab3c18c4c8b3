/*
 * Dagger factory that asks FragmentModule for its Activity on every get call, without caching the
 * result. A null result becomes a NullPointerException, so consumers never receive null.
 */
package com.cyvitec.tiku.core.injector.moudle;

import android.app.Activity;

import dagger.internal.Factory;

public final class FragmentModule_ProvideActivityFactory implements Factory<Activity> {
    private final FragmentModule module;

    public FragmentModule_ProvideActivityFactory(FragmentModule module) {
        this.module = module;
    }

    @Override
    public Activity get() {
        FragmentModule instance = module;
        Activity activity = instance.provideActivity();
        if (activity == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return activity;
    }

    public static Factory<Activity> create(FragmentModule module) {
        return new FragmentModule_ProvideActivityFactory(module);
    }
}
