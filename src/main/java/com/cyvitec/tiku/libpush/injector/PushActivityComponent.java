/*
 * Dagger component that injects GeTuiDialogActivity at activity scope. It takes app-wide bindings
 * from ApplicationComponent and activity bindings from ActivityModule.
 */
package com.cyvitec.tiku.libpush.injector;

import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.injector.scoped.PerActivity;
import com.cyvitec.tiku.libpush.activity.GeTuiDialogActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface PushActivityComponent {

    void inject(GeTuiDialogActivity activity);
}
