/*
 * A RecyclerView adapter that shows one row per SocialMediaModel. Each row shows the item's image,
 * or hides the icon when the image string is empty. A click on the row passes the adapter-wide
 * title and that item's URL to Utility.LoadUrl. Every bind also starts a one-second fade-in on the
 * row.
 */
package au.com.welvaro.kirra.Features.SocialMedia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Model.SocialMediaModel;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class SocialMediaAdpater extends RecyclerView.Adapter<SocialMediaAdpater.MyViewHolder> {
    Context context;
    /**
     * Held by reference and read by onBindViewHolder and getItemCount.
     */
    ArrayList<SocialMediaModel> getModuleMenu;
    String StrMenuBgImage = "", StrTitle = "";

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.main_cell)
       LinearLayout main_cell;
        @BindView(R.id.socialmedia_icon)
        ImageView socialmedia_icon;


        /**
         * Binding the holder's fields to this row view means each holder looks up its views once,
         * when it is created.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }
    }

    /**
     * The title given here is used for every row's link, not a per-item title.
     */
    public SocialMediaAdpater(Context context, ArrayList<SocialMediaModel> getModule, String moudle_title) {
        this.context = context;

        this.getModuleMenu = getModule;
        this.StrTitle = moudle_title;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.socialmediarow_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SocialMediaModel socialMediaModel = getModuleMenu.get(position);
        // Hiding the icon for empty images also clears any visibility or image left over from a
        // recycled row that had one.
        if (!Utility.isEmptyString(socialMediaModel.getImage())) {
            holder.socialmedia_icon.setVisibility(View.VISIBLE);
            // Exceptions from image loading are only logged, so one bad image leaves the row
            // shown.
            try {
                Utility.ImageGlide(context, socialMediaModel.getImage(),holder.socialmedia_icon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.socialmedia_icon.setVisibility(View.GONE);
        }

        // The listener captures this row's model, so a rebound holder gets a new listener with the
        // new URL.
        holder.main_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.LoadUrl(context, StrTitle, socialMediaModel.getUrlLink());
            }
        });


        // This runs on every bind, so rows fade in again each time they are recycled into view.
        setFadeAnimation(holder.main_cell);
    }

    /**
     * In milliseconds: each fade runs from alpha 0 to 1 over one second.
     */
    private static final int FADE_DURATION = 1000;

    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }

    @Override
    public int getItemCount() {
        return getModuleMenu.size();
    }
}
