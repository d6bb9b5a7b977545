/*
 * Shows the detail page for one food item. onCreate binds the layout's views and reads the image
 * URL, price, name and description from the launching Intent's extras. It fills the views and the
 * collapsing toolbar title with those values. The toolbar is set up through a shared utility,
 * using the "screen" extra as its title and the background colour from saved preferences. The
 * options menu adds a cart item that only shows a toast, and the home button closes the screen.
 */
package au.com.welvaro.kirra.Features;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FoodDetails extends AppCompatActivity {
    @BindView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;
    @BindView(R.id.price_lyout)
    RelativeLayout price_lyout;
    @BindView(R.id.foodname_txt)
    TextView foodname_txt;
    @BindView(R.id.datetime_txt)
    TextView datetime_txt;
    @BindView(R.id.fooddesc_txt)
    TextView fooddesc_txt;
    @BindView(R.id.food_img)
    ImageView food_img;
    @BindView(R.id.foodprice_txt)
    TextView foodprice_txt;
    Intent intent;
    /**
     * Shared preferences wrapper; here it is used only to read the app background colour for the
     * toolbar.
     */
    private SavePreferences mSavePreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_food_details);
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout has been inflated.
        ButterKnife.bind(this);
        intent = getIntent();
        mSavePreferences= SavePreferences.getInstance(this);
        Intent intent = getIntent();
        String Screenname = intent.getStringExtra("screen");
        Utility.configuretoolbar(FoodDetails.this, Screenname, mSavePreferences.getAppBackgroundcolor(), "");
        datetime_txt.setText("Tuesday ,October 20th,2018");
        try {
            // An exception thrown while starting the image load is printed and ignored, which
            // leaves the image view as the layout defines it.
            Glide.with(FoodDetails.this).load(intent.getStringExtra("IMAGE")).into(food_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing PRICE extra yields null, which string concatenation renders as "$ null".
        foodprice_txt.setText("$ "+intent.getStringExtra("PRICE"));
        foodname_txt.setText(intent.getStringExtra("FOODNAME"));
        fooddesc_txt.setText(intent.getStringExtra("DESCRIPTION"));
        // The expanded and collapsed titles both show the food name, so the name stays visible as
        // the app bar scrolls.
        collapsing_toolbar.setTitle(intent.getStringExtra("FOODNAME"));
        collapsing_toolbar.setCollapsedTitleTextColor(getResources().getColor(R.color.text_white));
        collapsing_toolbar.setExpandedTitleColor(getResources().getColor(R.color.text_white));
        // Both title states use the same text appearance and the same white colour, so only the
        // title's position changes as the bar collapses.
        collapsing_toolbar.setExpandedTitleTextAppearance(R.style.CollapsedAppBar);
        collapsing_toolbar.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate menu
        getMenuInflater().inflate(R.menu.cart_menu, menu);
        // Returning true makes the inflated cart menu appear in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.shippingcart:
                Toast.makeText(this, "Clicked On Cart", Toast.LENGTH_SHORT).show();
                return true;
            // android.R.id.home is the toolbar's up arrow; finishing returns to the previous
            // screen on the back stack.
            case android.R.id.home:
                finish();
                return true;

            default:
                // Any other item falls through to the default activity handling.
                return super.onOptionsItemSelected(item);
        }
    }
}
