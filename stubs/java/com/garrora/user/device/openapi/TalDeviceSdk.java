package com.garrora.user.device.openapi;

import android.app.Application;

import com.garrora.user.device.helper.DeviceInfoHelper;

/**
 * Stand-in for the device-id SDK's entry point: gives the device information helper of the
 * application it was started with.
 */
public class TalDeviceSdk {

    private static volatile TalDeviceSdk instance;
    private DeviceInfoHelper deviceInfoHelper;

    public static TalDeviceSdk getInstance() {
        if (instance == null) {
            synchronized (TalDeviceSdk.class) {
                if (instance == null) {
                    instance = new TalDeviceSdk();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        if (application != null) {
            deviceInfoHelper = DeviceInfoHelper.getInstance(application);
        }
    }

    /**
     * Null until init has run.
     */
    public DeviceInfoHelper getDeviceInfoHelper() {
        return deviceInfoHelper;
    }
}
