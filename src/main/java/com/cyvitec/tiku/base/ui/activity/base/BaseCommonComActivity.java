/*
 * Same Dagger setup as the plain base activity, but on top of BaseQkComActivity: it builds a
 * component from this activity's module and the application's component and stores it in
 * actComponent.
 */
package com.cyvitec.tiku.base.ui.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.base.injector.ComActComponent;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;

/**
 * 有dagger的Activity
 */
public abstract class BaseCommonComActivity<P extends BaseQkPresenter>
        extends BaseQkComActivity<P> {
    protected ComActComponent actComponent;

    /**
     * 初始化dagger
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // Assigned before super.onCreate so that it is never null during the superclass's
        // onCreate; the application object must be a QkBaseApplication for the cast to succeed.
        actComponent = DaggerComActComponent.builder().
                activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build();
        super.onCreate(savedInstanceState);
    }
}
