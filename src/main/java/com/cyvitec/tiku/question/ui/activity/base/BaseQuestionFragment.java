/*
 * Gives question-module fragments a Dagger QuestionFragmentComponent. It is built from a
 * FragmentModule for this fragment plus the application component, which is taken from the host
 * activity's Application.
 */
package com.cyvitec.tiku.question.ui.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.question.injector.DaggerQuestionFragmentComponent;
import com.cyvitec.tiku.question.injector.QuestionFragmentComponent;

public abstract class BaseQuestionFragment<P extends BaseQkPresenter> extends BaseQkFragment<P> {
    protected QuestionFragmentComponent mFragmentComponent;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so it exists during base creation. getActivity() is
        // non-null because onCreate follows onAttach, and the Application must be a
        // QkBaseApplication for the cast.
        mFragmentComponent = DaggerQuestionFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication)getActivity().getApplication()).getmApplicationComponent())
                .build();
        super.onCreate(savedInstanceState);
    }
}
