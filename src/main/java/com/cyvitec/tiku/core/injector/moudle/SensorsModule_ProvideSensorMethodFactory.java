/*
 * A Dagger factory that returns the SensorMethod held by its SensorsModule on each get(). It adds
 * no caching, so the result is always whatever object the module was constructed with.
 */
package com.cyvitec.tiku.core.injector.moudle;

import com.cyvitec.tiku.core.util.sensors.api.SensorMethod;

import dagger.internal.Factory;

public final class SensorsModule_ProvideSensorMethodFactory implements Factory<SensorMethod> {
    private final SensorsModule module;

    public SensorsModule_ProvideSensorMethodFactory(SensorsModule module) {
        this.module = module;
    }

    @Override
    public SensorMethod get() {
        SensorsModule instance = module;
        SensorMethod method = instance.provideSensorMethod();
        // A module constructed with a null SensorMethod fails here with NullPointerException.
        if (method == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return method;
    }

    public static Factory<SensorMethod> create(SensorsModule module) {
        return new SensorsModule_ProvideSensorMethodFactory(module);
    }
}
