/*
 * Declares the dialog-fragment-scoped component that hands out the Activity supplied by
 * DialogFragmentModule, one cached Activity per component instance.
 */
package com.garrora.qingke.sdkbas.bse.injector.component;

import android.app.Activity;

import com.garrora.qingke.sdkbas.bse.injector.moudle.DialogFragmentModule;
import com.garrora.qingke.sdkbas.bse.injector.scoped.PerDialogFragment;

import dagger.Component;

@PerDialogFragment
@Component(modules = {DialogFragmentModule.class})
public interface DialogFragmentComponent {
    /**
     * 获取当前Dialog绑定的activity
     */
    Activity getActivity();

}
