/*
 * Singleton-scoped Dagger component built from ApplicationModule alone, whose one method injects a
 * LikeManager; DaggerManagerComponent implements it.
 */
package com.cyvitec.tiku.new_classes.injector;

import com.cyvitec.tiku.core.injector.moudle.ApplicationModule;
import com.cyvitec.tiku.new_classes.manager.LikeManager;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ManagerComponent {
    void inject(LikeManager likeManager);
}
