/*
 * Base for profile pages that need the device location. It receives AMap location updates, passes
 * each successful result to the subclass's onLocationReceived, shows the error state for a failed
 * one, and can request coarse location permission.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.Manifest;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.cyvitec.neteaseim.permission.MPermission;
import com.cyvitec.tiku.util.LocationHelper;

public abstract class LocationSchoolActivity extends CompleteInfoActivity {
    LocationHelper locator;
    private final String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION};

    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // Updates that arrive while the page is finishing are dropped; an error code of 0
            // marks a successful result.
            if (!isFinishing()) {
                if (amapLocation.getErrorCode() == 0) {
                    onLocationReceived(amapLocation);

                } else {
                    onLocationError();

                }
            }
        }
    };

    public abstract void onLocationReceived(AMapLocation amapLocation);

    /**
     * A failed fix leaves the list with its error state, whose retry asks again.
     */
    protected void onLocationError() {
        showErrorState();
    }

    protected void requestLocationPermission() {
        // Request code 300 identifies this permission request to whatever handles its result.
        MPermission.with(this)
                .setRequestCode(300)
                .permissions(locationPermissions)
                .request();
    }

}
