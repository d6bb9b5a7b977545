/*
 * Helpers for reading text assets and getting the device location. Permission and provider checks
 * gate both location methods. forceLocationUpdate asks the system for one fresh fix and, when it
 * arrives, stores a copy in the shared sLocation. getLocation returns that stored fix ahead of the
 * system's last known GPS or network location, so calling forceLocationUpdate first lets it use
 * the newer fix.
 */
package com.zensadex.beaconstac.scanner.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Util {

    /**
     * Written only from the location callback, and only with a non-null fix; read by getLocation.
     */
    private static Location sLocation;

    /**
     * Each element is unboxed and compared by value; returns the first match or -1.
     */
    public static int firstIndexOf(Integer[] outerArray, int smallerValue) {
        for (int i = 0; i < outerArray.length; ++i) {
            if (outerArray[i] == smallerValue) return i;
        }
        return -1;
    }


    /**
     * Each line is trimmed and appended without a separator, so line breaks are lost. On an
     * IOException the stack trace is printed and whatever was read so far is returned.
     */
    public static String readFromAssetsAsString(Context context, String filePath) {
        StringBuilder contents = new StringBuilder();
        InputStream stream = null;
        BufferedReader br = null;
        try {
            stream = context.getAssets().open(filePath);
            br = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
            String mLine;
            while ((mLine = br.readLine()) != null) {
                contents.append(mLine.trim());
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return contents.toString();
    }


    /**
     * GPS is checked first and the network provider only when GPS is off; an exception from either
     * check counts as disabled.
     */
    public static boolean isLocationEnabled(Context ctx) {
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        if (!gps_enabled) {
            try {
                network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
            }
        }

        return gps_enabled || network_enabled;
    }

    /**
     * Returns true without checking when Preconditions.needLocation() is false; otherwise either
     * coarse or fine permission is enough.
     */
    public static boolean hasLocationPermission(Context ctx) {
        if (!Preconditions.needLocation()) {
            return true;
        }

        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }


    public static void forceLocationUpdate(Context context) {
        if (!isLocationEnabled(context) || !hasLocationPermission(context)) {
            return;
        }

        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The true flag limits the choice to enabled providers; when none fits, no update is
        // requested.
        String providerName = manager.getBestProvider(criteria, true);

        if (providerName == null) {
            return;
        }
        // The update is requested by criteria, so the chosen provider name serves only to confirm
        // that some provider is available.
        manager.requestSingleUpdate(criteria, new LocationListener() {
            public void onLocationChanged(Location location) {
                if (location != null) {
                    sLocation = new Location(location);
                }
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {
                MSLogger.log("forceLocationUpdate - Provider changed " + String.valueOf(status));
            }

            public void onProviderEnabled(String provider) {
                MSLogger.log("forceLocationUpdate - Provider enabled " + provider);
            }

            public void onProviderDisabled(String provider) {
                MSLogger.log("forceLocationUpdate - Provider disabled " + provider);
            }
        }, null);
    }

    public static Location getLocation(Context context) {
        if (!hasLocationPermission(context) || !isLocationEnabled(context)) {
            MSLogger.error("Location permission denied");
            return null;
        }

        Location location = null;
        LocationManager service = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A fix stored by forceLocationUpdate takes priority. The last known GPS and then network
        // locations are used only when no fix has been stored, and the result may still be null.
        Location cachedLocation = sLocation;
        if (cachedLocation != null) {
            return cachedLocation;
        }

        location = service.getLastKnownLocation(LocationManager.GPS_PROVIDER);

        if (location == null) {
            location = service.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        return location;
    }
}
