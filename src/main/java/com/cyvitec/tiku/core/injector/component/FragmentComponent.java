package com.cyvitec.tiku.core.injector.component;

import android.app.Activity;

import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.injector.scoped.PerFragment;

import dagger.Component;

/**
 * 描    述：Fragment的Component管理器
 */
@PerFragment
@Component(dependencies = {ApplicationComponent.class}, modules = {FragmentModule.class})
public interface FragmentComponent {

    /**
     * 获取当前Fragment绑定的activity
     */
    Activity getActivity();
}
