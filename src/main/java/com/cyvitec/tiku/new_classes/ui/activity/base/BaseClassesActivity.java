/*
 * Base activity for the class module. Each instance builds its own ClassNewActivityComponent from
 * an ActivityModule for this activity and the application's shared component, then hands creation
 * to BaseQkActivity.
 */
package com.cyvitec.tiku.new_classes.ui.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.new_classes.injector.ClassNewActivityComponent;
import com.cyvitec.tiku.new_classes.injector.DaggerClassNewActivityComponent;

/**
 * 班级模块的activity基类，在onCreate前创建注入组件
 *
 * @param <P> 此参数类型为继承于BaseQkPresenter的类
 */
public abstract class BaseClassesActivity<P extends BaseQkPresenter> extends BaseQkActivity<P> {

    /**
     * Public so subclasses can call inject on it in their initInjector. It stays null until
     * onCreate assigns it.
     */
    public ClassNewActivityComponent mActivityComponent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before super.onCreate so the component already exists for anything the parent runs
        // during creation. The cast throws ClassCastException if the application is not a
        // QkBaseApplication.
        mActivityComponent = DaggerClassNewActivityComponent.builder().activityModule(new ActivityModule(this)).applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent()).build();
        super.onCreate(savedInstanceState);

    }
}
