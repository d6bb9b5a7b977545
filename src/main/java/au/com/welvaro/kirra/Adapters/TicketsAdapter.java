/*
 * Lists the user's booked tickets. Each row shows the event name, the venue, the event date broken
 * into day, date, month, time and a full date line, an optional image and a ticket count badge.
 * Tapping a row copies the texts the row currently shows, plus the image, count, QR code path and
 * amount, into a Bundle and opens the ticket details screen. The two static helpers turn an ISO
 * style timestamp into a weekday date line or a short month name, and return the input unchanged
 * when it does not parse.
 */
package au.com.welvaro.kirra.Adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.Tickets.TicketDetails;
import au.com.welvaro.kirra.Model.BookedTicketDetails;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.Widgets.CircularTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.MyViewHolder> {
    ArrayList<BookedTicketDetails> getticketdetails;
    Activity context;

    private static final int FADE_DURATION = 1000;

    public TicketsAdapter(Activity context, ArrayList<BookedTicketDetails>getticketdetails) {
        this.context=context;
        this.getticketdetails=getticketdetails;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.ttickets_row, parent, false);
        return new MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {


        // Preferences supply the badge's stroke color below.
        SavePreferences savePreferences=SavePreferences.getInstance(context);
        Typeface tfroboto_regular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface tfroboto_bold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");

        final BookedTicketDetails bookedTicketDetails = getticketdetails.get(position);

        holder.title_txt.setText(bookedTicketDetails.getEventName());
        holder.title_txt.setTypeface(tfroboto_bold);
        holder.location_txt.setText(bookedTicketDetails.getVenueName());
        holder.location_txt.setTypeface(tfroboto_regular);

        // If any call in this block throws, the texts after it are not set in this bind and the
        // exception is only printed.
        try {
            String converteddate=Utility.ConvertDataandtime(bookedTicketDetails.getEventDate());
            // date_txt gets the part before the first hyphen of the converted text, or the whole
            // text when it has none.
            String [] splitviews=converteddate.split("-");
            holder.day_txt.setText(Utility.GetDayName(bookedTicketDetails.getEventDate()));
            holder.day_txt.setTypeface(tfroboto_regular);
            holder.date_txt.setText(splitviews[0]);
            holder.date_txt.setTypeface(tfroboto_regular);
            // This uses the class's own ConvertDataandtime, not Utility's, and gives the
            // abbreviated month name.
            holder.month_txt.setText(ConvertDataandtime(bookedTicketDetails.getEventDate()));
            holder.month_txt.setTypeface(tfroboto_regular);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Time and the full date line sit outside the try, so they are set even when the block
        // above fails.
        holder.time_txt.setText(Utility.ChangeDateformat(bookedTicketDetails.getEventDate()));
        holder.time_txt.setTypeface(tfroboto_regular);
        holder.dateandtime_txt.setText(GetDayName(bookedTicketDetails.getEventDate()));
        holder.dateandtime_txt.setTypeface(tfroboto_regular);



        // Visibility is set in both branches so a recycled row does not keep the image state of
        // its previous item.
        if(!Utility.isEmptyString(bookedTicketDetails.getEventImage()))
        {

            holder.eventimage.setVisibility(View.VISIBLE);

            try
            {
                Utility.ImageGlide(context,bookedTicketDetails.getEventImage(),holder.eventimage);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        else
        {
            holder.eventimage.setVisibility(View.GONE);
        }

        holder.main_cell.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Day, date, month, time and date line are read from the row's views at click
                // time, so the next screen gets exactly what the row displays.
                Bundle bundle=new Bundle();
                bundle.putString("EventTitle",bookedTicketDetails.getEventName());
                bundle.putString("EventLocation",bookedTicketDetails.getVenueName());
                bundle.putString("EventDay",holder.day_txt.getText().toString());
                bundle.putString("Eventweek",holder.date_txt.getText().toString());
                bundle.putString("EventMonth",holder.month_txt.getText().toString());
                bundle.putString("EventTime",holder.time_txt.getText().toString());
                bundle.putString("EventDateTime",holder.dateandtime_txt.getText().toString());
                bundle.putString("EventImage",bookedTicketDetails.getEventImage());
                bundle.putString("noOfTickets",bookedTicketDetails.getNoOfTickets());
                bundle.putString("qRCodePath",bookedTicketDetails.getqRCodePath());
                // Currency code and amount are joined with no separator.
                bundle.putString("totalAmount",bookedTicketDetails.getCurrencyCode()+bookedTicketDetails.getAmount());
                Utility.navigateToActivity(context, TicketDetails.class,bundle,true);

            }
        });


        holder.nooftckts_txt.setText(bookedTicketDetails.getNoOfTickets());
        // The badge is drawn with a stroke of width 2 in the app background color from
        // preferences, and with a white fill.
        holder.nooftckts_txt.setStrokeWidth(2);
        holder.nooftckts_txt.setTypeface(tfroboto_bold);
        holder.nooftckts_txt.setStrokeColor(savePreferences.getAppBackgroundcolor());
        holder.nooftckts_txt.setSolidColor("#ffffff");
        setFadeAnimation(holder.main_cell);
    }

    @Override
    public int getItemCount() {


        return getticketdetails.size();
    }

    public class MyViewHolder extends  RecyclerView.ViewHolder
    {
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
        @BindView(R.id.main_cell)
        LinearLayout main_cell;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fades the view from fully transparent to opaque over FADE_DURATION milliseconds.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }

    /**
     * Replaces every T with a space and removes every Z, so text shaped yyyy-MM-ddTHH:mm:ssZ
     * becomes yyyy-MM-dd HH:mm:ss. It then formats the result as weekday, day, short month and
     * year. No time zone is applied, because parsing and formatting both use the device's default
     * zone, so the day shown is the calendar day written in the string. A null argument throws at
     * the first replace.
     */
    public static String GetDayName(String Date)
    {
        String   datestring=Date.replace("T"," ");
        String newdate=datestring.replaceAll("Z","");
        // DateFormat.parse stops after the seconds and ignores any text that follows, so
        // fractional seconds are dropped. Text ending before the seconds does not parse and is
        // returned as given.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date= null;
        try {
            date = sdf.parse(newdate);
        } catch (ParseException e) {
            e.printStackTrace();
            return Date;
        }
        // Weekday and month names follow the device's default locale.
        sdf = new SimpleDateFormat("EEE, dd MMM yyyy");
        String currectdate=sdf.format(date);
        return currectdate;


    }

    /**
     * Parses the same way as GetDayName but formats only the abbreviated month, again in the
     * default locale. Text that does not parse comes back unchanged.
     */
    public static String ConvertDataandtime(String Date)
    {
        String datestring=Date.replace("T"," ");
        String newdate=datestring.replaceAll("Z","");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date= null;
        try {
            date = sdf.parse(newdate);
        } catch (ParseException e) {
            e.printStackTrace();
            return Date;
        }
        sdf = new SimpleDateFormat("MMM");
        String currectdate=sdf.format(date);
        return currectdate;


    }
}
