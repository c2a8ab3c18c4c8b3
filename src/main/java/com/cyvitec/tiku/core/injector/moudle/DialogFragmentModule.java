/*
 * Provides the Activity of the dialog fragment given at construction, under the PerDialogFragment
 * scope. getActivity() is null until the fragment is attached, and a null makes the factory throw.
 */
package com.cyvitec.tiku.core.injector.moudle;

import android.app.Activity;

import com.cyvitec.tiku.core.base.fragment.BaseDialogFragment;
import com.cyvitec.tiku.core.injector.scoped.PerDialogFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class DialogFragmentModule {
    private BaseDialogFragment mFragment;

    public DialogFragmentModule(BaseDialogFragment fragment) {
        mFragment = fragment;
    }

    @PerDialogFragment
    @Provides
    public Activity provideActivity(){
        return mFragment.getActivity();
    }
}
