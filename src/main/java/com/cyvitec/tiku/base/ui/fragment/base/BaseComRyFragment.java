/*
 * Does the same as the non-list base fragment, but for fragments built on BaseQkRyFragment with a
 * presenter and a BaseQuickAdapter. onCreate builds a ComFragmentComponent from this fragment and
 * the application's component, and keeps it for subclasses.
 */
package com.cyvitec.tiku.base.ui.fragment.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.base.injector.ComFragmentComponent;
import com.cyvitec.tiku.base.injector.DaggerComFragmentComponent;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;

/**
 * @Description: 在BaseQkRyFragment基础上扩展了dagger依赖注入支持
 */

public abstract class BaseComRyFragment<P extends BaseQkPresenter,T extends BaseQuickAdapter>extends BaseQkRyFragment<P,T> {

    protected ComFragmentComponent mFragmentComponent;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The cast throws if the application is not a QkBaseApplication. The field is set before
        // super.onCreate, so it is not null during the superclass's creation steps.
        mFragmentComponent = DaggerComFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication)getActivity().getApplication()).getmApplicationComponent())
                .build();
        super.onCreate(savedInstanceState);
    }
}
