/*
 * Sets the title and summary as plain text and the description as rich text. The author line and
 * the image are shown only when their extras hold text. The toolbar takes its title from the
 * screen extra and its colour from the saved app background colour, and the home arrow closes the
 * screen.
 */
package au.com.welvaro.kirra.Features.News;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.R;

/**
 * Shows one news item (or a view-type "1" offer) built only from Intent extras: NEWSTITLE,
 * NEWSIMAGE, NEWSSUMMERY, NEWSDESC and NEWSAUTHER, under the "screen" title.
 */
public class NewsDetails extends AppCompatActivity {

    ImageView newsdetail_img;
    TextView newsdetail_title;
    TextView newsdetail_author;
    TextView newsdetail_summary;
    TextView newsdetail_desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        newsdetail_img = findViewById(R.id.newsdetail_img);
        newsdetail_title = findViewById(R.id.newsdetail_title);
        newsdetail_author = findViewById(R.id.newsdetail_author);
        newsdetail_summary = findViewById(R.id.newsdetail_summary);
        newsdetail_desc = findViewById(R.id.newsdetail_desc);

        // SavePreferences is read here only for the toolbar colour.
        SavePreferences mSavePreferences = SavePreferences.getInstance(this);
        Intent intent = getIntent();
        Utility.configuretoolbar(this, intent.getStringExtra("screen"), mSavePreferences.getAppBackgroundcolor(), "");

        // Both fonts are loaded from assets on every onCreate, and createFromAsset throws if a
        // path does not match a file in the assets folder.
        Typeface regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        // If an extra is missing, getStringExtra yields null, and setText shows null as an empty
        // line.
        newsdetail_title.setText(intent.getStringExtra("NEWSTITLE"));
        newsdetail_title.setTypeface(medium);
        newsdetail_summary.setText(intent.getStringExtra("NEWSSUMMERY"));
        newsdetail_summary.setTypeface(regular);
        // The description may hold HTML, so it goes through setRichText.
        Utility.setRichText(this, newsdetail_desc, intent.getStringExtra("NEWSDESC"));
        newsdetail_desc.setTypeface(regular);

        // Offers send an empty author, which hides the author line.
        if (!Utility.isEmptyString(intent.getStringExtra("NEWSAUTHER"))) {
            newsdetail_author.setText(intent.getStringExtra("NEWSAUTHER"));
            newsdetail_author.setTypeface(regular);
            newsdetail_author.setVisibility(View.VISIBLE);
        } else {
            newsdetail_author.setVisibility(View.GONE);
        }

        // The image is loaded only when a link is present; otherwise the view is set to GONE,
        // which removes it from the layout instead of leaving a blank gap.
        if (!Utility.isEmptyString(intent.getStringExtra("NEWSIMAGE"))) {
            newsdetail_img.setVisibility(View.VISIBLE);
            Utility.ImageGlide(this, intent.getStringExtra("NEWSIMAGE"), newsdetail_img);
        } else {
            newsdetail_img.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Items other than the home arrow go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
