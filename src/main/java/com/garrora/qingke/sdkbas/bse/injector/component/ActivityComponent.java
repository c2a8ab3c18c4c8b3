package com.garrora.qingke.sdkbas.bse.injector.component;

import android.app.Activity;

import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.injector.scoped.PerActivity;

import dagger.Component;

/**
 * 描    述：Activity组件注入器
 */
@PerActivity
@Component(modules = {ActivityModule.class})
public interface ActivityComponent {

    /**
     * 获取绑定当前Activity上下文
     */
    Activity getActivityContext();
}
