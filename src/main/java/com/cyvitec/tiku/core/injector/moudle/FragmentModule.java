/*
 * Provides, under the PerFragment scope, the Activity of the fragment passed in. The value comes
 * from getActivity() at provision time and is null before the fragment is attached.
 */
package com.cyvitec.tiku.core.injector.moudle;

import android.app.Activity;

import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.injector.scoped.PerFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private BaseQkFragment mFragment;

    public FragmentModule(BaseQkFragment fragment) {
        mFragment = fragment;
    }

    @PerFragment
    @Provides
    public Activity provideActivity(){
        return mFragment.getActivity();
    }
}
