/*
 * Lists beacons near the device in a RecyclerView, driven by the RalreNor scanner's listener
 * callbacks. startScan builds the scanner once and reuses it. The first onUpdate creates the
 * adapter over a copy of the reported beacons; later found and lost callbacks edit that same list
 * and are ignored until it exists. A location error asks for permission, and the result either
 * restarts the scan or closes the screen. A Bluetooth error shows an explanatory dialog.
 */
package au.com.welvaro.kirra.Features.Offers;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Adapters.ListAdapter;
import au.com.welvaro.kirra.CommonUtilities.AlertUtil;
import au.com.welvaro.kirra.CommonUtilities.BaseActivity;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.ralrenor.NearBeaconListener;
import co.ralrenor.RalreNor;
import co.ralrenor.RalreNorException;
import co.ralrenor.models.NearBeacon;

import java.util.ArrayList;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;

/**
 * Lists nearby beacons reported by RalreNor. Scanning starts on resume and stops on pause.
 */
public class InstantOffers extends BaseActivity implements NearBeaconListener {

    /**
     * This is the adapter's backing list. It stays null until the first onUpdate and is the only
     * list that onBeaconFound and onBeaconLost change.
     */
    ArrayList<NearBeacon> beacons;
    ListAdapter adapter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.beacon_list)
    RecyclerView recyclerView;
    @BindView(R.id.first_txt)
    TextView first_txt;
    @BindView(R.id.second_txt)
    TextView second_txt;
    @BindView(R.id.mainlyout)
    RelativeLayout mainlyout;
    @BindView(R.id.desc_layout)
    LinearLayout desc_layout;
    RalreNor ralreNor;
    private SavePreferences mSavePreferences;
    @BindView(R.id.loading)
    ProgressBar loading;

    /**
     * The code is matched in onRequestPermissionsResult to pick out this screen's location
     * request.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 2453;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instant_offers);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mSavePreferences = SavePreferences.getInstance(this);
        try {
            // A failure while configuring the toolbar is only logged, so the screen still opens.
            Utility.configuretoolbar(this, intent.getStringExtra("screen"), mSavePreferences.getAppBackgroundcolor(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The font must exist in assets; createFromAsset throws when it is absent.
        Typeface mTypeface = Typeface.createFromAsset(InstantOffers.this.getAssets(), "fonts/Arial.ttf");
        first_txt.setTypeface(mTypeface);
        second_txt.setTypeface(mTypeface);
    }

    @Override
    protected void onResume() {
        // super.onResume stays inside the try, so an exception from startScan is logged rather
        // than ending the activity.
        try {
            super.onResume();
            startScan();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // ralreNor is null until the first startScan, so a pause before any scan skips this.
        if (ralreNor != null) ralreNor.stopScanning();
    }

    @Override
    public void onUpdate(ArrayList<NearBeacon> beaconArray) {

        loading.setVisibility(View.INVISIBLE);
        // The adapter and list are created only on the first update. For example, if the first
        // update reports 3 beacons and a later one reports 5, the list keeps 3 unless
        // onBeaconFound adds the others. Later updates only switch visibility.
        if (adapter == null) {
            // Copying the array keeps the adapter's list separate from the array the scanner
            // passed in.
            beacons = new ArrayList<>(beaconArray);
            adapter = new ListAdapter(beacons, this);
            RecyclerView.LayoutManager mLayoutManager;
            mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
        }
        // Visibility follows the array just reported, not the adapter's list, so an empty update
        // hides the list even if beacons still holds entries.
        if (beaconArray.isEmpty()) {
            desc_layout.setVisibility(View.VISIBLE);
            loading.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);

        } else {
            desc_layout.setVisibility(View.GONE);
            loading.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        Log.d("RalreNor SDK", beaconArray.size() + " beacons in range");
    }

    @Override
    public void onBeaconLost(ArrayList<NearBeacon> lostBeaconArray) {
        if (adapter != null) {
            // Removal relies on NearBeacon equality, so a lost beacon must compare equal to the
            // one stored earlier.
            for (NearBeacon beacon : lostBeaconArray) beacons.remove(beacon);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBeaconFound(ArrayList<NearBeacon> foundBeaconArray) {
        if (adapter != null) {
            // The contains check keeps a beacon that is reported as found again from being listed
            // twice.
            for (NearBeacon beacon : foundBeaconArray) if (!beacons.contains(beacon)) beacons.add(beacon);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the loader and the description until the first update. It can be called from both
     * onResume and a permission grant; the isScanning check keeps the scanner from being started
     * twice.
     */
    private void startScan() {
        loading.setVisibility(View.VISIBLE);
        desc_layout.setVisibility(View.VISIBLE);
        if (ralreNor == null)
            ralreNor = new RalreNor.Builder(this).setBackgroundNotificationsEnabled(true).build();
        if (!ralreNor.isScanning()) ralreNor.startScanning(this);
        // Background notifications are re-enabled on every call, even when scanning was already
        // running.
        ralreNor.enableBackgroundNotifications(true);

    }

    @Override
    public void onError(RalreNorException e) {
        loading.setVisibility(View.INVISIBLE);
        desc_layout.setVisibility(View.VISIBLE);
        Log.e("RalreNor SDK", "Error: " + e.getMessage());
        // Only these two exact messages get special handling; any other error is only logged,
        // leaving the description visible.
        switch (e.getMessage()) {
            case "Location disabled":
                // Permission is requested only while coarse location is not granted, and the
                // request asks for both coarse and fine location.
                if (ContextCompat.checkSelfPermission(InstantOffers.this, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(InstantOffers.this, new String[]{ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
                break;
            case "Bluetooth disabled":
                AlertUtil.ShowDialog(InstantOffers.this, "",
                        "Ok", "You will see links when things close to you broadcast notifications. To see these links, please switch on Bluetooth connectivity.", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();

                            }
                        });

                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // Only the first result, for coarse location, is checked. An empty array, as when the
            // request is cancelled, counts as denial and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) startScan();
            else finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
