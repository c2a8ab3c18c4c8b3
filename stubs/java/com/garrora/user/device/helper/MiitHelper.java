package com.garrora.user.device.helper;

import android.content.Context;

/**
 * Stand-in for the device-id SDK's bridge to the phone makers' OAID service. No such service
 * exists here, so it reports empty ids and DeviceInfoHelper falls back to its own device id.
 */
public class MiitHelper {

    private final AppIdsUpdater appIdsUpdater;

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        if (appIdsUpdater != null) {
            appIdsUpdater.OnIdsAvalid("", "", "");
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid, String vaid, String aaid);
    }
}
