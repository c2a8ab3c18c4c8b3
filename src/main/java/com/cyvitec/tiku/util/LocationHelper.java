/*
 * Keeps one AMap client, created on the first start and reused until destroy. After destroy, a
 * later start builds a fresh one.
 */
package com.cyvitec.tiku.util;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cyvitec.tiku.lib.StaticContext;

/**
 * One location fix from AMap for the school screens: start asks once, stop ends the request and
 * destroy frees the client.
 */
public class LocationHelper {
    private AMapLocationClient client;

    public void start(AMapLocationListener listener) {
        try {
            if (client == null) {
                client = new AMapLocationClient(StaticContext.getContext());
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setOnceLocation(true);
                client.setLocationOption(option);
            }
            // Set on every call, so the latest listener gets the fix even when the client is
            // reused.
            client.setLocationListener(listener);
            client.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (client != null) {
            client.stopLocation();
        }
    }

    public void destroy() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }
}
