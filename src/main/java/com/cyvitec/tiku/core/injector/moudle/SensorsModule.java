/*
 * Hands the SensorMethod given to the constructor to the graph under the PreSensors scope. The
 * module returns that same object on every call, and a null makes its factory throw.
 */
package com.cyvitec.tiku.core.injector.moudle;

import com.cyvitec.tiku.core.injector.scoped.PreSensors;
import com.cyvitec.tiku.core.util.sensors.api.SensorMethod;

import dagger.Module;
import dagger.Provides;

@Module
public class SensorsModule {
    private SensorMethod mSensorMethod;

    public SensorsModule(SensorMethod sensorMethod) {
        mSensorMethod = sensorMethod;
    }

    @PreSensors
    @Provides
    public SensorMethod provideSensorMethod(){
        return mSensorMethod;
    }
}
