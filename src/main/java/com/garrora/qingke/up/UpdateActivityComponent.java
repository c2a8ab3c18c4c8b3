/*
 * Per-activity Dagger component that uses the application component and ActivityModule to fill the
 * injected fields of the upgrade screen.
 */
package com.garrora.qingke.up;

import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.injector.scoped.PerActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface UpdateActivityComponent {
    void inject(UpUpdateActivity activity);
}
