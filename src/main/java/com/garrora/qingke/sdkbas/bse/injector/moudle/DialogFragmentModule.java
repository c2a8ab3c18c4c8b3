/*
 * Supplies the Activity of a given BaseDialogFragment to the dialog fragment component, under the
 * per-dialog-fragment scope so the component reads it only once.
 */
package com.garrora.qingke.sdkbas.bse.injector.moudle;

import android.app.Activity;

import com.garrora.qingke.sdkbas.bse.base.fragment.BaseDialogFragment;
import com.garrora.qingke.sdkbas.bse.injector.scoped.PerDialogFragment;

import dagger.Module;
import dagger.Provides;

/**
 * 描    述：Fragment容器
 */
@Module
public class DialogFragmentModule {

    private BaseDialogFragment mFragment;


    public DialogFragmentModule(BaseDialogFragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * Reads getActivity at call time, so the fragment must already have an Activity when the
     * component first asks; the factory rejects a null result.
     */
    @PerDialogFragment
    @Provides
    public Activity provideActivity() {
        return mFragment.getActivity();
    }

}
