/*
 * RecyclerView-based variant of the classes base fragment, typed by a presenter and a quick
 * adapter. In onCreate it builds the feature's injection component from this fragment and the
 * application-wide component, and exposes it to subclasses for their own injection.
 */
package com.cyvitec.tiku.new_classes.ui.fragment.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.new_classes.injector.ClassNewFragmentComponent;
import com.cyvitec.tiku.new_classes.injector.DaggerClassNewFragmentComponent;

public abstract class BaseClassesRyFragment<T extends BaseQkPresenter, P extends BaseQuickAdapter> extends BaseQkRyFragment<T, P> {

    public ClassNewFragmentComponent mFragmentComponent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so that injection triggered during the base onCreate
        // finds a built component. getActivity() must be non-null and its application must be a
        // QkBaseApplication, or this line throws.
        mFragmentComponent = DaggerClassNewFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication) getActivity().getApplication()).getmApplicationComponent())
                .build();
        super.onCreate(savedInstanceState);
    }
}
