/*
 * Builds a Dagger search component for each activity from an ActivityModule that wraps the
 * activity plus the application component, so subclasses can inject themselves from it in
 * initInjector.
 */
package com.cyvitec.tiku.search.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.search.injector.DaggerSearchActivityComponent;
import com.cyvitec.tiku.search.injector.SearchActivityComponent;

public abstract class BaseSearchActivity<P extends BaseQkPresenter> extends BaseQkActivity<P> {

    /**
     * Null until onCreate runs; package-private so subclasses in this package, such as
     * SearchActivity, can call inject on it.
     */
    SearchActivityComponent mActivityComponent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mActivityComponent = DaggerSearchActivityComponent.builder().activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .build();
        // The component is assigned before super.onCreate, so it already exists if initInjector is
        // reached during the base class's onCreate.
        super.onCreate(savedInstanceState);
    }
}
