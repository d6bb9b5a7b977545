/*
 * Shows company offers as rows, each with a title, some text, a fixed Press here link label and an
 * optional image, all in regular Roboto. The view type id of each offer decides both which text is
 * shown and what a tap does. Type 1 opens NewsDetails with the offer's fields as extras, types 2
 * and 3 pass the title and description to Utility.LoadUrl, and any other id does nothing on tap.
 */
package au.com.welvaro.kirra.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.News.NewsDetails;
import au.com.welvaro.kirra.Model.ComapnyOffers;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class Offersadapter extends RecyclerView.Adapter<Offersadapter.MyViewHolder> {


    Context context;
    private ArrayList<ComapnyOffers> getcomapnyOffers;
    public Offersadapter(Context context, ArrayList<ComapnyOffers> getcomapnyOffers) {

        this.context = context;
        this.getcomapnyOffers = getcomapnyOffers;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offersrow_layout, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        try {
            final ComapnyOffers getcomapnyOffersList = getcomapnyOffers.get(position);
            holder.title.setText(getcomapnyOffersList.getTitle());
            holder.title.setTypeface(typeface);
            // Type 2 rows show the summary, and every other type shows the description. For
            // example, an offer with id 2 shows its summary, while ids 1, 3 or an unknown value
            // show the description.
            if ("2".equalsIgnoreCase(getcomapnyOffersList.getViewtypeId()))
            {
                holder.description.setText(getcomapnyOffersList.getSummary());
            }
            else{
                holder.description.setText(getcomapnyOffersList.getDescription());

            }


            holder.description.setTypeface(typeface);
            holder.link.setText("Press here");
            holder.link.setTypeface(typeface);


            // Visibility is set in both branches because holders are reused. A row hidden earlier
            // for an empty image must be shown again when it is bound to an offer that has one.
            try {
                if (!getcomapnyOffersList.getImage().isEmpty()) {
                   holder.img_lyout.setVisibility(View.VISIBLE);
                    Utility.ImageGlide(context,getcomapnyOffersList.getImage(),holder.icon);
                } else {
                    holder.img_lyout.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                holder.img_lyout.setVisibility(View.GONE);
                e.printStackTrace();
            }

            // The listener is set on the whole row view and replaced on each bind, so a recycled
            // row acts on the offer it now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {



                    if ("1".equalsIgnoreCase(getcomapnyOffersList.getViewtypeId())) {
                    Intent newsdetails = new Intent(context, NewsDetails.class);
                    newsdetails.putExtra("NEWSTITLE", getcomapnyOffersList.getTitle());
                    newsdetails.putExtra("NEWSIMAGE", getcomapnyOffersList.getImage());
                    newsdetails.putExtra("NEWSSUMMERY", getcomapnyOffersList.getSummary());
                    newsdetails.putExtra("NEWSDESC", getcomapnyOffersList.getDescription());
                    // On this path the author extra is always empty and screen is always Offers.
                    newsdetails.putExtra("NEWSAUTHER", "");
                    newsdetails.putExtra("screen", "Offers");
                    context.startActivity(newsdetails);

                }
                else if ("2".equalsIgnoreCase(getcomapnyOffersList.getViewtypeId())) {
                    // Types 2 and 3 take the same action. For type 2 the row displays the summary,
                    // but the description is what is passed here.
                    Utility.LoadUrl(context,getcomapnyOffersList.getTitle(),getcomapnyOffersList.getDescription());

                }
                else if ("3".equalsIgnoreCase(getcomapnyOffersList.getViewtypeId())) {
                    Utility.LoadUrl(context,getcomapnyOffersList.getTitle(),getcomapnyOffersList.getDescription());
                }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return getcomapnyOffers.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.link)
        TextView link;
        @BindView(R.id.icon)
        AppCompatImageView icon;
        @BindView(R.id.img_lyout)
        LinearLayout img_lyout;


        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
