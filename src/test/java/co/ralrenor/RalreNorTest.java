/*
 * Checks RalreNor from a caller's side under Robolectric. setUp resets the shared test state
 * through TestSupport, takes its SdkServer and Application, and fixes the device's ANDROID_ID. One
 * test strips the developer token from the app's manifest metadata and expects build to throw
 * without sending a request. The other lets build sign in, then starts and stops geofence
 * monitoring, and checks the server's request log, the geofence cache in shared preferences and
 * the errors passed to an ErrorListener.
 */
package co.ralrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.gms.common.api.ApiException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import au.com.welvaro.kirra.TestSupport;
import co.ralrenor.common.ErrorListener;
import stubserver.SdkServer;

/** The SDK as a caller uses it: its developer-token check, and geofence monitoring against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RalreNorTest {

    private Application app;
    private SdkServer sdk;

    @Before
    public void setUp() throws Exception {
        // Runs before the server and app are fetched; its return value is not needed in this
        // class.
        TestSupport.fresh();
        sdk = TestSupport.sdkServer();
        app = TestSupport.app();
        // Fixed before either test builds a RalreNor, so the device id read through
        // Settings.Secure is the same in every run.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @Test
    public void withoutTheDeveloperTokenMetaDataTheSdkReportsItMissing() throws Exception {
        // The metadata Bundle is copied, the key removed from the copy, and the copy written back
        // into the package info, so the Builder reads a manifest without the token.
        Bundle meta = new Bundle(shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData);
        meta.remove("co.ralrenor.api_key");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;

        // Comparing the request count before and after shows that build fails before it sends
        // anything to the server.
        int asked = sdk.requests().size();
        RalreNorException e = assertThrows(RalreNorException.class, () -> new RalreNor.Builder(app).build());
        assertTrue(e.getMessage().contains("Developer token is missing"));
        assertEquals(asked, sdk.requests().size());
    }

    @Test
    public void geofenceMonitoringFetchesTheOrganizationsFencesAndGoesToPlayServices() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RalreNor ralreNor = new RalreNor.Builder(app).build();
        // waitFor polls for up to 5000 ms. A non-null auth token in ralrenor_preferences shows
        // that the sign-in started by build has finished, and monitoring is started only after
        // that.
        assertNotNull(TestSupport.waitFor(5000, () -> app.getSharedPreferences("ralrenor_preferences", 0)
                .getString("ralrenor_auth_token", null)));

        List<Exception> errors = new ArrayList<>();
        // Errors are appended in arrival order, so index 0 belongs to the start call and index 1
        // to the stop call.
        ErrorListener<Exception> onError = errors::add;
        ralreNor.startGeoFenceMonitoring().setErrorListener(onError);
        // Only the wait's timeout bounds this step; if no error arrives, the failure surfaces in
        // the asserts below.
        TestSupport.waitFor(5000, () -> errors.size() == 1);
        assertTrue(sdk.requests().contains("GET geofences"));
        // On failure, the cached string is used as the assert message; a null cache fails earlier,
        // with a NullPointerException at contains.
        String cached = app.getSharedPreferences("geofencing_preferences", 0).getString("geofences_cache", null);
        assertTrue(cached, cached.contains("Stadium gates"));
        // Google Play services is the geofencing host and is absent here: it refuses the registration.
        assertTrue(errors.get(0) instanceof ApiException);

        ralreNor.stopGeoFenceMonitoring().setErrorListener(onError);
        TestSupport.waitFor(5000, () -> errors.size() == 2);
        assertTrue(errors.get(1) instanceof ApiException);
        // Monitoring reads as off after stop, even though Play services refused the removal as
        // well.
        assertFalse(ralreNor.isGeoFenceMonitoringEnabled());
    }
}
