/*
 * Dagger module that hands the Activity given to its constructor to the graph. The @PerActivity
 * scope makes one component reuse that binding.
 */
package com.cyvitec.tiku.core.injector.moudle;

import android.app.Activity;

import com.cyvitec.tiku.core.injector.scoped.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the activity that builds the activity component.
 */
@Module
public class ActivityModule {

    private final Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @PerActivity
    @Provides
    public Activity provideActivity() {
        return mActivity;
    }
}
