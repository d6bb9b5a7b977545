/*
 * Lets a user spend points from a balance received in the "Points" extra. Four boxes take a vendor
 * pin and four more take the amount to redeem, and focus moves to the next box as a character is
 * typed. The redeem button checks that every pin box is filled and that the first amount box is
 * not empty. It then joins the amount digits into a number and, if the balance covers it, lowers
 * the shown balance and sets it as the activity result. The displayed text is the only balance
 * this screen keeps, so repeated redeems keep deducting from it and the last one decides what
 * LoyalityPoints receives.
 */
package au.com.welvaro.kirra.Features;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class LoyalityProgram extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.parent_lyout)
    RelativeLayout parent_lyout;
    @BindView(R.id.lnr_lyt_info)
    LinearLayout lnr_lyt_info;
    @BindView(R.id.pointscount_txt)
    TextView pointscount_txt;@BindView(R.id.firstpin_edt)
    EditText firstpin_edt;
    @BindView(R.id.secondpin_edt)
    EditText secondpin_edt; @BindView(R.id.thirdpin_edt)
    EditText thirdpin_edt;
    @BindView(R.id.fourthpin_edt)
    EditText fourthpin_edt;
    @BindView(R.id.pointone_edt)
    EditText pointone_edt;
    @BindView(R.id.pointtwo_edt)
    EditText pointtwo_edt;
    @BindView(R.id.pointthree_edt)
    EditText pointthree_edt;
    @BindView(R.id.pointfour_edt)
    EditText pointfour_edt;
    @BindView(R.id.redeem_btn)
    Button redeem_btn;
    private SavePreferences mSavePreferences;
    /**
     * Last values read from the pin boxes on a redeem tap; they start empty and are only checked
     * for being non-empty.
     */
    String fVendorcode="",sVendorcode="",tVendorcode="",foVendorcode="";
    /**
     * Last values read from the four amount boxes, leading digit first.
     */
    String fpoints="",spoints="",tpoints="",fopoints="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loyality_program);
        ButterKnife.bind(this);
        mSavePreferences = SavePreferences.getInstance(LoyalityProgram.this);
        Intent intent = getIntent();
        Utility.configuretoolbar(LoyalityProgram.this,intent.getStringExtra("screen"), mSavePreferences.getAppBackgroundcolor(), "");
        if (Utility.isConnectionAvailable(this)) {
            Utility.LoadImage(this,parent_lyout,mSavePreferences.getBackGroundImage());
        } else {
            Utility.infoToast(this,getResources().getString(R.string.internetconnection),1);
        }
        // The balance arrives as text from LoyalityPoints and is shown as is; redeem parses this
        // text back, so it has to hold a plain integer.
        String points = intent.getStringExtra("Points");
        pointscount_txt.setText(points);
        // Each watcher moves focus forward when a change inserts exactly one character (count ==
        // 1); a deletion (count 0) or a two-character paste leaves focus where it is.
        firstpin_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               if(count==1) secondpin_edt.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        secondpin_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(count==1) thirdpin_edt.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }); thirdpin_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(count==1) fourthpin_edt.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The last pin box has no box after it, so its watcher does nothing.
        fourthpin_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pointone_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(count==1) pointtwo_edt.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pointtwo_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(count==1) pointthree_edt.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        pointthree_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(count==1) pointfour_edt.requestFocus();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The last amount box has no box after it, so its watcher does nothing.
        pointfour_edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Validates in order: the pin boxes, then the first amount box, then the balance. Each
        // failure shows an error toast and changes nothing.
        redeem_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fVendorcode = firstpin_edt.getText().toString();
                sVendorcode = secondpin_edt.getText().toString();
                tVendorcode = thirdpin_edt.getText().toString();
                foVendorcode = fourthpin_edt.getText().toString();
                // Any empty pin box blocks the redeem; the pin digits are not compared with
                // anything beyond that.
                if (fVendorcode.isEmpty()||sVendorcode.isEmpty()||
                        tVendorcode.isEmpty()||foVendorcode.isEmpty()) {
                    Utility.ErrorToast(LoyalityProgram.this, "Please enter Valid Vendor Pin", 0);
                } else {
                    fpoints = pointone_edt.getText().toString();
                    spoints = pointtwo_edt.getText().toString();
                    tpoints = pointthree_edt.getText().toString();
                    fopoints = pointfour_edt.getText().toString();
                    // The first amount box is required because it supplies the leading digit; the
                    // others default to zero when left blank.
                    if (!fpoints.isEmpty()) {
                        // Empty digit boxes after the first count as zero
                        String totalpoints = fpoints + (!spoints.isEmpty() ? spoints : "0")
                                + (!tpoints.isEmpty() ? tpoints : "0")
                                + (!fopoints.isEmpty() ? fopoints : "0");
                        // The digits are joined as text, so blanks pad on the right: boxes 2, 5,
                        // blank, blank give "2500", which is 2500 points, while 0, 0, 5, 0 give
                        // "0050", which parses as 50.
                        int TotalPoints = Integer.parseInt(totalpoints);
                        String pointscount = pointscount_txt.getText().toString();
                        int scountpoints = Integer.parseInt(pointscount);
                        // Redeeming the whole balance is allowed: with 110 shown, redeeming 110
                        // leaves 0, while 111 is refused.
                        if (scountpoints>=TotalPoints) {
                            // The screen stays open after a redeem, so a second redeem deducts
                            // from this new value; from 110, two redeems of 50 leave 10.
                            pointscount_txt.setText(String.valueOf(scountpoints - TotalPoints));
                            // LoyalityPoints takes the balance left back on return.
                            setResult(RESULT_OK, new Intent().putExtra("Points", pointscount_txt.getText().toString()));
                        }
                        else {
                            Utility.ErrorToast(LoyalityProgram.this,"Please enter valid number of points value to redeem",0);

                        }

                    } else {
                        Utility.ErrorToast(LoyalityProgram.this,"Please enter points to redeem",0);
                    }  } }
        });

    }
    /**
     * Styles the toolbar from the "screen" extra and the saved background colour, which is parsed
     * as a decimal colour int; the up arrow is shown while the home button itself is disabled.
     */
    private void configuretoolbar() {
        mToolbar.setTitleTextColor(this.getResources().getColor(R.color.yello));
        setSupportActionBar(mToolbar);
        Intent intent = getIntent();
        getSupportActionBar().setTitle(intent.getStringExtra("screen"));
        mToolbar.setBackgroundColor(Integer.parseInt(mSavePreferences.getAppBackgroundcolor()));
        getSupportActionBar().setHomeButtonEnabled(false); // disable the button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            // Up closes the screen, and any result already set by a redeem is what LoyalityPoints
            // receives.
            finish(); // close this activity and return to previous activity (if there is any)
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
