/*
 * Static helpers with no shared state: a view Intent that prefers Chrome Custom Tabs, a socket.io
 * client whose query identifies token, device, app and SDK, readers for the app's manifest
 * meta-data and receivers, a log writer into app-specific external storage, and device and
 * connectivity checks. Most failures become null, an empty array or a log line instead of an
 * exception.
 */
package co.ralrenor.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import co.ralrenor.common.RalreNorAuth;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class Util {

    /**
     * Builds an ACTION_VIEW Intent for url. With appendAppFlag the query gains
     * app=com.zensadex.nearby, added by Uri.Builder after ? or & as needed. The Intent is pinned
     * to Chrome only when Chrome exposes its Custom Tab activity; otherwise the system picks a
     * browser.
     */
    public static Intent getChromeTabIntent(Context context, String url, boolean appendAppFlag) {
        Uri uri = Uri.parse(url);
        if (appendAppFlag) {
            uri = uri.buildUpon().appendQueryParameter(Constants.URL_PARAM_KEY, Constants.URL_PARAM_VALUE).build();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        Bundle extras = new Bundle();

        /* An empty session extra requests a Custom Tab */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
        }

        intent.putExtras(extras);
        if (hasChromeCustomTabs(context)) {
            intent.setPackage(Constants.CHROME_PACKAGE);
        }
        return intent;
    }

    /**
     * True only when Chrome is installed and lists an activity with the Custom Tab class name; a
     * missing package or a null activity list gives false.
     */
    private static boolean hasChromeCustomTabs(Context context) {
        PackageInfo packageInfo = getPackageInfo(context, Constants.CHROME_PACKAGE);
        if (packageInfo == null) return false;
        if (packageInfo.activities == null) return false;
        for (ActivityInfo activityInfo : packageInfo.activities) {
            if (activityInfo.name.equals("org.chromium.chrome.browser.customtabs.CustomTabActivity"))
                return true;
        }
        return false;
    }

    /**
     * Returns null when the package is not installed.
     */
    private static PackageInfo getPackageInfo(Context context, String packageName){
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;

        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e){
                e.getMessage();
        }

        return packageInfo;
    }

    /**
     * Creates a socket.io client for the RalreNor service
     *
     * @return Socket instance, or null if the URL is invalid
     */
    public static Socket makeSocket(String token, Context appContext, String sdkVersion) {
        IO.Options options = new IO.Options();
        options.transports = new String[]{"websocket"};
        options.timeout = -1; /* disable timeout */

        String query = "";

        // Without a token, both the token and deviceID parts are skipped and the query begins with
        // appIdentifier, because appendQuery adds no leading & to an empty query.
        if (token != null) {
            // The token goes in as given, while values passed to appendQuery are URL-encoded.
            query += String.format(Constants.SOCKET_TOKEN_QUERY_FORMAT, token);
            // Example: token "abc" gives "ralreNorToken=abc&deviceID=<id>&appIdentifier=...".
            query = appendQuery(query, "deviceID",
                    Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        query = appendQuery(query, "appIdentifier", appContext.getPackageName());
        // URL encoding turns the space into +, so brand X and model Y arrive as X+Y.
        query = appendQuery(query, "deviceModel", Build.BRAND + " " + Build.MODEL);
        query = appendQuery(query, "os", "android");
        query = appendQuery(query, "osVersion", String.valueOf(Build.VERSION.SDK_INT));
        query = appendQuery(query, "sdkVersion", sdkVersion);

        options.query = query;
        try {
            // Returns null if the configured socket URL is not a valid URI, so callers must check
            // for null before connecting.
            return IO.socket(Constants.RALRENOR_SOCKET_URL, options);
        } catch (URISyntaxException e) {
            Logger.error("SocketInitError " + e.getMessage());
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Appends key=value and adds & only when query is non-empty: "" with os and android gives
     * "os=android", and then osVersion with 33 gives "os=android&osVersion=33". The value must not
     * be null, since URLEncoder.encode throws on null. UTF-8 is required on every Java platform,
     * so the catch is not expected to run.
     */
    private static String appendQuery(String query, String key, String value) {
        try {
            query = String.format("%1$s%2$s%3$s=%4$s", query, query.isEmpty() ? "" : "&", key, URLEncoder.encode(value, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return query;
    }

    public static RalreNorAuth getTokenFromManifest(Context context) {
        try {
            return getTokenFromManifest(context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static RalreNorAuth getTokenFromManifest(ApplicationInfo applicationInfo) {
        if (applicationInfo != null) {
            Bundle b = applicationInfo.metaData;

            if (b != null) {
                // A missing api key yields a null token, and a missing or non-integer organization
                // id yields 0, since Bundle.getInt defaults to 0.
                return new RalreNorAuth(b.getString(Constants.API_TOKEN_KEY), b.getInt(Constants.API_ORG_ID));
            }
        }

        return null;
    }

    /**
     * Returns one slot per key in the same order, pre-filled with null so absent keys stay null:
     * keys a and b with only a present give [valueA, null]. The cast is unchecked, so a wrong T
     * fails only where the caller uses the element. Any lookup failure is logged and leaves the
     * slots filled so far.
     */
    public static <T> ArrayList<T> getManifestMetaData(Context context, String... keys) {
        ArrayList<T> objects = new ArrayList<>(java.util.Collections.<T>nCopies(keys.length, null));

        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if (applicationInfo != null) {
                Bundle b = applicationInfo.metaData;

                if (b != null) {
                    for (int i = 0; i < keys.length; i++) {
                        objects.set(i, (T) b.get(keys[i]));
                    }
                }
            }
        } catch (Exception e) {
            Logger.error("Failed to read Manifest metadata");
        }

        return objects;
    }

    /**
     * Starts as an empty array so that a failed lookup still returns non-null; on success the
     * receivers field of PackageInfo is returned as it is.
     */
    public static ActivityInfo[] getReceivers(Context context) {
        ActivityInfo[] receivers = new ActivityInfo[0];
        try {
            receivers = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return receivers;
    }

    public static boolean isRalreNor(Context context){
        return context.getPackageName().equalsIgnoreCase("com.zensadex.ralrenor");
    }

    /**
     * The FileOutputStream is opened without append, so each call replaces the file with the
     * latest data. Nothing is written when external storage is unavailable, and any failure is
     * logged instead of thrown.
     */
    public static void saveLogToDisk(Context context, String logFile, String data){
        try {
            File fileDestination = getLogFileLocation(context, logFile);
            if (fileDestination == null) {
                return;
            }
            fileDestination.createNewFile();
            FileOutputStream fos = new FileOutputStream(fileDestination);
            OutputStreamWriter osw = new OutputStreamWriter(fos);

            try {
                osw.append(data);
            } finally {
                try {
                    osw.close();
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            Logger.error("RalreNor log writer: " + e.getMessage());
        }
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, so callers get null
     * rather than a path.
     */
    public static File getLogFileLocation(Context context, String filename) {
        File dir = context.getExternalFilesDir(null);
        if (dir!= null) {
        return new File(dir.getPath() + File.separator + filename);
        } else {
            return null;
        }
    }

    /**
     * Two newline-terminated lines: brand X, model Y on API 33 gives "X Y\nAndroid 33\n".
     */
    public static String getPrintableDeviceInfo() {
        return Build.BRAND + " " + Build.MODEL + "\n" +
                "Android " + Build.VERSION.SDK_INT + "\n";

    }

    /**
     * True when a network is active, which does not prove that any server is reachable.
     */
    public static boolean isInternetEnabled(ConnectivityManager conManager) {
        return conManager != null && conManager.getActiveNetworkInfo() != null;
    }
}
