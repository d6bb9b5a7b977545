/*
 * Shows image notes in a RecyclerView, one imagenote_row per ImageNoteDataItem. Each row shows a
 * collapsible description, an icon loaded through Glide and an edit icon tinted with the stored
 * header colour. Delete and edit taps are passed to the ImageNotesCallBack set through
 * setCallback, together with the row position, the whole list, an action string and an edit flag;
 * without a callback, taps do nothing.
 */
package au.com.welvaro.kirra.Features.Courses.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.Courses.Pojo.ImageNoteDataItem;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devs.readmoreoption.ReadMoreOption;

import java.util.ArrayList;

public class ImageNoteadpater extends RecyclerView.Adapter<ImageNoteadpater.MyViewHolder> {
    Context context;
    private static final int FADE_DURATION = 1000;
    /**
     * Held without copying and indexed by position, so the caller must notify the adapter after
     * changing the list.
     */
    ArrayList<ImageNoteDataItem> imageNotesItems;
    private SavePreferences mSavePreferences;
    private ReadMoreOption readMoreOption;
    private ImageNotesCallBack mimageNotesCallBack;


    public interface ImageNotesCallBack {
        void onMethodCallback(int position, ArrayList<ImageNoteDataItem> imageNotesItems, String action, boolean isEdit);
    }

    public ImageNoteadpater(Context context, ArrayList<ImageNoteDataItem> imageNotesItems) {
        this.context = context;
        this.imageNotesItems = imageNotesItems;
        this.mSavePreferences = SavePreferences.getInstance(context);
        // The header colour is parsed once here for the Read More and Read Less labels; an invalid
        // stored colour makes Color.parseColor throw from the constructor.
        this.readMoreOption = new ReadMoreOption.Builder(this.context)
                .moreLabelColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()))
                .lessLabelColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()))
                .moreLabel("Read More")
                .lessLabel("Read Less")
                .labelUnderLine(true)
                .build();
    }

    /**
     * Inner class so each holder can reach the adapter; its views are set by ButterKnife.bind in
     * the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.noteicon)
        ImageView noteicon;
        @BindView(R.id.notedesc)
        TextView notedesc;
        @BindView(R.id.mail_cell)
        FrameLayout mailCell;
        @BindView(R.id.editimg)
        ImageView editimg;
        @BindView(R.id.delete_img)
        RelativeLayout deleteImg;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so RecyclerView attaches the row
        // and the layout params are taken from the parent.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.imagenote_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            mSavePreferences = SavePreferences.getInstance(context);
            final Typeface lawOfficeGotham = Typeface.createFromAsset(context.getAssets(),
                    "fonts/" + "Roboto-Regular.ttf");
            ImageNoteDataItem imageNoteDataItem = imageNotesItems.get(position);

            // An empty description clears the text of the recycled holder. An empty
            // image does the same for the icon.
            if (!Utility.isEmptyString(imageNoteDataItem.getDescription())) {
                readMoreOption.addReadMoreTo(holder.notedesc, imageNoteDataItem.getDescription());
            } else {
                holder.notedesc.setText("");
            }
            holder.editimg.setImageResource(R.drawable.edit);
            // SRC_ATOP tints the edit icon with the header colour while keeping its shape.
            holder.editimg.setColorFilter(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()), PorterDuff.Mode.SRC_ATOP);
            holder.notedesc.setTypeface(lawOfficeGotham);
            if (!Utility.isEmptyString(imageNoteDataItem.getImage())) {
                Utility.ImageGlide(context, imageNoteDataItem.getImage(), holder.noteicon);
            } else {
                holder.noteicon.setImageDrawable(null);
            }
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mimageNotesCallBack != null) {
                        // Delete sends the "Delete" action with isEdit false; the callback is left
                        // to remove the item and refresh the list.
                        mimageNotesCallBack.onMethodCallback(position, imageNotesItems, "Delete", false);
                    }
                }
            });

            holder.editimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mimageNotesCallBack != null) {
                        // Edit sends the "Update Note" action with isEdit true, pointing at the
                        // same position in the shared list.
                        mimageNotesCallBack.onMethodCallback(position, imageNotesItems, "Update Note", true);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setCallback(ImageNotesCallBack imageNotesCallBack) {
        this.mimageNotesCallBack = imageNotesCallBack;
    }


    @Override
    public int getItemCount() {
        return imageNotesItems.size();
    }
}
