/*
 * A Dagger component in the PreSensors scope that combines the bindings of ApplicationComponent
 * with those of a SensorsModule, and fills the injected members of a SensorsAPIImpl instance.
 */
package com.cyvitec.tiku.core.injector.component;

import com.cyvitec.tiku.core.injector.moudle.SensorsModule;
import com.cyvitec.tiku.core.injector.scoped.PreSensors;
import com.cyvitec.tiku.core.util.sensors.impl.SensorsAPIImpl;

import dagger.Component;

@PreSensors
@Component(dependencies = {ApplicationComponent.class}, modules = {SensorsModule.class})
public interface SensorsComponent {
    // Building the component needs a SensorsModule instance, which carries the SensorMethod handed
    // to the injected object.
    void inject(SensorsAPIImpl sensors);
}
