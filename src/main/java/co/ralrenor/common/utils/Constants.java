/*
 * Shared string keys and formats for the SDK: SharedPreferences names and keys, manifest meta-data
 * names, socket.io query formats and event names, a JSON request template, log file names,
 * geofence settings keys and a date pattern, plus a fixed table from numeric error codes to
 * messages. Everything is static and final, and the map is built once in the static initializer
 * and wrapped as unmodifiable, so no value changes after class loading.
 */
package co.ralrenor.common.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Constants {
    public static final String PREF_NOTIFICATION_SOUND = "notification_sound_enabled";
    public static final String PREF_NOTIFICATION_VIBRATION = "notification_vibration_enabled";
    public static final String PREF_DEBUG_MODE = "debug_mode_preference";

    /**
     * Read once when the class loads, so the ralrenor.socket.url system property must be set
     * before Constants is first used; otherwise the default applies.
     */
    public static final String RALRENOR_SOCKET_URL = System.getProperty("ralrenor.socket.url", "https://service.example");
    public static final String RALRENOR_HELP_CENTER_URL = "https://help.example/sdk";
    public static final String RALRENOR_PREFS = "ralrenor_preferences";
    public static final String PREF_TOKEN = "ralrenor_auth_token";
    public static final String PREF_BACKGROUND_ENABLED = "background_notifications_enabled";
    public static final String PREFERENCE_LAST_NOTIFICATION_LIST = "last_notification_group_combined";
    public static final String KEY_NOTIFICATION_UTIL = "co.ralrenor.notification_util";
    public static final String KEY_GEO_NOTIFICATION_UTIL = "co.ralrenor.geo_notification_util";
    public static final String API_TOKEN_KEY = "co.ralrenor.api_key";
    public static final String API_ORG_ID = "co.ralrenor.organization_id";
    public static final String INTENT_NOTIFICATION_DELETED = "com.zensadex.ralrenor.notification.deleted";
    public static final String EXTRA_NOTIFICATION_DELETED_ID = "notification_deleted_id";


    public static final String EXCEPTION_NO_TOKEN = "\"Developer token is missing. Add it your AndroidManifest.xml as follows\n\n" +
            "\t\t\t\t<meta-data android:name=\"co.ralrenor.api_key\"\n" +
            "\t\t\t\tandroid:value=\"MY_DEV_TOKEN\"/>\n\n" +
            "\t\t\t\t<meta-data android:name=\"co.ralrenor.organization_id\"\n" +
            "\t\t\t\tandroid:value=\"123\"/>\n";
    public static final String AUTH_HEADER_KEY = "Authorization";
    public static final String AUTH_HEADER_ORG = "organization";
    /**
     * Used with String.format: token abc gives the header value "Token abc".
     */
    public static final String AUTH_TOKEN_FORMAT = "Token %1$s";

    public static final String NEARBY_NAMESPACE = "YOUR_NEARBY_NAMESPACE";
    public static final String CHROME_PACKAGE = "com.android.chrome";
    public static final String URL_PARAM_KEY = "app";
    public static final String URL_PARAM_VALUE = "com.zensadex.nearby";
    /**
     * Same key as the array in SOCKET_JSON_STRUCTURE.
     */
    public static final String SOCKET_BEACON_OBSERVED = "observedBeacons";
    /**
     * Formats take one argument, e.g. "ralreNorToken=abc".
     */
    public static final String SOCKET_DEVICE_ID_QUERY_FORMAT = "deviceID=%1$s";
    public static final String SOCKET_TOKEN_QUERY_FORMAT = "ralreNorToken=%1$s";

    public static final String SOCKET_EVENT_BEACON = "notification";
    public static final String SOCKET_GEO_TRIGGERED = "geofenceEnter";
    public static final String SOCKET_EVENT_EXCEPTION = "exception";
    public static final String SOCKET_EVENT_GEOFENCE = "geofenceNotification";
    /**
     * Request template with an empty observedBeacons array, ignoreCache set to true and source set
     * to physicalWeb.
     */
    public static final String SOCKET_JSON_STRUCTURE = "{\"observedBeacons\":[],\"ignoreCache\":true,\"source\":\"physicalWeb\"}";
    public static final String NOTIFICATION_LOG_FILE_NAME = "lastNotificationLog.txt";
    public static final String NOTIFICATION_LOG_GEOFENCE_FILE_NAME = "lastGeoFenceNotificationLog.txt";

    public static final String GEOFENCE_ENABLED = "geofence_monitoring";
    public static final String SP_GEOFENCES = "geofencing_preferences";
    public static final String GEOFENCE_CACHE = "geofences_cache";
    public static final String GEOFENCE_REENTRY_THRESHOLD = "geofence_re_entry_threshold_hours";

    /**
     * The trailing Z is quoted as a literal, so a formatter using this pattern must itself be set
     * to UTC for the output to be correct.
     */
    public static final String ISO8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Maps error codes 1 to 5 to readable messages; a code that is not in the table gets null from
     * get.
     */
    public static final Map<Integer, String> errorMessages;

    static {
        Map<Integer, String> aMap = new HashMap<>();
        aMap.put(3, "Bluetooth disabled");
        aMap.put(1, "No internet access");
        aMap.put(2, "Location disabled");
        aMap.put(4, "Location permission denied");
        aMap.put(5, "Server error");
        // Wrapping makes put or remove throw UnsupportedOperationException, so callers cannot
        // alter the shared table.
        errorMessages = Collections.unmodifiableMap(aMap);
    }

}
