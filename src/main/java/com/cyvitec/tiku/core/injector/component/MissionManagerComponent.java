/*
 * A Dagger component scoped as a singleton and built from ApplicationModule, whose one method
 * fills the injected members of a MissionManager with that module's bindings.
 */
package com.cyvitec.tiku.core.injector.component;

import com.cyvitec.tiku.core.injector.moudle.ApplicationModule;
import com.cyvitec.tiku.core.manager.MissionManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface MissionManagerComponent {
    void inject(MissionManager manager);
}
