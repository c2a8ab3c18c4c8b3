/*
 * Same Dagger setup as BaseQuestionActivity, for activities whose base class also carries a
 * presenter and a BaseQuickAdapter type. Subclasses such as StudyRecordActivity call
 * mActivityComponent.inject(this) from initInjector.
 */
package com.cyvitec.tiku.question.ui.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.question.injector.DaggerQuestionActivityComponent;
import com.cyvitec.tiku.question.injector.QuestionActivityComponent;

public abstract class BaseQuestionRyActivity<P extends BaseQkPresenter, T extends BaseQuickAdapter> extends BaseQkRyActivity<P,T> {
    protected QuestionActivityComponent mActivityComponent;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so it is non-null for anything the base class runs while
        // being created. The cast requires the Application to be a QkBaseApplication.
        mActivityComponent = DaggerQuestionActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication)getApplication()).getmApplicationComponent())
                .build();
    super.onCreate(savedInstanceState);
  }



}
