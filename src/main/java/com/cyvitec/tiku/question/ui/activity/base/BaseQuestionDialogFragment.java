/*
 * Gives question-module dialog fragments a Dagger QuestionDialogFragmentComponent. It is made from
 * a DialogFragmentModule for this fragment and the application's shared component, which is
 * reached through the host activity.
 */
package com.cyvitec.tiku.question.ui.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseDialogFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.injector.moudle.DialogFragmentModule;
import com.cyvitec.tiku.question.injector.DaggerQuestionDialogFragmentComponent;
import com.cyvitec.tiku.question.injector.QuestionDialogFragmentComponent;

public abstract class BaseQuestionDialogFragment<P extends BaseQkPresenter> extends BaseDialogFragment<P> {
    protected QuestionDialogFragmentComponent mDialogComponent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fragment onCreate runs after onAttach, so getActivity() is set here. The component is
        // built before super.onCreate so code reached from there can already use it.
        mDialogComponent = DaggerQuestionDialogFragmentComponent.builder()
                .dialogFragmentModule(new DialogFragmentModule(this))
                .applicationComponent(((QkBaseApplication)getActivity().getApplication()).getmApplicationComponent())
                .build();
        super.onCreate(savedInstanceState);
    }
}
