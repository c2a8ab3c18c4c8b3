/*
 * Declares the fragment-scoped component for the three pay-list fragments, which depends on
 * ApplicationComponent and FragmentModule; DaggerPayFragmentComponent implements it.
 */
package com.cyvitec.tiku.libpay.injector;

import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.injector.scoped.PerFragment;
import com.cyvitec.tiku.libpay.ui.fragment.CouponListFragment;
import com.cyvitec.tiku.libpay.ui.fragment.CutListFragment;
import com.cyvitec.tiku.libpay.ui.fragment.NewCutListFragment;

import dagger.Component;

@PerFragment
@Component(
        dependencies = {ApplicationComponent.class},
        modules = {FragmentModule.class}
)
public interface PayFragmentComponent {
    void inject(CutListFragment cutListFragment);

    void inject(CouponListFragment couponListFragment);

    void inject(NewCutListFragment newCutListFragment);
}
