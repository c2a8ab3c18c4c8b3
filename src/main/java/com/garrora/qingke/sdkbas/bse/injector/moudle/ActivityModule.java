/*
 * Dagger module that hands the Activity given to its constructor to the graph; under the
 * PerActivity scope, a component reuses that one instance for every injection.
 */
package com.garrora.qingke.sdkbas.bse.injector.moudle;

import android.app.Activity;

import com.garrora.qingke.sdkbas.bse.injector.scoped.PerActivity;

import dagger.Module;
import dagger.Provides;

/**
 * 描    述：Activity容器
 */
@Module
public class ActivityModule {

    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @PerActivity
    @Provides
    public Activity provideActivity() {
        return mActivity;
    }

}
