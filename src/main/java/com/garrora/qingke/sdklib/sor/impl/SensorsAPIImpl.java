/*
 * Implements SensorMethod by forwarding each call to the shared Sensors Analytics SDK instance.
 * The class is a singleton reached through getInstance, and it adds no logic of its own beyond
 * skipping an empty login id.
 */
package com.garrora.qingke.sdklib.sor.impl;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.garrora.qingke.sdklib.sor.api.SensorMethod;
import com.garrora.qingke.sdklib.sor.util.SensorVerifyUtil;

import org.json.JSONObject;

public class SensorsAPIImpl implements SensorMethod {

    /**
     * 私有化默认的构造函数，保证外部不能new
     */
    private SensorsAPIImpl() {
    }

    /**
     * Created on the first getInstance call and reused for every call after that.
     */
    private static SensorsAPIImpl mInstance;

    public static SensorsAPIImpl getInstance() {
        if (mInstance == null) {
            mInstance = new SensorsAPIImpl();
        }
        return mInstance;
    }

    @Override
    public void profile() {
        // Sets user profile properties taken from SensorVerifyUtil.
        SensorsDataAPI.sharedInstance().profileSet(SensorVerifyUtil.getUserProfile());
    }

    @Override
    public void sensorLogin(String memberId) {
        // A null or empty member id is ignored, so no login happens with a blank id.
        if (!TextUtils.isEmpty(memberId)) {
            SensorsDataAPI.sharedInstance().login(memberId);
        }
    }

    @Override
    public void track(String eventName, JSONObject prop) {
        SensorsDataAPI.sharedInstance().track(eventName, prop);
    }

    @Override
    public void trackStart(String eventName) {
        // Starts a named SDK timer; the matching trackEnd call for the same name records the
        // elapsed time with the event.
        SensorsDataAPI.sharedInstance().trackTimerStart(eventName);
    }

    @Override
    public void trackEnd(String eventName, JSONObject prop) {
        SensorsDataAPI.sharedInstance().trackTimerEnd(eventName,prop);
    }
}
