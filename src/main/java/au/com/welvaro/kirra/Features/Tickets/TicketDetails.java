/*
 * Shows one purchased ticket from values passed as intent extras, and lets the user share a
 * screenshot of it. onCreate binds the views, applies the fonts and the stored app colour, fills
 * each text from its extra and tints the share icon black. It loads the event image and the QR
 * code only when their extras are non-empty, and hides each view otherwise. A tap on the share
 * icon runs takeScreenShot, then saveBitmap, then shareIt. Both the toolbar home button and the
 * back key open TicketsHistory.
 */
package au.com.welvaro.kirra.Features.Tickets;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.Widgets.CircularTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class TicketDetails extends AppCompatActivity {

    /**
     * TicketDetails_ViewBinding assigns these fields during ButterKnife.bind in onCreate and sets
     * them back to null in its unbind, so they are usable only in between.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.eventimage)
    ImageView eventimage;
    @BindView(R.id.title_txt)
    TextView title_txt;
    @BindView(R.id.time_txt)
    TextView time_txt;
    @BindView(R.id.day_txt)
    TextView day_txt;
    @BindView(R.id.date_txt)
    TextView date_txt;
    @BindView(R.id.month_txt)
    TextView month_txt;
    @BindView(R.id.location_txt)
    TextView location_txt;
    @BindView(R.id.nooftckts_txt)
    CircularTextView nooftckts_txt;
    @BindView(R.id.dateandtime_txt)
    TextView dateandtime_txt;
    @BindView(R.id.nooftcktslbl_txt)
    TextView nooftcktslbl_txt;
    @BindView(R.id.total_txt)
    TextView total_txt;
    @BindView(R.id.totalprice_txt)
    TextView totalprice_txt;
    @BindView(R.id.qr_code)
    ImageView qr_code;
    @BindView(R.id.shareimage)
    ImageView shareimage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_details);
        // Binding looks the views up in the window's content, so it must follow setContentView;
        // the typeface and text calls below depend on it.
        ButterKnife.bind(this);
        SavePreferences mSavePreferences = SavePreferences.getInstance(this);
        Typeface mTypeRegular = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
        Typeface mTypeMedium = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");

        //==============================================================================================
        //Get input
        Intent mIntent = getIntent();
        //==============================================================================================
        //Configure Toolbar
        Utility.configuretoolbar(this,mIntent.getStringExtra("screen"),mSavePreferences.getAppBackgroundcolor(),"");

        //==============================================================================================
        //Label Fonts
        title_txt.setTypeface(mTypeMedium);
        location_txt.setTypeface(mTypeRegular);
        day_txt.setTypeface(mTypeRegular);
        date_txt.setTypeface(mTypeRegular);
        month_txt.setTypeface(mTypeRegular);
        time_txt.setTypeface(mTypeRegular);
        dateandtime_txt.setTypeface(mTypeRegular);
        nooftckts_txt.setTypeface(mTypeMedium);
        //set value
        title_txt.setText(mIntent.getStringExtra("EventTitle"));
        // Each text is taken as-is from its extra, so an absent extra leaves that view empty; the
        // date view reads the "Eventweek" extra.
        location_txt.setText(mIntent.getStringExtra("EventLocation"));
        day_txt.setText(mIntent.getStringExtra("EventDay"));
        date_txt.setText(mIntent.getStringExtra("Eventweek"));
        month_txt.setText(mIntent.getStringExtra("EventMonth"));
        time_txt.setText(mIntent.getStringExtra("EventTime"));
        dateandtime_txt.setText(mIntent.getStringExtra("EventDateTime"));
        totalprice_txt.setText(mIntent.getStringExtra("totalAmount"));
        nooftckts_txt.setText(mIntent.getStringExtra("noOfTickets"));

        //circular text view
        nooftckts_txt.setStrokeColor(mSavePreferences.getAppBackgroundcolor());
        // The ring colour follows the stored app background colour while the fill stays white; the
        // stroke width is set a few lines further down.
        nooftckts_txt.setSolidColor("#ffffff");
        //Tint share icon
        Drawable unwrappedDrawable = ContextCompat.getDrawable(this,R.drawable.ic_menushare).mutate();
        // SRC_IN keeps the icon's shape from its alpha and paints every visible pixel black.
        PorterDuffColorFilter mPorterDuffColorFilter =
                new PorterDuffColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
        unwrappedDrawable.setColorFilter(mPorterDuffColorFilter);
        shareimage.setImageDrawable(unwrappedDrawable);
        nooftckts_txt.setStrokeWidth(2);

        //set image
        if(!Utility.isEmptyString(mIntent.getStringExtra("EventImage"))){
            // If loading throws, the exception is printed and the view stays visible; an empty
            // value uses GONE instead, so the view takes no layout space.
            eventimage.setVisibility(View.VISIBLE);

            try
            {

                Utility.ImageGlide(this,mIntent.getStringExtra("EventImage"),eventimage);

            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }else{
            eventimage.setVisibility(View.GONE);
        }
        //set image
        if(!Utility.isEmptyString(mIntent.getStringExtra("qRCodePath"))){
            // Same rule for the "qRCodePath" extra and the QR code view.
            qr_code.setVisibility(View.VISIBLE);

            try
            {

                Utility.ImageGlide(this,mIntent.getStringExtra("qRCodePath"),qr_code);

            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }else{
            qr_code.setVisibility(View.GONE);
        }

    }
    /**
     * Runs through the debounced listener that the view binding attaches to the share icon.
     */
    @OnClick(R.id.shareimage)
    public void ShareImageClick(){
        // saveBitmap returns null when writing failed, and then nothing is shared.
        File mFile = saveBitmap(takeScreenShot());
        if (mFile == null) {
            return;
        }
        shareIt(mFile);

    }
    /**
     * Captures the whole window through the view drawing cache and cuts off the status bar, taking
     * the top of the visible display frame as its height. With a top of 63 and a 1080x2000 cache,
     * the result is a 1080x1937 bitmap taken from row 63 onward. The cache is destroyed only after
     * the crop has been made from it.
     */
    public Bitmap takeScreenShot() {
        View mView = getWindow().getDecorView();
        mView.setDrawingCacheEnabled(true);
        mView.buildDrawingCache();
        Bitmap mFullBitmap = mView.getDrawingCache();
        Rect mStatusBarRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(mStatusBarRect);
        int mStatusBarHeight = mStatusBarRect.top;
        Bitmap mPartialBitmap = Bitmap.createBitmap(mFullBitmap, 0, mStatusBarHeight,
                mFullBitmap.getWidth(), mFullBitmap.getHeight() - mStatusBarHeight);
        mView.destroyDrawingCache();
        return mPartialBitmap;
    }
    /**
     * Always writes the same file in the external storage root, so each share overwrites the last
     * one. Write errors are logged and null is returned.
     */
    public File saveBitmap(Bitmap mBitmap) {
        File mImagePath = new File(Environment.getExternalStorageDirectory() + "/screenshot.png");
        // try-with-resources closes the stream on success and on both exception paths.
        try (FileOutputStream mFileOutputStream = new FileOutputStream(mImagePath)) {
            // 100 is the highest quality setting; the stream is flushed before it is closed.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, mFileOutputStream);
            mFileOutputStream.flush();
        } catch (FileNotFoundException e) {
            Log.e("GREC", e.getMessage(), e);
            return null;
        } catch (IOException e) {
            Log.e("GREC", e.getMessage(), e);
            return null;
        }
        return mImagePath;
    }
    private void shareIt(File mFileName) {
        Uri mURi = null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mURi = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", mFileName);
        }
        else{
            mURi = Uri.fromFile(mFileName);
        }
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        // The subject and text are empty, so only the image stream carries content.
        String shareBody = "";
        String shareSub = "";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // Gives the chosen app read access to the content URI for this intent.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.putExtra(Intent.EXTRA_STREAM,mURi);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int intMenuId = item.getItemId();
        // The up button opens TicketsHistory rather than just finishing, and returning true marks
        // the item as handled.
        if(intMenuId == android.R.id.home){
            Utility.navigateToActivity(TicketDetails.this,TicketsHistory.class,false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed() {
        // Opens TicketsHistory first, then lets the default back handling finish this activity.
        Utility.navigateToActivity(TicketDetails.this,TicketsHistory.class,false);
        super.onBackPressed();
    }
}
