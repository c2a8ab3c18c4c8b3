/*
 * Shows the error_que_node_activity layout as the ErrorQueNodeContract view. Injection builds a
 * Dagger component from a new ActivityModule for this activity plus the application-wide component
 * and injects the presenter, and init then attaches the activity to that presenter.
 */
package com.cyvitec.tiku.question.ui.activity.ques;

import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.question.R;
import com.cyvitec.tiku.question.injector.DaggerQuestionActivityComponent;
import com.cyvitec.tiku.question.ui.contract.ErrorQueNodeContract;
import com.cyvitec.tiku.question.ui.presenter.QueErrorNodePresenter;

public class QueErrorNodeActivity extends BaseQkComActivity<QueErrorNodePresenter> implements ErrorQueNodeContract.View {

    @Override
    protected int initContentView() {
        return R.layout.error_que_node_activity;
    }

    @Override
    public void initInjector() {
        // The cast requires the running Application to be a QkBaseApplication; any other
        // Application class throws ClassCastException here.
        DaggerQuestionActivityComponent.builder().activityModule(new ActivityModule(this)).applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent()).build().inject(this);
    }

    @Override
    protected void init() {
        presenter.attachView(this,this);
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
