/*
 * Shows a list of menu entries as drawer rows. Each row gets its custom name in a Roboto font, a
 * shared background image read from saved preferences, and an icon loaded through Utility. The
 * adapter keeps the caller's own list, so delete removes from that same list object and then tells
 * the RecyclerView which row went.
 */
package au.com.welvaro.kirra.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Model.ModuleMenu;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {

    private Context context;
    /**
     * This is the same List object the caller passed in, not a copy. Removals made here are seen
     * by the caller, and changes made elsewhere need a RecyclerView notify call before they show.
     */
    List<ModuleMenu> data ;
    private SavePreferences mSavePreferences;


    String StrLeftMenuBackGround="";
    Typeface fonttype1;

    public NavigationDrawerAdapter(Context context, List<ModuleMenu> data) {
        this.context = context;
        this.data = data;
    }
    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_row)
        ImageView image;
        @BindView(R.id.row_txt)
        TextView title;
        @BindView(R.id.image_parent)
        ImageView image_parent;
        @BindView(R.id.image_lyout)
        RelativeLayout image_lyout;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
    /**
     * List.remove throws IndexOutOfBoundsException for a position outside 0..size-1. The notify
     * call comes after the removal so that getItemCount already reports the smaller size. For
     * example, removing position 2 from 5 rows leaves 4, and the old rows 3 and 4 move to 2 and 3.
     */
    public void delete(int position) { //removes the row
        data.remove(position);
        notifyItemRemoved(position);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.navigation_row, parent, false);
          return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        ModuleMenu product= data.get(position);
        holder.title.setText(product.getCustomName());
        mSavePreferences = SavePreferences.getInstance(context);

        fonttype1= Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Regular.ttf");
        holder.title.setTypeface(fonttype1);


    // The same background path is applied to every row, and it is read again from preferences on
    // each bind.
    StrLeftMenuBackGround =  mSavePreferences.getLeftBackGroundImage();
    Utility.LoadImage(context,holder.image_parent,StrLeftMenuBackGround);

        // A failed icon load is only logged; the title and background set above stay in place.
        try {
            Utility.ImageGlide(context,product.getImageIcon(),holder.image);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
