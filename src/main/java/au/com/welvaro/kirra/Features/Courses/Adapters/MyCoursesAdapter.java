/*
 * Lists the user's courses as cards, each showing a title, an optional image and a progress bar
 * tinted with the header colour from SavePreferences. Tapping a card opens the LecturesandSections
 * fragment and passes it the course image, company course id and course name in a Bundle. An
 * exception anywhere in a bind is caught and printed, which can leave that row only partly set.
 */
package au.com.welvaro.kirra.Features.Courses.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.Courses.Fragments.LecturesandSections;
import au.com.welvaro.kirra.Model.UserCourses;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class MyCoursesAdapter extends RecyclerView.Adapter<MyCoursesAdapter.MyViewHolder> {
    Context context;
    /**
     * Held by reference, so getItemCount always reports the list's current size.
     */
    List<UserCourses> mycourses;
    /**
     * Fetched again on each bind rather than once in the constructor.
     */
    private SavePreferences mSavePreferences;
    private static final int FADE_DURATION = 1000;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.courseimage)
        ImageView courseimage;
        @BindView(R.id.course_title)
        TextView course_title;
        @BindView(R.id.course_progress)
        ProgressBar course_progress;
        @BindView(R.id.main_cell)
        CardView main_cell;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public MyCoursesAdapter(Context context, List<UserCourses> mycourses) {
        this.context = context;
        this.mycourses = mycourses;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mycourse_row, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        try {
            mSavePreferences = SavePreferences.getInstance(context);
            final Typeface fonts = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
            final UserCourses userCourses = mycourses.get(position);
            holder.course_title.setText(userCourses.getCourseName());
            holder.course_title.setTypeface(fonts);
            // A percentage of exactly 0 hides the bar. Any other value is rounded to the nearest
            // whole number, so 42.6 becomes 43.
            if(userCourses.getProgressPercentage()!=0){
                holder.course_progress.setVisibility(View.VISIBLE);
                int progress = Math.round(userCourses.getProgressPercentage());
                holder.course_progress.setProgress(progress);
                try {
                    // mutate() gives this bar its own drawable state, so the colour filter does
                    // not change other bars that share the same drawable.
                    Drawable progressDrawable = holder.course_progress.getProgressDrawable().mutate();
                    progressDrawable.setColorFilter(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()), android.graphics.PorterDuff.Mode.SRC_IN);
                    holder.course_progress.setProgressDrawable(progressDrawable);
                    // Progress tint lists exist only from Lollipop (API 21) on. Older devices rely
                    // on the colour filter set above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        holder.course_progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor(mSavePreferences.getHeaderBackgroundColour())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stretches the bar eightfold vertically so it renders thicker.
                holder.course_progress.setScaleY(8f);

            } else {
                holder.course_progress.setVisibility(View.GONE);
            }

            // The image view is hidden when Utility.isEmptyString reports the image value empty,
            // and shown otherwise.
            if (!Utility.isEmptyString(userCourses.getImage())) {
                holder.courseimage.setVisibility(View.VISIBLE);
                try {
                    Utility.ImageGlide(context, userCourses.getImage(), holder.courseimage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.courseimage.setVisibility(View.GONE);

            }

            holder.main_cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // Bundle keys are used exactly as spelled, "ComapnyCourseId" included, so
                    // anything reading them must use the same strings.
                    bundle.putString("CourseImage", userCourses.getImage());
                    bundle.putInt("ComapnyCourseId", userCourses.getCompanycoureId());
                    bundle.putString("screen", userCourses.getCourseName());
                     // The cast requires the adapter's context to be an AppCompatActivity. This
                     // listener runs outside the bind's try block, so a failure here is not caught
                     // by it.
                     Utility.replaceFragment((AppCompatActivity) context, new LecturesandSections(), LecturesandSections.class.getSimpleName(),bundle,false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getItemCount() {
        return mycourses.size();
    }


}
