/*
 * Does the same component setup as BaseClassesActivity, but on top of BaseQkComActivity. The class
 * component is built in onCreate from the activity's module and the application component.
 */
package com.cyvitec.tiku.new_classes.ui.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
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
public abstract class BaseClassesComActivity<P extends BaseQkPresenter> extends BaseQkComActivity<P> {

    /**
     * Subclass injectors read this field. It is null before onCreate.
     */
    public ClassNewActivityComponent mActivityComponent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: assigning the component after super.onCreate would leave it null for
        // any injection the parent's creation triggers. The application must be a
        // QkBaseApplication or the cast fails.
        mActivityComponent = DaggerClassNewActivityComponent.builder().activityModule(new ActivityModule(this)).applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent()).build();
        super.onCreate(savedInstanceState);

    }
}
