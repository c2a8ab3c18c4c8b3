/*
 * Declares an activity screen typed to QueAfterPractisePresenter through BaseQkActivity,
 * overriding the base hooks for content layout, injection, initialisation and function name.
 */
package com.cyvitec.tiku.question.ui.activity.ques;

import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.question.ui.presenter.QueAfterPractisePresenter;

public class QueAfterPractiseActivity extends BaseQkActivity<QueAfterPractisePresenter> {

    @Override
    protected int initContentView() {
        return 0;
    }

    @Override
    public void initInjector() {

    }

    @Override
    protected void init() {

    }

    @Override
    public String getFuncName() {
        return null;
    }
}
