/*
 * Shows the dashboard's module menu as cards. Each card gets a module name, an optional icon and a
 * background image read from saved preferences, and it fades in each time it is bound. A click on
 * a card is passed to the AdapterCallback set through setCallback, together with the card's
 * position and the whole menu list. The constructor keeps the caller's list by reference, so
 * changes the caller makes show after the usual notify calls.
 */
package au.com.welvaro.kirra.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Model.ModuleMenu;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

/**
 * DashBoardAdapter is adapter class to set the widgets and set adapter to DashBoard Recycleview
 * **/
public class DashBoardAdapter extends RecyclerView.Adapter<DashBoardAdapter.MyViewHolder> {
    /**
     * Length in milliseconds of the fade each bound card plays.
     */
    private static final int FADE_DURATION = 1000;
    ArrayList<ModuleMenu> getModuleMenu;
    Context context;
    /**
     * Holds the background image path last read from preferences. Every bind overwrites it, so all
     * rows load the same value.
     */
    String StrMenuBgImage = "";
    private SavePreferences mSavePreferences;
    /**
     * Stays null until setCallback is called, and card clicks do nothing while it is null.
     */
    private AdapterCallback mAdapterCallback;

    /**
     * Adapter constructor
     */
    public DashBoardAdapter(Context mContext, ArrayList<ModuleMenu> module_data) {
        this.context = mContext;
        this.getModuleMenu = module_data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.dashboard_row, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(listItem);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Fetched on each bind, so the preference read below has an instance even on the first
        // bind.
        mSavePreferences = SavePreferences.getInstance(context);
        final Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        final ModuleMenu module_data = getModuleMenu.get(position);
        holder.module_txt.setTypeface(tf);
        holder.module_txt.setText(module_data.getCustomName());
        holder.module_txt.setTypeface(tf);
        // Read on every bind, so a changed background preference reaches rows as they are rebound.
        StrMenuBgImage = mSavePreferences.getMenuBgImage();
        Utility.LoadImage(context, holder.image_parent, StrMenuBgImage);

        // An empty icon value hides the icon view. Because holders are recycled, the VISIBLE
        // branch is needed to show the icon again for rows that have one.
        if (Utility.isEmptyString(module_data.getImageIcon())) {
            holder.module_img.setVisibility(View.GONE);
        } else {
            holder.module_img.setVisibility(View.VISIBLE);
            // A failed icon load is only logged, so the row's text and click handling are still
            // set.
            try {
                Utility.ImageGlide(context, module_data.getImageIcon(), holder.module_img);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.main_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback field is read when the click happens, not when the row is bound, so
                // a callback set after binding still receives clicks. The position passed is the
                // one captured at bind time.
                try {
                    if (mAdapterCallback != null) {
                        mAdapterCallback.onMethodCallback(position, getModuleMenu);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Restarts the fade from transparent to opaque on every bind, including when a recycled
        // holder scrolls back into view.
        setFadeAnimation(holder.main_cell);
    }

    /**
     * Replaces any earlier callback. Passing null turns card clicks off.
     */
    public void setCallback(AdapterCallback sccallback) {
        mAdapterCallback = sccallback;
    }

    @Override
    public int getItemCount() {
        return getModuleMenu.size();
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
     * Receives the clicked position together with the full menu list, so the receiver can read the
     * item as module_data.get(position).
     */
    public interface AdapterCallback {
        void onMethodCallback(int position, ArrayList<ModuleMenu> module_data);
    }

    /**
     * View holder class, a reference to the View you already inflated
     * which you can bind to without having to perform lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.module_txt)
        TextView module_txt;
        @BindView(R.id.module_img)
        ImageView module_img;
        @BindView(R.id.main_cell)
        CardView main_cell;
        @BindView(R.id.image_lyout)
        RelativeLayout image_lyout;
        @BindView(R.id.image_parent)
        ImageView image_parent;

        public MyViewHolder(View itemView) {
            super(itemView);
            // bind fills the @BindView fields through the matching binding class. The fields stay
            // null until this call returns.
            ButterKnife.bind(this, itemView);
        }
    }
}
