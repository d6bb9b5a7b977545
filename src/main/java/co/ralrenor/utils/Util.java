/*
 * Static helpers for parsing ISO timestamps, reporting in one numeric code whether beacon scanning
 * can run, and checking foreground and screen state. They also build or launch URLs in Chrome
 * Custom Tabs with an app query parameter. The public getError collects system state and passes it
 * to an overload that checks conditions in a fixed order. Chrome is targeted only when its package
 * exposes the custom tab activity; otherwise the intent is left for the system to resolve.
 */
package co.ralrenor.utils;

import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Display;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Util {
    /**
     * Returns new Date(0), the epoch, when parsing fails; a timestamp without the three
     * millisecond digits, for instance, fails and gives that fallback.
     */
    public static Date IsoToDate(String timestamp) {
        Date parsedDate = new Date(0);
        // 'Z' is a quoted literal rather than a zone pattern, so the UTC zone set below is what
        // makes the result UTC.
        String stringDateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        DateFormat format = new SimpleDateFormat(stringDateFormat, Locale.getDefault());
        format.setTimeZone(timeZone);
        try {
            parsedDate = format.parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

    public static boolean hasLocationPermission(Context context) {
        // Only coarse location is checked; fine location alone is not looked at here.
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /*
     * Check for permissions, bluetooth and location
     *
     * @param none
     */
    public static int getError(Context context) {
        boolean hasLocationPermissions = Util.hasLocationPermission(context);
        boolean isLocationNeededForBLE = Util.isLocationNeeded();
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return getError(
                hasLocationPermissions, isLocationNeededForBLE, locationManager, connectivityManager,
                Util.isBluetoothEnabled());
    }

    /**
     * The first failed check wins: 4 means no location permission, 3 Bluetooth off, 2 location
     * services off where needed, 1 no internet and 0 all clear. For example, permission granted,
     * Bluetooth off and no internet give 3.
     */
    static int getError(boolean hasLocationPermissions, boolean isLocationNeededForBLE, LocationManager locationManager, ConnectivityManager connectivityManager, boolean isBluetoothEnabled) {
        if (!hasLocationPermissions) {
            return 4;
        }

        if (!isBluetoothEnabled) {
            return 3;
        }

        if (!Util.isLocationEnabled(locationManager, isLocationNeededForBLE)) {
            return 2;
        }

        if (!co.ralrenor.common.utils.Util.isInternetEnabled(connectivityManager)) {
            return 1;
        }

        return 0;
    }

    /**
     * Below Android M this returns true without asking the manager. From M onward, GPS or the
     * network provider has to be enabled, and a null manager gives false.
     */
    private static boolean isLocationEnabled(LocationManager locationManager, boolean isLocationNeededForBLE) {
        boolean isLocationEnabled = !isLocationNeededForBLE;

        // Need location service in M and above
        if (isLocationNeededForBLE) {
            if (locationManager != null) {
                isLocationEnabled |= locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (!isLocationEnabled) {
                    isLocationEnabled |= locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                }
            }
        }
        return isLocationEnabled;
    }

    /**
     * A null default adapter, as on a device without Bluetooth, counts as disabled.
     */
    private static boolean isBluetoothEnabled() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        boolean isBluetoothEnabled = false;

        if (bluetoothAdapter != null) {
            isBluetoothEnabled = bluetoothAdapter.isEnabled();
        }
        return isBluetoothEnabled;
    }

    /*
    Need location service in M and above
     */
    private static boolean isLocationNeeded() {
        return Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }

    /**
     * Check if app is in the background or is killed
     *
     * @return boolean
     */
    public static boolean isAppIsInBackground(Context context) {
        // Counts as foreground only if a process at IMPORTANCE_FOREGROUND lists this package; a
        // null manager or process list counts as background. The break leaves only the inner loop,
        // but once false the result stays false.
        boolean isInBackground = true;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isInBackground = false;
                        break;
                    }
                }
            }
        }

        return isInBackground;
    }

    /**
     * Build Intent to open the URL in a Chrome Custom Tab
     */
    public static Intent getChromeTabIntent(Context context, String url, boolean applyAppParam) {
        Uri uri = Uri.parse(url);

        // Appends the app query parameter after any query the URL already has.
        if (applyAppParam) {
            // Adds app=com.zensadex.nearby and keeps any existing query parameters.
            uri = uri.buildUpon().appendQueryParameter("app", "com.zensadex.nearby").build();
        }

        Intent toastIntent = new Intent(Intent.ACTION_VIEW, uri);
        Bundle defaultColors = new Bundle();

        // Bundle.putBinder exists from API 18. A session extra with a null binder marks the VIEW
        // intent as a Custom Tabs request without a session.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            defaultColors.putBinder("androidx.browser.customtabs.extra.SESSION", null);
        }

        toastIntent.putExtras(defaultColors);
        // The intent is pinned to Chrome only when the custom tab activity is found; otherwise any
        // handler of the VIEW intent may open it.
        if (hasChromeCustomTabs(context)) {
            toastIntent.setPackage("com.android.chrome");
        }

        return toastIntent;
    }

    /**
     * check if chrome custom tabs is available in android devices
     *
     * @return boolean
     */
    private static boolean hasChromeCustomTabs(Context context) {
        // Returns false when Chrome is not installed or lists no activities.
        PackageInfo chromeInfo = getPackageInfo(context, "com.android.chrome");
        if (chromeInfo == null || chromeInfo.activities == null) {
            return false;
        }
        for (ActivityInfo activity : chromeInfo.activities) {
            if (activity.name.equals("org.chromium.chrome.browser.customtabs.CustomTabActivity")) {
                return true;
            }
        }
        return false;
    }


    /**
     * return true/false if a package is installed or not
     *
     * @return boolean
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    /**
     * GET_ACTIVITIES fills the activities array that hasChromeCustomTabs scans; a package that is
     * not installed gives null.
     */
    private static PackageInfo getPackageInfo(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi = null;
        try {
            pi = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }
        return pi;
    }

    /**
     * return unique device id or Android id
     *
     * @return String
     */
    public static String getDeviceId(Context context) {
        // Returns the Settings.Secure ANDROID_ID value.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Below Lollipop this always returns true. From Lollipop on, a null display manager or no
     * display in STATE_ON gives false.
     */
    public static boolean isScreenOn(Context context) {
        boolean screenOn = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The screen counts as on only if a display reports Display.STATE_ON.
            // only in Android 5.0 and above
            DisplayManager dpmgr = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            boolean screenOnFlag;
            if (dpmgr != null && dpmgr.getDisplays() != null) {
                for (Display display : dpmgr.getDisplays()) {
                    screenOnFlag = (display.getState() == Display.STATE_ON);
                    if (screenOnFlag) {
                        return screenOn;
                    }
                }
            }
            screenOn = false;
        }
        return screenOn;
    }

    public static void startChromeTabs(Context context, String url, boolean applyAppParam) {
        startChromeTabs(context, url, applyAppParam, null);
    }

    /**
     * The app parameter is added first and the extra parameters follow in HashMap order; for
     * example, a URL with query a=1 and params {b=2} ends with a=1, then app, then b=2. A null key
     * or value throws IllegalArgumentException before anything launches.
     */
    public static void startChromeTabs(Context context, String url, boolean applyAppParam, HashMap<String, String> queryParams) {
        CustomTabsIntent ctIntent = new CustomTabsIntent.Builder().build();
        Uri uri = Uri.parse(url);

        if (applyAppParam) {
            uri = uri.buildUpon().appendQueryParameter("app", "com.zensadex.nearby").build();
        }

        if (queryParams != null) {
            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    throw new IllegalArgumentException("Query parameters can't be null");
                }
                uri = uri.buildUpon().appendQueryParameter(entry.getKey(), entry.getValue()).build();
            }
        }

        if (hasChromeCustomTabs(context)) {
            ctIntent.intent.setPackage("com.android.chrome");
        }

        // Launch failures are caught and shown as a long toast instead of propagating.
        try {
            ctIntent.launchUrl(context, uri);
        } catch (Exception e) {
            Toast.makeText(context, "Failed to launch browser", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Returns this package's versionName, or null if looking up its own package fails.
     */
    public static String getAppVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        String version = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }
}
