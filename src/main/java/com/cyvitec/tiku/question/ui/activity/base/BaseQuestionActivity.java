/*
 * Gives question-module activities a Dagger QuestionActivityComponent. The component is built from
 * an ActivityModule for this activity and the application's shared component, and subclasses use
 * it to inject themselves.
 */
package com.cyvitec.tiku.question.ui.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.question.injector.DaggerQuestionActivityComponent;
import com.cyvitec.tiku.question.injector.QuestionActivityComponent;

public abstract class BaseQuestionActivity<P extends BaseQkPresenter> extends BaseQkActivity<P> {

    public QuestionActivityComponent mActivityComponent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before super.onCreate so it is already non-null for anything that runs during the
        // base class's creation. The cast requires the Application to be a QkBaseApplication, or
        // it throws ClassCastException.
        mActivityComponent = DaggerQuestionActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication)getApplication()).getmApplicationComponent())
                .build();
        super.onCreate(savedInstanceState);
    }
}
