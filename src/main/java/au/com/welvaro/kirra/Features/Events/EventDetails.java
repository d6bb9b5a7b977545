/*
 * Shows one event's details, all of which arrive as string extras on the launching Intent: image,
 * title, rich-text description, address, start and end times, a day badge and the booking flag.
 * onCreate fills the views once, hiding each date row when its converted text is empty and hiding
 * the booking bar unless booking is enabled and a label is set. Tapping the address opens maps
 * with the latitude and longitude extras, and tapping the booking bar starts TicketTypes with the
 * companyEventId extra. Colours and the booking label come from SavePreferences.
 */
package au.com.welvaro.kirra.Features.Events;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.Tickets.TicketTypes;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class EventDetails extends AppCompatActivity
{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.event_img)
    ImageView event_img;

    @BindView(R.id.month_txt)
    TextView month_txt;

    @BindView(R.id.date_txt)
    TextView date_txt;

    @BindView(R.id.eventtitle)
    TextView eventtitle;

    @BindView(R.id.eventdesc)
    TextView eventdesc;

    @BindView(R.id.leftdate_lyout)
    LinearLayout leftdate_lyout;

    @BindView(R.id.datetime_lbl)
    TextView datetime_lbl;

    @BindView(R.id.enddatetime_lyout)
    LinearLayout enddatetime_lyout;

    @BindView(R.id.datetime_lyout)
    LinearLayout datetime_lyout;

    @BindView(R.id.enddatetime_lbl)
    TextView enddatetime_lbl;

    @BindView(R.id.enddatetime)
    TextView enddatetime;

    @BindView(R.id.datetime)
    TextView datetime;

    @BindView(R.id.eventaddress_lbl)
    TextView eventaddress_lbl;

    @BindView(R.id.eventaddresstext)
    TextView eventaddresstext;

    @BindView(R.id.booktckts_lyout)
    LinearLayout booktckts_lyout;

    @BindView(R.id.scrollview)
    ScrollView scrollview;

    @BindView(R.id.booktckts_txt)
    TextView booktckts_txt;


    private SavePreferences mSavePreferences;

    Intent intent;

    private String Companyid = "";
    /**
     * Startdate and Enddate start empty, so if ConvertDataandtime throws, the emptiness checks
     * further down hide the rows.
     */
    private String Startdate = "";
    private String Enddate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);
        ButterKnife.bind(this);

        Companyid = Utility.getcompanyid(EventDetails.this);
        mSavePreferences = SavePreferences.getInstance(EventDetails.this);
        // face is built from the Roboto Regular asset and typeface from the Roboto Medium asset.
        Typeface face = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        intent = getIntent();

        Utility.configuretoolbar(EventDetails.this, intent.getStringExtra("screen"), mSavePreferences.getAppBackgroundcolor(), "");

        // Any exception in this block, such as a missing isBookingEnabled extra or a colour string
        // Color.parseColor rejects, is caught at the end and only printed. Every step after the
        // one that failed is then skipped, and those views keep their layout defaults.
        try
        {
            Utility.LoadImage(EventDetails.this, event_img, intent.getStringExtra("EventImage"));

            eventaddress_lbl.setText("Address");
            eventaddress_lbl.setTypeface(typeface);

            Utility.setRichText(EventDetails.this, eventdesc, intent.getStringExtra("EventDesc"));
            eventdesc.setTypeface(typeface);

            eventtitle.setText(intent.getStringExtra("EventName"));
            eventtitle.setTypeface(face);

            booktckts_lyout.setBackgroundColor(Color.parseColor(mSavePreferences.getAppBackgroundcolor()));
            booktckts_txt.setTextColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
            booktckts_txt.setText(mSavePreferences.getBookTicketLabelText());

            datetime_lbl.setTypeface(typeface);
            datetime_lbl.setText("Start Date And Time");

            enddatetime_lbl.setText("End Date And Time");
            enddatetime_lbl.setTypeface(typeface);

            datetime.setTypeface(face);

            // Booking is offered only when the extra equals "true" ignoring case, so "TRUE"
            // counts, and the label from preferences is not empty. Every other case hides the bar.
            if (intent.getStringExtra("isBookingEnabled").equalsIgnoreCase("true"))
            {
                if (!Utility.isEmptyString(booktckts_txt.getText().toString()))
                {
                    scrollview.setBackgroundColor(getResources().getColor(android.R.color.transparent));

                    // The cast requires the scroll view's parent to be a RelativeLayout. A 100 px
                    // bottom margin is reserved only while the booking bar is shown; setMargins
                    // takes pixels, not dp.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                            scrollview.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 100);
                    scrollview.setLayoutParams(layoutParams);

                    booktckts_lyout.setVisibility(View.VISIBLE);
                }
                else
                {
                    booktckts_lyout.setVisibility(View.GONE);
                }
            }
            else
            {
                booktckts_lyout.setVisibility(View.GONE);
            }


            eventaddresstext.setText(intent.getStringExtra("EventLocation"));
            eventaddresstext.setTypeface(face);

            // A conversion error is caught here so the rest of onCreate still runs. If the start
            // conversion throws, Enddate is never assigned, and both rows end up hidden.
            try
            {
                Startdate = Utility.ConvertDataandtime(intent.getStringExtra("startDateTime"));
                Enddate = Utility.ConvertDataandtime(intent.getStringExtra("endDateTime"));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            if (!Utility.isEmptyString(Startdate))
            {
                datetime.setText(Startdate);
                datetime_lyout.setVisibility(View.VISIBLE);
            }
            else
            {
                datetime_lyout.setVisibility(View.GONE);
            }

            if (!Utility.isEmptyString(Enddate))
            {
                enddatetime.setText(Enddate);
                enddatetime_lyout.setVisibility(View.VISIBLE);
            }
            else
            {
                enddatetime_lyout.setVisibility(View.GONE);
            }

            try
            {
                // The guard tests startDateTime, but the day number comes from the separate Date
                // extra. Its first hyphen-separated piece goes to date_txt, while month_txt gets
                // GetDayName of startDateTime. A missing Date extra throws here, and only this
                // badge is left as laid out.
                if (!Utility.isEmptyString(intent.getStringExtra("startDateTime")))
                {
                    String[] date = intent.getStringExtra("Date").split("-");

                    month_txt.setText(Utility.GetDayName(intent.getStringExtra("startDateTime")));
                    month_txt.setTypeface(face);

                    date_txt.setText(date[0]);
                    date_txt.setTypeface(typeface);

                    leftdate_lyout.setVisibility(View.VISIBLE);
                }
                else
                {
                    leftdate_lyout.setVisibility(View.GONE);
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.eventaddresstext)
    public void Eventaddressclick()
    {
        try
        {
            // Double.parseDouble throws NullPointerException for a missing coordinate and
            // NumberFormatException for non-numeric text. Both land in the catch, which shows an
            // error toast instead of opening maps. The visible address text is passed along with
            // the coordinates.
            Utility.OpenMaps(EventDetails.this, Double.parseDouble(intent.getStringExtra("latitude")),
                    Double.parseDouble(intent.getStringExtra("longitude")),
                    eventaddresstext.getText().toString());
        }
        catch (Exception e)
        {
            Utility.ErrorToast(EventDetails.this, "Can't open location", Toast.LENGTH_SHORT);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // The toolbar's home/up button closes this screen and returns to whatever launched it.
            case android.R.id.home:

                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.booktckts_lyout)
    public void BookTicketsClick()
    {
        Bundle bundle = new Bundle();
        // Only the event id is forwarded; TicketTypes receives nothing else from this screen.
        bundle.putString("companyEventId", intent.getStringExtra("companyEventId"));
        Utility.navigateToActivity(EventDetails.this, TicketTypes.class, bundle, false);
    }
}
