/*
 * Walks the loyalty flow for a signed-in user. After signing in and draining the activities that
 * sign-in started, the test opens Loyalty Points and checks the balance, backs out of one scan,
 * then feeds a QR code to the BarcodeCapture fragment and sees the balance rise. It then opens the
 * redeem screen, enters a PIN and a four-digit amount, and checks the balance there. The points
 * screen is checked again only after the redeem screen's result is handed back through its shadow.
 */
package au.com.welvaro.kirra.Features;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;

import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** DashBoard -> Loyalty Points (signed in): points shown, a scanned code adds 10, redeeming subtracts with a vendor PIN. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyTest {

    @Before
    public void setUp() throws Exception {
        // The returned server is not kept, because this test reads only the app's screens.
        TestSupport.fresh();
        // The phone's notification sound, which a scan plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /**
     * Reads a TextView's text as a String. An id missing from the activity makes findViewById
     * return null and the cast call throw.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void scanAddsPointsAndRedeemSubtracts() throws Exception {
        au.com.welvaro.kirra.DashBoard dash = TestSupport.dashboard();
        assertTrue(TestSupport.login("alice@harbourside.example", "Passw0rd!"));
        // Empties the queue of started activities, so the next one read afterwards comes from the
        // feature tap and not from signing in.
        while (Shadows.shadowOf(TestSupport.app()).getNextStartedActivity() != null) {
            // what signing in started
        }
        TestSupport.tapFeature(dash, "Loyalty Points");
        LoyalityPoints points = TestSupport.launchNext(LoyalityPoints.class);
        // The balance starts at 100. The scan below brings it to 110 and the redeem brings it to
        // 75.
        assertEquals("100", text(points, R.id.pointscount_txt));

        points.findViewById(R.id.clickscan_txt).performClick();
        assertEquals(View.VISIBLE, points.findViewById(R.id.scannlayout).getVisibility());
        // Back while scanning stops the scan and shows the code again; the screen stays open.
        points.onBackPressed();
        assertEquals(View.VISIBLE, points.findViewById(R.id.qrcode_layout).getVisibility());
        assertFalse(points.isFinishing());
        points.findViewById(R.id.clickscan_txt).performClick();
        points.findViewById(R.id.refresh).performClick();
        // A QR barcode is built by hand and passed to the fragment's decode callback, as if the
        // camera had read it.
        Barcode code = new Barcode();
        code.format = Barcode.QR_CODE;
        code.rawValue = code.displayValue = "KIRRA-VISIT";
        ((BarcodeCapture) points.getSupportFragmentManager().findFragmentById(R.id.barcode)).onBarcodeDecoded(code);
        TestSupport.pass(100);
        // 100 plus 10 for the scan gives 110, and the scan view is replaced by the code view
        // again.
        assertEquals("110", text(points, R.id.pointscount_txt));
        assertEquals(points.getString(R.string.offertxt), text(points, R.id.offerpoints_txt));
        assertEquals(View.VISIBLE, points.findViewById(R.id.qrcode_layout).getVisibility());

        points.findViewById(R.id.redeem_btn).performClick();
        LoyalityProgram program = TestSupport.launchNext(LoyalityProgram.class);
        // The redeem screen opens with the balance that the scan produced.
        assertEquals("110", text(program, R.id.pointscount_txt));
        int[] pin = {R.id.firstpin_edt, R.id.secondpin_edt, R.id.thirdpin_edt, R.id.fourthpin_edt};
        for (int id : pin) {
            ((EditText) program.findViewById(id)).setText("7");
        }
        // Four digit boxes make one number: 0,0,3,5 redeems 35 points.
        int[] digits = {R.id.pointone_edt, R.id.pointtwo_edt, R.id.pointthree_edt, R.id.pointfour_edt};
        String[] typed = {"0", "0", "3", "5"};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) program.findViewById(digits[i])).setText(typed[i]);
        }
        program.findViewById(R.id.redeem_btn).performClick();
        // 110 minus the 35 entered gives 75.
        assertEquals("75", text(program, R.id.pointscount_txt));
        // Back on the points screen the balance is what the redeem left.
        program.finish();
        // program.getIntent() identifies which startActivityForResult call this answers. The
        // finished screen's result code and data are delivered as onActivityResult would receive
        // them.
        Shadows.shadowOf(points).receiveResult(program.getIntent(), Shadows.shadowOf(program).getResultCode(),
                Shadows.shadowOf(program).getResultIntent());
        assertEquals("75", text(points, R.id.pointscount_txt));
    }
}
