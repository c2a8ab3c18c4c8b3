/*
 * Base fragment for the classes feature that builds the feature's dependency-injection component.
 * The component combines a module wrapping this fragment with the application-wide component, and
 * it is exposed to subclasses.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.new_classes.injector.ClassNewFragmentComponent;
import com.cyvitec.tiku.new_classes.injector.DaggerClassNewFragmentComponent;

public abstract class BaseClassesFragment<P extends BaseQkPresenter> extends BaseQkFragment<P> {

    public ClassNewFragmentComponent mFragmentComponent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Built before super.onCreate, so the component is already set if the base onCreate leads
        // to initInjector. The subclasses shown call mFragmentComponent.inject(this) there. The
        // cast requires an attached activity whose application is a QkBaseApplication.
        mFragmentComponent = DaggerClassNewFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication) getActivity().getApplication()).getmApplicationComponent())
                .build();
        super.onCreate(savedInstanceState);
    }
}
