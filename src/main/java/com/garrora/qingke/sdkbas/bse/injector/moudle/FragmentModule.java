/*
 * Supplies the Activity of a given BaseQkFragment under the per-fragment scope. provideActivity
 * reads it from the fragment on each call, so the fragment needs an Activity by then.
 */
package com.garrora.qingke.sdkbas.bse.injector.moudle;

import android.app.Activity;

import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.injector.scoped.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private BaseQkFragment mFragment;

    public FragmentModule(BaseQkFragment fragment) {
        this.mFragment = fragment;
    }

    @PerFragment
    @Provides
    public Activity provideActivity() {
        return mFragment.getActivity();
    }

}
