/*
 * Lists offer categories as cards, each showing the category's display name in bold Roboto and its
 * image. Tapping a card opens one of two screens through Utility.navigateToActivity. Entries whose
 * offer code is INS go to InstantOffers, and every other entry goes to CurrentOffers with its
 * title and id. The list is read by position on each bind, and its size gives the row count.
 */
package au.com.welvaro.kirra.Adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.Offers.Fragments.CurrentOffers;
import au.com.welvaro.kirra.Features.Offers.InstantOffers;
import au.com.welvaro.kirra.Model.OffersCategoriesModel;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class OffersCategoryAdapter extends RecyclerView.Adapter<OffersCategoryAdapter.MyViewHolder> {


    Activity context;
    private ArrayList<OffersCategoriesModel> getcomapnyOffers;

    public OffersCategoryAdapter(Activity context, ArrayList<OffersCategoriesModel> getcomapnyOffers) {

        this.context = context;
        this.getcomapnyOffers = getcomapnyOffers;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.companycategoriesrow, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        // Any exception while binding a row is logged. The rest of that row is left as it was from
        // its previous bind.
        try {
            // This is final so the click listener below can capture it. The listener then acts on
            // the category bound at this time.
            final OffersCategoriesModel getcomapnyOffersList = getcomapnyOffers.get(position);
            holder.category_txt.setText(getcomapnyOffersList.getDisplay());
            holder.category_txt.setTypeface(typeface);
            // An image load failure is caught on its own, so the click listener is still attached.
            try {
                Utility.ImageGlide(context,getcomapnyOffersList.getImage(),holder.category_img);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each bind replaces the card's previous listener, so a recycled card does not keep
            // the old category's action.
            holder.card_lyout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code comparison ignores case, so ins or Ins also take this branch. It
                    // runs at click time, after the bind has returned, so the try around the bind
                    // does not cover it.
                    if (getcomapnyOffersList.getOfferCode().equalsIgnoreCase("INS"))
                    {
                        Bundle b = new Bundle();
                        b.putString("screen", getcomapnyOffersList.getDisplay());
                        Utility.navigateToActivity(context, InstantOffers.class, b, false);

                    }
                    else {
                        // Both screens receive the display name under screen. Only the
                        // CurrentOffers path also passes the title and the category id.
                        Bundle b = new Bundle();
                        b.putString("OfferCategoryTitle", getcomapnyOffersList.getDisplay());
                        b.putString("OffersCategoryId", getcomapnyOffersList.getId());
                        b.putString("screen", getcomapnyOffersList.getDisplay());
                        Utility.navigateToActivity(context, CurrentOffers.class, b, false);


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

        @BindView(R.id.category_txt)
        TextView category_txt;
        @BindView(R.id.category_img)
        ImageView category_img;
        @BindView(R.id.card_lyout)
        CardView card_lyout;


        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
