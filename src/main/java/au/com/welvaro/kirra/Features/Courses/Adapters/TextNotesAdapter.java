/*
 * Shows a list of text notes in a RecyclerView, one textnote_row per item, with a title, a
 * description that collapses behind a "Read More" label, a tinted icon and edit and delete
 * controls. A single ReadMoreOption is built in the constructor and reused for every row. Taps on
 * edit or delete call the callback registered through setCallback with the row position, the whole
 * list and an action string, and do nothing while no callback is set.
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
import au.com.welvaro.kirra.Features.Courses.Pojo.TextNotesItem;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.devs.readmoreoption.ReadMoreOption;

import java.util.ArrayList;

public class TextNotesAdapter extends RecyclerView.Adapter<TextNotesAdapter.MyViewHolder> {
    /**
     * Kept as the caller's list reference, so getItemCount and binding always read its current
     * contents; changing it needs the matching RecyclerView notify call.
     */
    ArrayList<TextNotesItem> textNotesItems;
    private String ScreenName = "";
    Context context;
    private SavePreferences mSavePreferences;
    private ReadMoreOption readMoreOption;
    /**
     * Stays null until setCallback runs, and both click listeners check for that before calling
     * it.
     */
    private TextNotesCallBack mtextNotesCallBack;
    private static final int FADE_DURATION = 1000;

    public TextNotesAdapter(Context context, ArrayList<TextNotesItem> textNotesItems) {
        this.context = context;
        this.textNotesItems = textNotesItems;
        mSavePreferences = SavePreferences.getInstance(context);
        // Built once and shared by every row. When a header colour is stored, both label colours
        // come from it, which Color.parseColor requires to be a parseable colour string such as
        // "#RRGGBB", or it throws.
        String headerColour = mSavePreferences.getHeaderBackgroundColour();
        ReadMoreOption.Builder builder = new ReadMoreOption.Builder(this.context)
                .moreLabel("Read More")
                .lessLabel("Read Less")
                .labelUnderLine(true);
        // With no stored header colour, the builder keeps the library's default label colours.
        if (!Utility.isEmptyString(headerColour)) {
            builder.moreLabelColor(Color.parseColor(headerColour))
                    .lessLabelColor(Color.parseColor(headerColour));
        }
        readMoreOption = builder.build();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved.
        View dailyjournalview = LayoutInflater.from(parent.getContext()).inflate(R.layout.textnote_row, parent, false);
        return new MyViewHolder(dailyjournalview);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        try {
            // Both fonts are loaded from assets on every bind; a missing asset throws, and the
            // outer catch then leaves the rest of this row unbound.
            mSavePreferences = SavePreferences.getInstance(context);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
            Typeface typeface1 = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
            final TextNotesItem textNotesPojo = textNotesItems.get(position);
            // The title is cleared when it is empty.
            if (!Utility.isEmptyString(textNotesPojo.getTitle())) {
                holder.notetitle.setText(textNotesPojo.getTitle());
            } else {
                holder.notetitle.setText("");
            }
            holder.notetitle.setTypeface(typeface1);
            // The description goes through readMoreOption, which handles the collapse and the
            // "Read More"/"Read Less" toggle; an empty description is cleared for the same
            // recycling reason.
            if (!Utility.isEmptyString(textNotesPojo.getDescription())) {
                readMoreOption.addReadMoreTo(holder.notedesc, textNotesPojo.getDescription());
            } else {
                holder.notedesc.setText("");
            }
            // Its own try, so an icon or tint failure does not skip the listeners bound below.
            try {
                holder.noteicon.setImageResource(R.drawable.text_note_iconfinder);
                holder.noteicon.setColorFilter(holder.noteicon.getContext().getResources().getColor(R.color.text_black),
                        PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.notedesc.setTypeface(typeface);

            // The listener holds the position given to this bind call and passes it with the full
            // list and the action "Delete".
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mtextNotesCallBack != null)
                        mtextNotesCallBack.onMethodCallback(position, textNotesItems, "Delete");
                }
            });

            holder.edit_img.setImageResource(R.drawable.edit);
            // The edit icon takes the header colour as a tint; if the colour fails to parse, only
            // the stack trace is printed and the icon stays untinted.
            if (!Utility.isEmptyString(mSavePreferences.getHeaderBackgroundColour())) {
                try {
                    holder.edit_img.setColorFilter(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()), PorterDuff.Mode.SRC_ATOP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Same pattern as delete, with the action "Update Note".
            holder.edit_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mtextNotesCallBack != null)
                        mtextNotesCallBack.onMethodCallback(position, textNotesItems, "Update Note");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {

        // Row count is simply the size of the shared list.
        return textNotesItems.size();
    }

    /**
     * View holder class
     */

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.notetitle)
        TextView notetitle;
        @BindView(R.id.notedesc)
        TextView notedesc;
        @BindView(R.id.noteicon)
        ImageView noteicon;
        @BindView(R.id.editimg)
        ImageView edit_img;
        @BindView(R.id.delete_img)
        RelativeLayout deleteImg;
        @BindView(R.id.mail_cell)
        FrameLayout mail_cell;

        /**
         * ButterKnife.bind fills the annotated fields from itemView, so every field is set before
         * onBindViewHolder uses them.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Replaces any earlier callback; passing null makes edit and delete taps do nothing.
     */
    public void setCallback(TextNotesCallBack callBack) {
        this.mtextNotesCallBack = callBack;
    }

    /**
     * Interface callback method to notify data over activity
     */
    public interface TextNotesCallBack {
        /**
         * Types is "Delete" or "Update Note" when called by this adapter, and textNotesRecords is
         * the adapter's own list.
         */
        void onMethodCallback(int position, ArrayList<TextNotesItem> textNotesRecords, String Types);
    }
}
