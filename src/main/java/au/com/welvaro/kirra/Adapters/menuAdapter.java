/*
 * Lists menu categories as tappable rows, each showing a display name and, when one is set, an
 * image. Tapping a row starts the Restuarentmenu screen and passes the category's name and id as
 * intent extras, which that screen receives. The category list is held by reference and read again
 * on every bind and every click.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.Restuarentmenu;
import au.com.welvaro.kirra.Model.ModuleCategories;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class menuAdapter extends RecyclerView.Adapter<menuAdapter.MyViewHolder> {
    Context context;
    ArrayList<ModuleCategories> getMenuCategories;
    private static final int FADE_DURATION = 1000;

    public menuAdapter(Context context, ArrayList<ModuleCategories> getMenuCategories) {
        this.context = context;
        this.getMenuCategories = getMenuCategories;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, so RecyclerView itself attaches the row to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_row, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Typeface customfont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        holder.menuitemname_txt.setText(getMenuCategories.get(position).getDisplayName());
        holder.menuitemname_txt.setTypeface(customfont);
        // Rows without an image hide the image view so the name fills the row. Any exception from
        // loading the image is printed and the row still binds, with the image view left visible.
        if (!Utility.isEmptyString(getMenuCategories.get(position).getImage())) {
            holder.item_img.setVisibility(View.VISIBLE);
            try{
                Utility.ImageGlide(context, getMenuCategories.get(position).getImage(), holder.item_img);
            }catch(Exception e){
                e.printStackTrace();
            }
        }  else {
            holder.item_img.setVisibility(View.GONE);
        }
        // The listener captures the bind-time position and reads the list at click time. The
        // extras are "screen" from getName and "CATEGORYID" from getId of whichever item sits at
        // that position when the row is tapped.
        holder.mail_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent orderintent = new Intent(context, Restuarentmenu.class);
                orderintent.putExtra("screen",getMenuCategories.get(position).getName());
                orderintent.putExtra("CATEGORYID",getMenuCategories.get(position).getId());
                context.startActivity(orderintent);
            }
        });
        setFadeAnimation(holder.mail_cell);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mail_cell)
        LinearLayout mail_cell;
        @BindView(R.id.item_img)
        ImageView item_img;
        @BindView(R.id.menuitemname_txt)
        TextView menuitemname_txt;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    @Override
    public int getItemCount() {
        return getMenuCategories.size();
    }
    /**
     * Fades the row from transparent to opaque over FADE_DURATION milliseconds on every bind.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);
    }
}
