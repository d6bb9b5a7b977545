/*
 * Runs the launch screen. It sets up a full-screen layout and wipes stored preferences when the
 * stored app version differs from the built-in one. It loads a splash background when online. It
 * then either opens the dashboard after four seconds or, when the stored force-update value is
 * neither empty nor "false", shows a dialog leading to the store listing. On Android 6.0 and later
 * without a forced update, the permission request runs first and navigation follows whatever the
 * answer.
 */
package au.com.welvaro.kirra;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.welvaro.kirra.CommonUtilities.AlertUtil;
import au.com.welvaro.kirra.CommonUtilities.BaseActivity;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Interface.PermissionListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends BaseActivity {

    @BindView(R.id.app_txt)
    TextView app_txt;
    @BindView(R.id.spoons_img)
    ImageView spoons_img;
    @BindView(R.id.parent_lyout)
    RelativeLayout parent_lyout;

    Timer timer;
    private SavePreferences mSavePreferences;
    String isupdaterequired="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);

        mSavePreferences = SavePreferences.getInstance(this);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Amarante-Regular.ttf");
        app_txt.setTypeface(typeface);
        // Runs before any preference is read below, since it may clear them all.
        CheckAppVersion();
        if(Utility.isConnectionAvailable(this)){
            Utility.LoadImage(this,parent_lyout,mSavePreferences.getSplashScreen());
        }else{
            Utility.infoToast(this,getResources().getString(R.string.internetconnection),1);
        }

        // The force-update value is tested again in the else branch because that branch is also
        // reached below Android 6.0 with no forced update.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (mSavePreferences.getforceupdate().equalsIgnoreCase("false") || mSavePreferences.getforceupdate().isEmpty())) {
            requestPermissionsForMarshmallow();
        }else {
            // Without a forced update, show the main screen after a delay; otherwise ask to update.
            isupdaterequired = mSavePreferences.getforceupdate();
            if(isupdaterequired.equalsIgnoreCase("false") || isupdaterequired.isEmpty()){
                navigateAhead();
            }else{
                AlertUtil.ShowDialog(this, getString(R.string.app_name), "Update",mSavePreferences.getUpdateRequired(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                        try {
                            // Opens the store app first; if no app handles the market URI, the
                            // catch falls back to the web listing.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                    }
                });
            }
        }
    }

    /**
     * The task runs on the Timer's own thread after 4000 ms, and an exception from navigation is
     * printed rather than ending that thread.
     */
    private void navigateAhead() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    Utility.navigateToActivity(SplashScreen.this, DashBoard.class, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },4000);
    }

    @Override
    protected void onDestroy() {
        // timer is null when navigation was never scheduled, as on the forced-update path;
        // cancelling stops a closed splash from still opening the dashboard.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * An empty stored version and a differing one both clear all preferences and store the current
     * version, so values saved under another version are not reused. A matching version leaves
     * preferences untouched.
     */
    private void CheckAppVersion() {
        try {
            if (mSavePreferences.getAppVersion().isEmpty()) {
                mSavePreferences.removeAll();
                mSavePreferences.storeAppVersion("1.0.0.14");
            }
            if (!mSavePreferences.getAppVersion().equals("1.0.0.14")) {
                mSavePreferences.removeAll();
                mSavePreferences.storeAppVersion("1.0.0.14");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPermissionsForMarshmallow(){
        allPermission(new PermissionListener() {
            @Override
            public void isPermissionGranted(boolean isGranted) {
                // Both outcomes move on, so a denied permission does not keep the user on this
                // screen.
                if (isGranted){
                    navigateAhead();
                }else {
                    navigateAhead();
                }
            }
        });
    }
}
