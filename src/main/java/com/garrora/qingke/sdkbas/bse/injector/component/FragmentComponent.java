package com.garrora.qingke.sdkbas.bse.injector.component;

import android.app.Activity;

import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdkbas.bse.injector.scoped.PerFragment;

import dagger.Component;

/**
 * 描    述：加交Fragment的Component管理器
 */

@PerFragment
@Component(modules = {FragmentModule.class})
public interface FragmentComponent {

    /**
     * 获取当前Fragment绑定的activity
     */
    Activity getActivity();

}
