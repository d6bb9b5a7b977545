/*
 * Shows a restaurant menu as a scrolling list. Each row gets the item's display name, a dollar
 * price, an optional image and a fade-in, and tapping the row opens the food details screen with
 * that item's fields. The adapter only reads the list it was given, so the caller owns that list
 * and must notify the adapter after changing it.
 */
package au.com.welvaro.kirra.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.FoodDetails;
import au.com.welvaro.kirra.Model.ModuleCategories;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class RestaurentItems extends RecyclerView.Adapter<RestaurentItems.MyViewHolder> {
    ArrayList<ModuleCategories> getrestaurentmenu;
    Context context;

    /**
     * Fade length in milliseconds, the unit Animation.setDuration expects.
     */
    private static final int FADE_DURATION = 1000;

    public RestaurentItems(Context context, ArrayList<ModuleCategories>getrestaurentmenu) {
        this.getrestaurentmenu=getrestaurentmenu;
        this.context=context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.restaurentmenu_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RestaurentItems.MyViewHolder holder, int position) {

        // The font is loaded from assets again on every bind and is shared by the name and price
        // texts.
        Typeface tfRoboto = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");



        holder.foodname_txt.setText(getrestaurentmenu.get(position).getDisplayName());
        holder.foodname_txt.setTypeface(tfRoboto);
        // The text is "$ " followed by getPrice's value as string concatenation renders it.
        holder.foodprice_txt.setText("$ "+getrestaurentmenu.get(position).getPrice());
        holder.foodprice_txt.setTypeface(tfRoboto);

        // Visibility is set in both branches because a recycled holder may still carry GONE or
        // VISIBLE from the item it showed before.
        if(!Utility.isEmptyString(getrestaurentmenu.get(position).getImage()))
        {

            holder.food_img.setVisibility(View.VISIBLE);

            // A failed image load is only printed. The row still gets its text, its click handler
            // and its animation.
            try
            {
                Utility.ImageGlide(context,getrestaurentmenu.get(position).getImage(),holder.food_img);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        else
        {
            holder.food_img.setVisibility(View.GONE);
        }

        // When clicked, the listener reads the list at the position captured in this bind.
        holder.foodlayout_row.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Name, price, description and image are passed as extras under these keys, and
                // the details screen has to read them by the same names.
                Intent intent=new Intent(context, FoodDetails.class);
                intent.putExtra("FOODNAME",getrestaurentmenu.get(position).getDisplayName());
                intent.putExtra("PRICE",getrestaurentmenu.get(position).getPrice());
                intent.putExtra("DESCRIPTION",getrestaurentmenu.get(position).getDescription());
                intent.putExtra("IMAGE",getrestaurentmenu.get(position).getImage());
                context.startActivity(intent);

            }
        });


        // The fade restarts on every bind, so rows scrolled back into view fade in again.
        setFadeAnimation(holder.foodlayout_row);
    }

    @Override
    public int getItemCount() {
        return getrestaurentmenu.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {

        @BindView(R.id.food_img)
        ImageView food_img;
        @BindView(R.id.foodname_txt)
        TextView foodname_txt;
        @BindView(R.id.foodprice_txt)
        TextView foodprice_txt;
        @BindView(R.id.foodlayout_row)
        RelativeLayout foodlayout_row;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }
}
