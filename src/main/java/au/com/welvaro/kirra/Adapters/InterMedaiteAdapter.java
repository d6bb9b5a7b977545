/*
 * Shows a list of info cards, each with a title and an optional summary. Tapping a card opens the
 * web view screen with that card's link. Binding reads the model at the row's position, sets text
 * and font, hides an empty summary, attaches the click handler and starts a fade-in. Any exception
 * during binding is logged and the rest of that bind is skipped.
 */
package au.com.welvaro.kirra.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Model.InterMedaiateModel;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.Widgets.WebViewActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * InterMedaiteAdapter is adapter class to set the widgets and set adapter to InterMedaiteRows Recycleview
 * **/
public class InterMedaiteAdapter extends RecyclerView.Adapter<InterMedaiteAdapter.MyViewHolder> {
    /**
     * Length in milliseconds of the fade each bound card plays.
     */
    private static final int FADE_DURATION = 1000;
    /**
     * The caller's list, kept by reference. getItemCount reads its size directly.
     */
    ArrayList<InterMedaiateModel> getCardsData;
    Context context;

    /**
     * Adapter constructor
     */
    public InterMedaiteAdapter(Context mcontent, ArrayList<InterMedaiateModel> datas) {
        this.context = mcontent;
        this.getCardsData = datas;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.intermedaite_row, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(listItem);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A failure part-way through leaves the remaining views showing whatever the recycled
        // holder held before.
        try {
            final Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
            final InterMedaiateModel interMedaiateModel = getCardsData.get(position);
            holder.title_txt.setText(interMedaiateModel.getTitle());
            holder.title_txt.setTypeface(tf);
            // Visibility is set in both branches because a recycled holder may still be GONE from
            // an earlier empty summary.
            if (Utility.isEmptyString(interMedaiateModel.getSummary())) {
                holder.description_txt.setVisibility(View.GONE);
            } else {
                holder.description_txt.setVisibility(View.VISIBLE);
            }
            // The text is set even when the view is hidden, so an empty summary still replaces the
            // old text.
            holder.description_txt.setText(interMedaiateModel.getSummary());
            holder.description_txt.setTypeface(tf);
            holder.cardcell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WebViewActivity receives the link under "url" and the title under "screen".
                    Bundle mbundle = new Bundle();
                    mbundle.putString("url", interMedaiateModel.getUrllink());
                    mbundle.putString("screen", interMedaiateModel.getTitle());
                    // This runs later, outside the surrounding try, and casts context to Activity.
                    // The adapter must therefore be built with an Activity context, or the tap
                    // throws ClassCastException.
                    Utility.navigateToActivity((Activity) context, WebViewActivity.class, mbundle, false);
                }
            });
            // Each bind restarts a one-second fade from alpha 0 to 1.
            setFadeAnimation(holder.cardcell);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return getCardsData.size();
    }

    /*
     * Here is the key method to apply the animation
     */
    private void setFadeAnimation(View view) {
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }


    /**
     * View holder class, a reference to the View you already inflated
     * which you can bind to without having to perform lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_txt)
        TextView title_txt;
        @BindView(R.id.description_txt)
        TextView description_txt;
        @BindView(R.id.cardcell)
        CardView cardcell;

        public MyViewHolder(View itemView) {
            super(itemView);
            // bind fills the three @BindView fields. They are null until it returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
