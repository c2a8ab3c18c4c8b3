/*
 * Adds class-module injection to list screens built on BaseQkRyActivity. T is bound to
 * BaseQkPresenter and P to BaseQuickAdapter, and both are passed through unchanged. The class
 * component is assembled in onCreate before the parent's own creation runs.
 */
package com.cyvitec.tiku.new_classes.ui.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.new_classes.injector.ClassNewActivityComponent;
import com.cyvitec.tiku.new_classes.injector.DaggerClassNewActivityComponent;

/**
 * 班级模块带列表的activity基类，在onCreate前创建注入组件
 *
 * @param <T> 此参数类型为继承于BaseQkPresenter的类
 * @param <P> 此参数类型为继承于BaseQuickAdapter的类
 */
public abstract class BaseClassesRyActivity<T extends BaseQkPresenter, P extends BaseQuickAdapter> extends BaseQkRyActivity<T, P> {

    /**
     * Shared with subclasses for their injection calls. It is assigned once per onCreate.
     */
    public ClassNewActivityComponent mActivityComponent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate so it is ready during the parent's setup. Moving it
        // later would expose a null component.
        mActivityComponent = DaggerClassNewActivityComponent.builder().activityModule(new ActivityModule(this)).applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent()).build();
        super.onCreate(savedInstanceState);

    }
}
