/*
 * Lists nearby beacons. For each beacon it picks the best available attachment and shows its
 * title, description and icon, plus a fixed "Press here" label. Tapping the row opens the
 * attachment's URL. The holder looks up its views directly in its constructor. The adapter keeps
 * the caller's list by reference, so changes show after notify calls.
 */
package au.com.welvaro.kirra.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.R;

import co.ralrenor.models.BeaconAttachment;
import co.ralrenor.models.NearBeacon;

import java.util.ArrayList;

/*
 * This class extends the Adapter Class
 * */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.BeaconViewHolder> {
    /**
     * Read by position in onBindViewHolder, and its size is the item count.
     */
    private ArrayList<NearBeacon> beacons;
    Context context;
    /**
     * Constructor of ListAdapter Class
     */
    public ListAdapter(ArrayList<NearBeacon> beacons, Context context) {
        this.beacons = beacons;
        this.context = context;
    }

    @NonNull
    @Override
    public BeaconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.list_item_beacon, parent, false);
        BeaconViewHolder beaconViewHolder = new BeaconViewHolder(listItem);
        return beaconViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BeaconViewHolder holder, int position) {

        //  Custom title Font as you need
        final Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/Arial.ttf");
        try {
            // The attachment is resolved per bind from the item view's context. Any failure from
            // here on is logged and clears the row's text and click handler.
            final BeaconAttachment attachment = beacons.get(position)
                    .getBestAvailableAttachment(holder.itemView.getContext());
            holder.title.setText(attachment.getTitle());
            holder.title.setTypeface(tf);
            holder.description.setText(attachment.getDescription());
            holder.description.setTypeface(tf);
            // Fixed label only. The link is opened by the row click, not by this view.
            holder.link.setText("Press here");
            holder.link.setTypeface(tf);
            // This nested try logs a failed icon load without reaching the outer catch, which
            // would blank the text just set.
            try {
                Utility.ImageGlide(context,attachment.getIconURL(),holder.icon);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The listener captures this bind's attachment, so a recycled holder opens the URL of
            // the row it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.LoadUrl(context,attachment.getTitle(),attachment.getUrl());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            holder.title.setText("");
            holder.description.setText("");
            // Removes any listener a recycled holder still carries from an earlier row.
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return beacons.size();
    }


    /**
     * Holds the four row views, found once per holder so binding needs no lookups.
     */
    class BeaconViewHolder extends RecyclerView.ViewHolder {
        private TextView title, description, link;
        private AppCompatImageView icon;

        public BeaconViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            link = itemView.findViewById(R.id.link);
            icon = itemView.findViewById(R.id.icon);
        }
    }

}
