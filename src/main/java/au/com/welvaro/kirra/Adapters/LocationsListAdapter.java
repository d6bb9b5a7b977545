/*
 * Lists locations with a name, a comma-joined address, a phone number and an underlined website.
 * Tapping a row opens the Booking screen for that location. Each bind reads the model at its
 * position, fills the views using the bundled font, attaches the click handler and plays a
 * one-second fade-in. The adapter keeps the list passed in by reference.
 */
package au.com.welvaro.kirra.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Features.Booking;
import au.com.welvaro.kirra.Model.Locations;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class LocationsListAdapter extends RecyclerView.Adapter<LocationsListAdapter.MyViewHolder> {
    /**
     * Length in milliseconds of the fade each bound row plays.
     */
    private static final int FADE_DURATION = 1000;
    ArrayList<Locations> getAddress;
    /**
     * Used to load the font asset and, in the click handler, to start Booking.
     */
    Context mContext;

    /**
     * Adapter constructor
     */
    public LocationsListAdapter(Context mContext, ArrayList<Locations> getAddress) {
        this.mContext = mContext;
        this.getAddress = getAddress;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.bookings_row, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(listItem);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Loaded from the app's assets on every bind.
        final Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/Roboto-Regular.ttf");
        holder.phonelbl_txt.setTypeface(tf);
        final Locations mlocData = getAddress.get(position);
        holder.Locationname_txt.setText(mlocData.getName());
        holder.Locationname_txt.setTypeface(tf);
        // Joins five parts with commas and no spaces, and empty parts keep their commas. For
        // example, A1, "", C, S, N gives "A1,,C,S,N". A null part appears as the word null through
        // string concatenation.
        holder.useraddress_txt.setText(mlocData.getAddress1() + "," + mlocData.getAddress2() + "," + mlocData.getCity() + "," + mlocData.getState() + "," + mlocData.getCountry());
        holder.useraddress_txt.setTypeface(tf);
        holder.phone_txt.setText(mlocData.getPhone());
        holder.phone_txt.setTypeface(tf);
        // The underline spans from 0 to the text's length, so it covers the whole website string.
        SpannableString content = new SpannableString(mlocData.getWebsite());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        // The website, not an email address, is what this view shows.
        holder.email_txt.setText(content);
        holder.email_txt.setTypeface(tf);
        holder.main_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Booking.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The location id travels under the key LOCATIONID. mlocData is captured at bind
                // time, so a tap opens the location the row currently shows.
                intent.putExtra("LOCATIONID", mlocData.getId());
                mContext.startActivity(intent);

            }
        });
      // Every bind restarts the fade from alpha 0 to 1 over FADE_DURATION milliseconds.
      setFadeAnimation(holder.main_cell);
    }

    @Override
    public int getItemCount() {
        return getAddress.size();
    }

    /*
     * Here is the key method to apply the animation
     */
    private void setFadeAnimation(View view) {
        // A view Animation changes only how the view is drawn. The view's own alpha property is
        // left as it was.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }
    /**
     * View holder class, a reference to the View you already inflated
     * which you can bind to without having to perform lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.phoneno_lyout)
        LinearLayout phoneno_lyout;
        @BindView(R.id.Locationname_txt)
        TextView Locationname_txt;
        @BindView(R.id.useraddress_txt)
        TextView useraddress_txt;
        @BindView(R.id.phonelbl_txt)
        TextView phonelbl_txt;
        @BindView(R.id.phone_txt)
        TextView phone_txt;
        @BindView(R.id.addresslbl_txt)
        TextView addresslbl_txt;
        @BindView(R.id.email_txt)
        TextView email_txt;
        @BindView(R.id.main_cell)
        LinearLayout main_cell;

        public MyViewHolder(View itemView) {
            super(itemView);
            // bind fills the eight @BindView fields, which are null until it returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
