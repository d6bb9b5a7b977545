/*
 * Runs a points screen where each scanned barcode adds 10 to a balance shown on a card view, and a
 * redeem button hands that balance to LoyalityProgram. onCreate wires the views. Tapping the scan
 * text swaps the card layout for the camera layout and registers the activity as the barcode
 * retriever, while the stop button and a back press swap back. onRetrieved raises the balance held
 * in i and mirrors it into pointscount_txt, and onActivityResult replaces both with the balance
 * LoyalityProgram returns. The scanning flag records which layout is showing, so back leaves the
 * camera view first and closes the screen only after that.
 */
package au.com.welvaro.kirra.Features;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import au.com.welvaro.kirra.CommonUtilities.AlertUtil;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.samples.vision.barcodereader.BarcodeGraphic;
import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

public class LoyalityPoints extends AppCompatActivity implements BarcodeRetriever{

    @BindView(R.id.qrcode_layout)
    RelativeLayout qrcode_layout;
    @BindView(R.id.lnr_lyt_info)
    LinearLayout lnr_lyt_info;
    @BindView(R.id.scannlayout)
    RelativeLayout scannlayout; @BindView(R.id.redeem_btn)
    Button redeem_btn;
    @BindView(R.id.offerpoints_txt)
    TextView offerpoints_txt;
    @BindView(R.id.pointscount_txt)
    TextView pointscount_txt; @BindView(R.id.clickscan_txt)
    TextView clickscan_txt;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private static final int RC_HANDLE_CAMERA_PERM = 2;
    /**
     * Must match the check in onActivityResult, so only results from the LoyalityProgram launch
     * update the balance.
     */
    private static final int RC_REDEEM = 3;
    private SavePreferences mSavePreferences;
    /**
     * Scanner fragment found through the fragment manager in onCreate rather than bound by
     * ButterKnife, so it stays null until that lookup runs.
     */
    BarcodeCapture barcodeCapture;
    /**
     * True while the camera layout is showing; onBackPressed reads it to choose between leaving
     * scan mode and finishing.
     */
    boolean scanning = false;
   /**
    * Running points balance: it starts at 100 to match the text set in onCreate, grows by 10 per
    * scan and is overwritten by a redeem result.
    */
   int i=100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyality_points);
        ButterKnife.bind(this);
        barcodeCapture = (BarcodeCapture) getSupportFragmentManager().findFragmentById(R.id.barcode);
        mSavePreferences = SavePreferences.getInstance(LoyalityPoints.this);
        // The initial display must agree with i, because onRetrieved writes i + 10 rather than
        // reading the text back.
        pointscount_txt.setText(String.valueOf(100));
        findViewById(R.id.stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the camera layout and clears scanning, so a later back press finishes the
                // activity instead of trying to leave scan mode.
                scannlayout.setVisibility(View.GONE);
                qrcode_layout.setVisibility(View.VISIBLE);
                scanning = false;
            }
        });
        findViewById(R.id.refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-applies the rectangle overlay and accepts every barcode format before
                // restarting detection.
                barcodeCapture.setShowDrawRect(true)
                        .setBarcodeFormat(Barcode.ALL_FORMATS);
                barcodeCapture.refresh();     }
        });

        Utility.configuretoolbar(LoyalityPoints.this,getIntent().getStringExtra("screen"),
                mSavePreferences.getAppBackgroundcolor(), "");
        // The background image is fetched only when a connection is available; otherwise an alert
        // is shown and the layouts keep their default background.
        if (Utility.isConnectionAvailable(this)) {
            Glide.with(this)
                    .load("https://resizer.otstatic.com/v2/photos/large/24907903.jpg")
                    .into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            // Set the loaded image as background to the views
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                qrcode_layout.setBackground(resource);
                                lnr_lyt_info.setBackground(resource);
                            }
                        }
                    });
        } else {
            AlertUtil.ShowAlertDialog(LoyalityPoints.this,getResources().getString(R.string.internet),
                    getResources().getString(R.string.internetconnection),"10000",
                    getResources().getDrawable(R.drawable.nointernet_img));
        }
        Typeface.createFromAsset(getAssets(), "fonts/Amarante-Regular.ttf");
        Typeface font3 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        clickscan_txt.setTypeface(font3);
        pointscount_txt.setTypeface(font3);
        redeem_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the currently displayed balance as the "Points" extra; the outcome comes
                // back through onActivityResult under RC_REDEEM.
                Intent loyalityprogram = new Intent(LoyalityPoints.this,LoyalityProgram.class);
                loyalityprogram.putExtra("Points",pointscount_txt.getText().toString());
                startActivityForResult(loyalityprogram, RC_REDEEM);
            }
        });
        clickscan_txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The scanner is started only if camera permission is already held when the text
                // is tapped; otherwise only the permission request is made and the layouts stay as
                // they are.
                int rc = ActivityCompat.checkSelfPermission(LoyalityPoints.this, Manifest.permission.CAMERA);
                if (rc == PackageManager.PERMISSION_GRANTED) {
                    qrcode_layout.setVisibility(View.GONE);
                    scannlayout.setVisibility(View.VISIBLE);
                    // Registering this activity as the retriever is what routes detections to
                    // onRetrieved and onBitmapScanned.
                    barcodeCapture.setRetrieval(LoyalityPoints.this);
                    barcodeCapture.setShowDrawRect(true);
                    barcodeCapture.getEnterTransition();
                    scanning = true;


                } else {
                    requestCameraPermission();
                } }

        });

    }

    /**
     * Credits one scan: the balance rises by 10 (100 becomes 110, then 120), the card layout
     * returns, a notification sound plays and the scanner is refreshed. The barcode's value is not
     * read, so any detected code earns the same 10 points. All of it goes through runOnUiThread
     * because it changes views, which must happen on the UI thread whichever thread delivers the
     * barcode.
     */
    @Override
    public void onRetrieved(final Barcode barcode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows i + 10 before i itself is raised a few lines down; both steps add the same
                // 10 so the display and the balance stay equal.
                pointscount_txt.setText(String.valueOf(i + 10));
                scannlayout.setVisibility(View.GONE);
                qrcode_layout.setVisibility(View.VISIBLE);
                barcodeCapture.retrieveCamera();
                // Clearing scanning means the next back press closes the screen.
                scanning=false;
                offerpoints_txt.setText(getString(R.string.offertxt));
                i=i+10;
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
                r.play();
                barcodeCapture.getExitTransition();
                barcodeCapture.refresh();
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A redeem on LoyalityProgram hands back the balance left.
        if (requestCode == RC_REDEEM && resultCode == RESULT_OK) {
            // RESULT_OK arrives only after a successful redeem; leaving LoyalityProgram without
            // one gives the default cancelled result and the balance stays unchanged. Later scans
            // add to the returned value: a balance of 110 with 50 redeemed comes back as "60", and
            // the next scan shows 70.
            i = Integer.parseInt(data.getStringExtra("Points"));
            pointscount_txt.setText(String.valueOf(i));
        }
    }

    @Override
    public void onRetrievedMultiple(Barcode barcode, List<BarcodeGraphic> list) {

    }

    /**
     * Logs each decoded value from a scanned bitmap; the balance is not changed on this path.
     */
    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {

        for (int i = 0; i < sparseArray.size(); i++) {
            Barcode barcode = sparseArray.valueAt(i);
            Log.e("value",barcode.displayValue);
        }

    }

    @Override
    public void onRetrievedFailed(String reason) {
    }
    @Override
    public void onPermissionRequestDenied() {
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to previous activity (if there is any)
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Back first leaves scan mode, stopping the camera and restoring the card view, and finishes
     * the activity only when no scan is in progress.
     */
    @Override
    public void onBackPressed() {
        if (scanning) {
            barcodeCapture.stopScanning();
            qrcode_layout.setVisibility(View.VISIBLE);
            scannlayout.setVisibility(View.GONE);
            scanning = false;
        } else {
            finish();
        }
    }
    /**
     * Asks for the camera permission under RC_HANDLE_CAMERA_PERM; both branches make the same
     * request whether or not the system suggests showing a rationale first.
     */
    private void requestCameraPermission() {
        Log.w("TAG", "Camera permission is not granted. Requesting permission");
        final String[] permissions = new String[]{Manifest.permission.CAMERA};
        if (!ActivityCompat.shouldShowRequestPermissionRationale(LoyalityPoints.this,
                Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(LoyalityPoints.this, permissions,
                    RC_HANDLE_CAMERA_PERM);
            return;
        }
        ActivityCompat.requestPermissions(LoyalityPoints.this, permissions,
                RC_HANDLE_CAMERA_PERM);
    }
}
