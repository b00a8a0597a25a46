package com.heytap.accessory.discovery;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;

/**
 * Stand-in for the accessory SDK's discovery manager. Discovery needs the location permission and
 * location on; the stand-in asks Android for both for the running app.
 */
public class CentralManager {
    /** The app lacks the location permission or location is off. */
    public static final int ERROR_LOCATION_UNAVAILABLE = 1;
    private static final CentralManager INSTANCE = new CentralManager();

    public static CentralManager getInstance() {
        return INSTANCE;
    }

    public void checkLocationIsAvailable(IPermissionGrantCallback callback) {
        Context context = currentApplication();
        LocationManager locationManager = context == null ? null : context.getSystemService(LocationManager.class);
        boolean available = context != null
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && locationManager != null && locationManager.isLocationEnabled();
        if (available) {
            callback.onGrantedSuccess();
        } else {
            callback.onGrantedFail(ERROR_LOCATION_UNAVAILABLE);
        }
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
