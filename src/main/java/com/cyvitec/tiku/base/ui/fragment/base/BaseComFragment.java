/*
 * Builds a Dagger fragment component for presenter-backed fragments and stores it in a protected
 * field for subclasses to inject from. The component is made from a FragmentModule wrapping this
 * fragment and from the application's component.
 */
package com.cyvitec.tiku.base.ui.fragment.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.base.injector.ComFragmentComponent;
import com.cyvitec.tiku.base.injector.DaggerComFragmentComponent;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;

public abstract class BaseComFragment<P extends BaseQkPresenter> extends BaseQkFragment<P> {
    protected ComFragmentComponent fragmentComponent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        fragmentComponent = DaggerComFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication)getActivity().getApplication()).getmApplicationComponent())
                .build();
        // The component is assigned before the superclass onCreate runs, so it is already set
        // during the superclass's creation steps.
        super.onCreate(savedInstanceState);
    }
}
