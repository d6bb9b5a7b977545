/*
 * Shows a list of events as cards in a RecyclerView and opens the event detail screen when a card
 * is tapped. onCreateViewHolder inflates one events_row per holder, and the holder's constructor
 * binds the row's views. onBindViewHolder then fills those views from the EventsModel at the
 * position and hides the date, location-icon or image parts whose source string is empty. It also
 * fades the card in and attaches a click listener that copies the event into Intent extras. The
 * list and context passed to the constructor are kept as given, and getItemCount reads the list's
 * size directly.
 */
package au.com.welvaro.kirra.Features.Events.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.Events.EventDetails;
import au.com.welvaro.kirra.Model.EventsModel;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.MyViewHolder> {
    ArrayList<EventsModel> eventsModels;
    Context context;
    /**
     * Passed through unchanged as the "screen" extra of every detail Intent.
     */
    private String ScreenName = "";
    private static final int FADE_DURATION = 1000; //FADE_DURATION in milliseconds
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_lyout)LinearLayout img_lyout;
        @BindView(R.id.item_img)ImageView item_img;
        @BindView(R.id.leftdate_lyout)LinearLayout leftdate_lyout;
        @BindView(R.id.month_txt)TextView month_txt;
        @BindView(R.id.date_txt)TextView date_txt;
        @BindView(R.id.title)TextView title;
        @BindView(R.id.location_txt)TextView location_txt;
        @BindView(R.id.location_icon)ImageView location_icon;
        @BindView(R.id.date_lyout)LinearLayout date_lyout;
        @BindView(R.id.datetime_icon)ImageView datetime_icon;
        @BindView(R.id.datetime_txt)TextView datetime_txt;
        @BindView(R.id.main_cell)CardView maincell;



        public MyViewHolder(View view) {
            super(view);
            // Fills the annotated fields above from the row view; they stay null until this call
            // returns.
            ButterKnife.bind(this, view);
        }
    }

    public EventsAdapter(Context context, ArrayList<EventsModel> eventsModels, String Screen) {

        this.context = context;
        this.eventsModels = eventsModels;
        this.ScreenName = Screen;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the layout params
        // still come from parent.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.events_row, parent, false);


        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final EventsAdapter.MyViewHolder holder, final int position) {

        // Both fonts are loaded from assets on every bind, not once per adapter.
        Typeface Roboto = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface Roboto_medium = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");

        final EventsModel eventsModel = eventsModels.get(position);
        holder.title.setText(eventsModel.getName());
        holder.title.setTypeface(Roboto);

        try {
            // The left-hand day box shows the first dash-separated piece of the converted start
            // time as the number and GetDayName's result as the label. Any exception here is only
            // logged.
            if (!Utility.isEmptyString(eventsModel.getStartDateTime())) {
                String date = Utility.ConvertDataandtime(eventsModel.getStartDateTime());
                String [] datearry = date.split("-");
                String day= Utility.GetDayName(eventsModel.getStartDateTime());
                holder.month_txt.setText(day);
                holder.month_txt.setTypeface(Roboto);
                holder.date_txt.setText(datearry[0]);
                holder.date_txt.setTypeface(Roboto_medium);
                holder.leftdate_lyout.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.leftdate_lyout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The same start time is tested again, this time to show the full converted text in the
        // second date row.
        if (!Utility.isEmptyString(eventsModel.getStartDateTime())) {
            holder.date_lyout.setVisibility(View.VISIBLE);
            holder.datetime_txt.setText(Utility.ConvertDataandtime(eventsModel.getStartDateTime()));
        } else {
            holder.date_lyout.setVisibility(View.GONE);
        }
        holder.datetime_txt.setTypeface(Roboto);
        // The venue text is set even when it is empty; only the icon's visibility depends on it.
        holder.location_txt.setText(eventsModel.getVenueName());
        if (!Utility.isEmptyString(eventsModel.getVenueName())) {
            holder.location_icon.setVisibility(View.VISIBLE);
        } else {
            holder.location_icon.setVisibility(View.GONE);
        }



        // If the image fails to load, the failure is logged and the image area stays visible.
        if (!Utility.isEmptyString(eventsModel.getImageIcon())) {
            holder.img_lyout.setVisibility(View.VISIBLE);
            holder.item_img.setVisibility(View.VISIBLE);
            try {
                Utility.ImageGlide(context, eventsModel.getImageIcon(), holder.item_img);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.img_lyout.setVisibility(View.GONE);
            holder.item_img.setVisibility(View.GONE);

        }

        // The listener captures this position's model, so a recycled holder gets a new listener on
        // each bind. Date carries the converted text, while startDateTime and endDateTime carry
        // the raw values; latitude and longitude are sent as strings.
        holder.maincell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EventDetails.class);
                intent.putExtra("EventName", eventsModel.getName());
                intent.putExtra("EventImage", eventsModel.getImageIcon());
                intent.putExtra("EventDesc", eventsModel.getDescription());
                intent.putExtra("EventLocation", eventsModel.getVenueName());
                intent.putExtra("Date", Utility.ConvertDataandtime(eventsModel.getStartDateTime()));
                intent.putExtra("startDateTime", eventsModel.getStartDateTime());
                intent.putExtra("endDateTime", eventsModel.getEndDateTime());
                intent.putExtra("isBookingEnabled", eventsModel.getIsBookingEnabled());
                intent.putExtra("screen", ScreenName);
                intent.putExtra("companyEventId", eventsModel.getId());
                intent.putExtra("latitude", String.valueOf(eventsModel.getLatitude()));
                intent.putExtra("longitude", String.valueOf(eventsModel.getLongitude()));
                context.startActivity(intent);
            }
        });
        // Runs on every bind, so a card fades in again each time it is rebound while scrolling.
        setFadeAnimation(holder.maincell);
    }

    @Override
    public int getItemCount() {
        return eventsModels.size();
    }

    private void setFadeAnimation(View view) {
        // Alpha goes from fully transparent to opaque over FADE_DURATION, which is 1000 ms.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }

}
