/*
 * Shows link cards in a RecyclerView, one linkcards_layout row per model in the list given to the
 * constructor. onCreateViewHolder inflates a row, and the holder binds its views through Butter
 * Knife. onBindViewHolder then picks one of two looks from the model's external link type, fills
 * it, replaces the row's click action and fades the row in. The list is held by reference, so
 * getItemCount follows its current size. Clicks on view type "2" cast the context to Activity, so
 * the context must be an Activity.
 */
package au.com.welvaro.kirra.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Model.LinkCardsModel;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.Widgets.WebViewActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.MyViewHolder> {

    Context context;
    private static final int FADE_DURATION = 1000; // in milliseconds

    /**
     * Not copied; the caller's later changes show up once the adapter is notified.
     */
    ArrayList<LinkCardsModel> getCardsData;

    public CardsAdapter(Context context,ArrayList<LinkCardsModel> getCardsData){
        this.context = context;
        this.getCardsData = getCardsData;

    }

    /**
     * The fields are package-private because the generated binding class assigns them directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.matchlbl_txt)
        TextView matchlbl_txt;
        @BindView(R.id.cmpnyexternaldetails_lyout)
        CardView cmpnyexternaldetails_lyout;
        @BindView(R.id.cmpnydetails)
        LinearLayout cmpnydetails;
        @BindView(R.id.imageview)
        ImageView imageview;
        @BindView(R.id.main_cell)
        LinearLayout main_cell;
        @BindView(R.id.imagecard_lyout)
        LinearLayout imagecard_lyout;
        @BindView(R.id.title_txt)
        TextView title_txt;
        @BindView(R.id.description_txt)
        TextView description_txt;
        @BindView(R.id.cardcell)
        LinearLayout cardcell;

        public MyViewHolder(View view) {
            super(view);
            // Fills every @BindView field from the row, so a missing id fails here at creation
            // rather than later during a bind.
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, but the parent is still
        // passed so that the layout's params are resolved against it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.linkcards_layout, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Any exception in this block is printed and swallowed, and the steps after it are skipped
        // for this bind, including the new click listener and the fade.
        try{
            // regular is used for the header label and bold for each key/value pair on type "2"
            // cards.
            Typeface regular = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
            Typeface bold =  Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTStd-Heavy.otf");
            SavePreferences mSavePreferences = SavePreferences.getInstance(context);

            final LinkCardsModel linkCardsModel = getCardsData.get(position);

            // Type "1" shows the image card and hides the key/value card, and type "2" does the
            // reverse. For any other type neither visibility is set, so the row keeps whatever its
            // previous bind left.
            if(linkCardsModel.getExternalLinkTypeId().equalsIgnoreCase("1")){
                holder.imagecard_lyout.setVisibility(View.VISIBLE);
                holder.cardcell.setVisibility(View.GONE);
                // Without an image URL the ImageView is hidden rather than left showing a recycled
                // row's picture.
                if(!Utility.isEmptyString(linkCardsModel.getImage())){
                    holder.imageview.setVisibility(View.VISIBLE);
                    try{
                        Utility.ImageGlide(context,linkCardsModel.getImage(),holder.imageview);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }else{
                    holder.imageview.setVisibility(View.GONE);
                }
                holder.title_txt.setText(linkCardsModel.getTitle());
                holder.description_txt.setText(linkCardsModel.getDescription());
            }else if(linkCardsModel.getExternalLinkTypeId().equalsIgnoreCase("2")){
                // Holders are recycled, so without this clear each rebind would append another
                // copy of the details under the old ones.
                holder.cmpnydetails.removeAllViews();
                holder.imagecard_lyout.setVisibility(View.GONE);
                holder.cardcell.setVisibility(View.VISIBLE);
                holder.matchlbl_txt.setText(linkCardsModel.getTitle());
                // parseColor throws IllegalArgumentException on a malformed stored colour, and the
                // outer catch then abandons the rest of this bind.
                holder.matchlbl_txt.setBackgroundColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
                holder.matchlbl_txt.setTypeface(regular);


                // All pairs go into one vertical column, which is added to cmpnydetails once,
                // after the loop.
                LinearLayout profileLayout = new LinearLayout(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                profileLayout.setLayoutParams(params);
                profileLayout.setOrientation(LinearLayout.VERTICAL);
                // Each entry becomes a horizontal row with a silver key followed by a black value.
                // For example, two entries give two rows under the title, and an empty list leaves
                // only the title.
                for (int i = 0; i < linkCardsModel.getCompanyExternalLink().size(); i++) {

                    LinearLayout layout = new LinearLayout(context);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    layout.setLayoutParams(params1);

                    TextView key = new TextView(context);
                    key.setText(linkCardsModel.getCompanyExternalLink().get(i).getTextKey());
                    key.setTextColor(context.getResources().getColor(R.color.Color_Silver));

                    TextView text = new TextView(context);
                    text.setText(linkCardsModel.getCompanyExternalLink().get(i).getTextValue());
                    text.setTextColor(context.getResources().getColor(R.color.Color_Black));

                    // setTextSize(14) is in scaled pixels, while setPadding takes raw pixels: 15
                    // on the left and 5 on the other sides.
                    key.setTextSize(14);
                    text.setTextSize(14);
                    key.setTypeface(bold);
                    text.setTypeface(bold);
                    text.setPadding(15,5,5,5);
                    key.setPadding(15,5,5,5);
                    layout.addView(key);
                    layout.addView(text);

                    profileLayout.addView(layout);

                }

                holder.cmpnydetails.addView(profileLayout);

            }

            // The listener is replaced on each bind so that it uses this position's model. View
            // type "2" opens WebViewActivity with "url" and "screen" extras, "3" passes the link to
            // Utility.LoadUrl, and any other value does nothing.
            holder.main_cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(linkCardsModel.getViewTypeId().equalsIgnoreCase("2")){

                        Bundle bundle = new Bundle();
                        bundle.putString("url",linkCardsModel.getLink());
                        bundle.putString("screen",linkCardsModel.getTitle());
                        Utility.navigateToActivity((Activity) context, WebViewActivity.class,bundle,false);

                    }else if(linkCardsModel.getViewTypeId().equalsIgnoreCase("3")){
                        Bundle bundle = new Bundle();
                        bundle.putString("url",linkCardsModel.getLink());
                        Utility.LoadUrl(context,linkCardsModel.getTitle(),linkCardsModel.getLink());
                    }
                }
            });
            setFadeAnimation(holder.main_cell);
        }catch(Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // The size is read live from the shared list, so rows added or removed by the caller
        // change the count immediately.
        return getCardsData.size();
    }

    /**
     * Fades the given view in; called from onBindViewHolder for each bound item.
     *
     * @param view the view to animate
     */
    private void setFadeAnimation(View view) {
        // Alpha rises from fully transparent to opaque over FADE_DURATION, so each bound row takes
        // one second to appear and restarts from invisible on every rebind.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }

}
