/*
 * Shows a flat list of LectureDetails as rows of a course outline. Each row has an optional
 * section heading above the lecture, its number, title, total duration and type icon, plus a
 * completion mark or playback progress for video lectures. Binding reads a lecture's status from
 * both the model and VideoPlayStatusDataBase, and accepts "Completed" or "Started" from either
 * source. One row, tracked in row_index, is highlighted in the left-menu header colour from
 * SavePreferences. Tapping a row reports it through SectionCallback along with the previously
 * highlighted index, then moves the highlight. updateprogreess changes a lecture's status and
 * elapsed time in the shared list, persists it and rebinds every row.
 */
package au.com.welvaro.kirra.Features.Courses.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.Courses.Pojo.LectureDetails;
import au.com.welvaro.kirra.Features.Courses.VideoPlayStatusDataBase;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class LecturesandSectionsAdapter extends RecyclerView.Adapter<LecturesandSectionsAdapter.MyViewHolder> {
    /**
     * Adapter position of the highlighted row. It starts at 0, so the first row is highlighted
     * before any tap. It is handed to the callback as the previous position before being replaced.
     */
    int row_index = 0;
    Context context;
    /**
     * The list is held by reference, so status changes made on bind or in updateprogreess are
     * visible to whoever supplied it, and their changes show here after a rebind.
     */
    ArrayList<LectureDetails> courseSectionsModel;
    /**
     * Null until setCallback is called. While it is null, taps do nothing, including the highlight
     * change.
     */
    private SectionCallback msectionscallback;
    private VideoPlayStatusDataBase videoPlayStatusDataBase;
    SavePreferences msavepreferences;

    public interface SectionCallback {
        /**
         * Receives the tapped position, its lecture, and the position that was highlighted before
         * the tap.
         */
        public void onMethodCallback(int position, LectureDetails details, int lastpostion);
    }

    public void setCallback(SectionCallback callback) {
        this.msectionscallback = callback;
    }


    public LecturesandSectionsAdapter(Context context, ArrayList<LectureDetails> courseSectionsModel) {
        this.context = context;
        this.courseSectionsModel = courseSectionsModel;
        msavepreferences = SavePreferences.getInstance(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sectionsandlectures_row, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // A new database helper is created on every bind and stored in the field. Only this method
        // reads it.
        videoPlayStatusDataBase = new VideoPlayStatusDataBase(context);
        final int finalPosition = position;
        // Both typefaces are loaded from assets again on every bind.
        Typeface Regularfonts = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface Mediumfonts = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        final LectureDetails details = courseSectionsModel.get(position);

        try {
            if (details.isIssectionexists()) {
                holder.sectionstitle_txt.setText(details.getSectionTitle());
                holder.sectionstitle_txt.setTypeface(Mediumfonts);
                holder.sectionstitle_txt.setVisibility(View.VISIBLE);
                holder.sectionsview_line.setVisibility(View.VISIBLE);
            } else {
                holder.sectionstitle_txt.setVisibility(View.GONE);
                holder.sectionsview_line.setVisibility(View.GONE);
            }

            // The first lecture is forced to "Started" on every bind unless it is already
            // completed. This changes the shared model, not just the row.
            if (position == 0 && !"Completed".equalsIgnoreCase(details.LectureStatus())) {
                details.setLectureStatus("Started");
            }

            // Only "Video" lectures get status and progress views; other types have them hidden.
            // A null type or status throws here, and the rest of this block is skipped.
            if (details.getLectureType().equalsIgnoreCase("Video")) {

                //check if Video playback is already completed or not.
                if (details.LectureStatus().equalsIgnoreCase("Completed") || videoPlayStatusDataBase.getlecturedetails(details.getLectureid()).equalsIgnoreCase("Completed")) {
                    holder.coursecomplete_img.setImageDrawable(context.getResources().getDrawable(R.drawable.coursecompleted));
                    holder.coursecomplete_img.setVisibility(View.VISIBLE);
                    holder.courseprogress.setVisibility(View.GONE);
                    holder.lecturemduration_text.setVisibility(View.GONE);
                    holder.lecturemaxduration_text.setVisibility(View.VISIBLE);
                } else {
                    //check if Video playback is Not started.
                    if (details.LectureStatus().equalsIgnoreCase("Not Started") && !videoPlayStatusDataBase.getlecturedetails(details.getLectureid()).equalsIgnoreCase("Started")) {
                        holder.coursecomplete_img.setVisibility(View.GONE);
                        holder.courseprogress.setVisibility(View.GONE);
                        holder.lecturemduration_text.setVisibility(View.GONE);
                        holder.lecturemaxduration_text.setVisibility(View.VISIBLE);
                    }
                    //check if Video playback is started.
                    else if (details.LectureStatus().equalsIgnoreCase("Started") || videoPlayStatusDataBase.getlecturedetails(details.getLectureid()).equalsIgnoreCase("Started")) {
                        holder.lecturemduration_text.setTypeface(Regularfonts);
                        VideoStarted(holder, details);
                    }
                }
            } else {
                // Non-video rows hide the completion mark, progress bar and elapsed text but keep
                // the total duration visible.
                holder.coursecomplete_img.setVisibility(View.GONE);
                holder.courseprogress.setVisibility(View.GONE);
                holder.lecturemduration_text.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            holder.lecturetitle_txt.setText(details.getLectureTitle());
            holder.lecturetitle_txt.setTypeface(Regularfonts);
            // Total duration comes from getCustomDuration and is shown for every lecture type.
            holder.lecturemaxduration_text.setText(details.getCustomDuration());
            holder.lecturemaxduration_text.setTypeface(Regularfonts);
            holder.lectureid_txt.setTypeface(Regularfonts);
            holder.lectureid_txt.setText(String.valueOf(details.getLectureNumber()));
            // Returning true consumes every touch, so the user cannot drag the SeekBar. It only
            // displays progress.
            holder.courseprogress.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // A failure loading the type icon is caught, so highlighting and the click listener
            // are still set up.
            Utility.ImageGlide(context, details.getIcon(), holder.lecturetype_img);

        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.sub_lyout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msectionscallback != null) {
                    // The callback receives the old row_index before it is overwritten.
                    // notifyDataSetChanged then rebinds all rows, so the old row loses the
                    // highlight and the tapped row gains it. Example: with row 0 highlighted,
                    // tapping row 3 calls back with (3, details, 0) and row_index becomes 3.
                    msectionscallback.onMethodCallback(finalPosition, details, row_index);
                    row_index = position;
                    notifyDataSetChanged();
                }
            }
        });
        try {
            if (row_index == position) {
                // The preference colour string is parsed on every bind. If Color.parseColor
                // rejects it, the catch skips the rest of this highlight styling for the row.
                holder.lectures_lyout.setBackgroundColor(Color.parseColor(msavepreferences.getLeftmenuHeaderBackgroundColour()));
                holder.lecturetitle_txt.setTextColor(Color.WHITE);
                holder.lecturemduration_text.setTextColor(Color.WHITE);
                holder.lecturemaxduration_text.setTextColor(Color.WHITE);
                holder.lectureid_txt.setTextColor(Color.WHITE);

            } else {
                holder.lectures_lyout.setBackgroundColor(Color.WHITE);
                holder.lecturetitle_txt.setTextColor(Color.BLACK);
                holder.lecturemduration_text.setTextColor(Color.BLACK);
                holder.lecturemaxduration_text.setTextColor(Color.BLACK);
                holder.lectureid_txt.setTextColor(Color.BLACK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return courseSectionsModel.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the matching binding class,
     * using the ids in the annotations.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sectionstitle_txt)
        TextView sectionstitle_txt;
        @BindView(R.id.lectureid_txt)
        TextView lectureid_txt;
        @BindView(R.id.lecturetitle_txt)
        TextView lecturetitle_txt;
        /**
         * lecturemduration_text shows the elapsed time and is bound to id lectureduration_text.
         * lecturemaxduration_text shows the total duration.
         */
        @BindView(R.id.lectureduration_text)
        TextView lecturemduration_text;
        @BindView(R.id.lecturemaxduration_text)
        TextView lecturemaxduration_text;
        @BindView(R.id.lecturetype_img)
        ImageView lecturetype_img;
        @BindView(R.id.coursecomplete_img)
        ImageView coursecomplete_img;
        @BindView(R.id.sectionsview_line)
        View sectionsview_line;
        @BindView(R.id.lectures_lyout)
        LinearLayout lectures_lyout;
        @BindView(R.id.main_lyout)
        LinearLayout main_lyout;
        @BindView(R.id.sub_lyout)
        LinearLayout sub_lyout;
        @BindView(R.id.courseprogress)
        SeekBar courseprogress;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Makes the progress bar and both time texts visible for a video in progress. It writes the
     * elapsed seconds as hh:mm:ss and sets the bar to the elapsed share of the lecture's total
     * duration, as a percentage.
     */
    private void VideoStarted(final MyViewHolder holder, final LectureDetails details) {
        try {
            holder.courseprogress.setVisibility(View.VISIBLE);
            holder.lecturemduration_text.setVisibility(View.VISIBLE);
            holder.lecturemaxduration_text.setVisibility(View.VISIBLE);
            try {
                // At 0 elapsed seconds the elapsed text shows 00:00:00.
                if (details.getElapsedTime() != 0) {
                    String progresstime = Convertsectotime(details.getElapsedTime());
                    holder.lecturemduration_text.setText(progresstime);
                } else {
                    holder.lecturemduration_text.setText(Convertsectotime(0));
                }
                // Example: 150 seconds elapsed of a 600-second lecture gives progress 25.
                int progress = CaliculateDurationofvideos(details.getCustomDuration(), details.getElapsedTime());
                holder.courseprogress.setProgress(progress);
                // A maximum of 100 matches the percentage scale that CaliculateDurationofvideos
                // returns.
                holder.courseprogress.setMax(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The bar is tinted a fixed orange, not the preference colour used for the row
            // highlight.
            holder.courseprogress.getProgressDrawable().setColorFilter(Color.parseColor("#FF9300"), PorterDuff.Mode.SRC_IN);
            holder.coursecomplete_img.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Splits a count of seconds into hours, minutes and seconds, each printed with at least two
     * digits. Example: 3725 gives 3725/3600 = 1 hour, (3725 % 3600)/60 = 2 minutes and 3725 % 60 =
     * 5 seconds, so "01:02:05". Hours do not wrap, so 90000 gives "25:00:00".
     */
    private String Convertsectotime(long seconds) {
        String formatedtime = "";
        try {
            int hours = (int) (seconds / 3600);
            int minutes = (int) ((seconds % 3600) / 60);
            int secs = (int) (seconds % 60);
            formatedtime = String.format("%02d:%02d:%02d", hours, minutes, secs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatedtime;
    }

    /**
     * Integer percentage of elapsed over total seconds, where the total is parsed from
     * customDuration by Utility.gettotalsecondsfromtime. Division truncates: 150 of 600 gives
     * 15000/600 = 25, and 599 of 600 gives 99. A total of zero throws ArithmeticException, which
     * is caught, so 0 is returned. Any parsing failure also returns 0.
     */
    private int CaliculateDurationofvideos(String customDuration, int elapsedTime) {
        int value = 0;
        try {
            int sectaotal = Utility.gettotalsecondsfromtime(customDuration);
            value = (elapsedTime * 100) / sectaotal;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * The model is changed first, then passed to Utility.updateDatabasevalue, then all rows are
     * rebound to show the new status and time. Status is later compared case-insensitively against
     * "Completed", "Started" and "Not Started". A position outside the list throws before anything
     * changes, and the exception is caught.
     */
    public void updateprogreess(int position, String Status, int elapsedTime) {
        try {
            courseSectionsModel.get(position).setLectureStatus(Status);
            courseSectionsModel.get(position).setElapsedTime(Math.round(elapsedTime));
            Utility.updateDatabasevalue(context, courseSectionsModel.get(position));
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
