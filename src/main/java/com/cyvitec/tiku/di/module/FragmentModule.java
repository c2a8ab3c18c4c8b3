package com.cyvitec.tiku.di.module;

import android.app.Activity;
import android.app.Fragment;

import com.cyvitec.tiku.core.injector.scoped.PerFragment;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the host activity of the older fragment that builds the fragment component.
 */
@Module
public class FragmentModule {

    private final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }

    @PerFragment
    @Provides
    public Activity provideActivity() {
        return mFragment.getActivity();
    }
}
