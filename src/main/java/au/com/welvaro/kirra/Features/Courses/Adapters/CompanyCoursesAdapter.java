/*
 * Fills a RecyclerView list of company courses, with one courses_row card per CoursesdataModel,
 * and sends taps on each card to other screens. onBindViewHolder takes the course at the given
 * position and fills in price, author picture, start date, mode of study and image. It picks the
 * cart icon from the purchased flag and the local cart database, then attaches click listeners.
 * The cart icon opens LecturesandSections for a purchased course or passes an unpurchased one to
 * the AddTocartcallBack set through setCallback, and the image area opens CourseDetails. Both
 * navigation listeners cast the context to AppCompatActivity, so it must be one.
 */
package au.com.welvaro.kirra.Features.Courses.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DataBase.AddtoCartDataBase;
import au.com.welvaro.kirra.Features.Courses.Activities.CourseDetails;
import au.com.welvaro.kirra.Features.Courses.Fragments.LecturesandSections;
import au.com.welvaro.kirra.Features.Courses.Pojo.CoursesdataModel;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CompanyCoursesAdapter extends RecyclerView.Adapter<CompanyCoursesAdapter.MyViewHolder>{

    /**
     * Used for font assets, preferences, the cart database and toasts, and cast to
     * AppCompatActivity when a listener swaps fragments.
     */
    Context context;
    /**
     * The caller's list, held by reference. getItemCount reads its size, so changes to the list
     * must be followed by a notify call before the next layout.
     */
    ArrayList<CoursesdataModel> coursesdataModel;
    /**
     * Fetched again on every bind. It supplies the header colour used for the price text and the
     * purchased-course icon tint.
     */
    private SavePreferences mSavePreferences;
    /**
     * Milliseconds for the fade-in started on every bound card, so each row takes one second to
     * reach full opacity.
     */
    private static final int FADE_DURATION = 1000;
    /**
     * Stays null until setCallback is called. While it is null, tapping the cart icon of an
     * unpurchased course that is not flagged as in the cart does nothing, not even a toast.
     */
    private AddTocartcallBack addTocartcallBack;
    /**
     * Local cart store, created once per adapter and queried with the course id turned into a
     * string.
     */
    AddtoCartDataBase addtoCartDataBase;



    public CompanyCoursesAdapter(Context context, ArrayList<CoursesdataModel> offerList) {
        this.context = context;
        this.coursesdataModel = offerList;
        addtoCartDataBase = new AddtoCartDataBase(context);
    }

    @Override
    public CompanyCoursesAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.courses_row, parent, false);
        return new CompanyCoursesAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CompanyCoursesAdapter.MyViewHolder holder, final int position) {

        // Everything in the bind runs inside this try. An exception, such as an unparseable header
        // colour, is printed and leaves the row with whatever was set before the failure,
        // listeners included or not.
        try {
            mSavePreferences = SavePreferences.getInstance(context);
            // Both typefaces are loaded from assets again on every bind, not cached on the
            // adapter.
            Typeface font_type_face = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
            Typeface font_title_face = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");

            final CoursesdataModel courses = coursesdataModel.get(position);
            holder.title.setText(courses.getName());
            String coursePrice;
            // A zero price becomes the word Free, and any other price uses String.valueOf. With
            // currency code "$", a price of 0 shows "$Free" and a price of 25.0 shows "$25.0".
            if (courses.getPrice() == 0.0) {
                if (courses.getPrice() == 0.0F) {
                    coursePrice = "Free";
                } else {
                    coursePrice = String.valueOf(courses.getPrice());
                }
            } else {
                coursePrice = String.valueOf(courses.getPrice());
            }
            // The price is made visible here so that a recycled holder hidden by a purchased row
            // shows it again. The purchased branch below hides it once more.
            holder.course_price.setVisibility(View.VISIBLE);
            holder.course_price.setText(courses.getCurrencyCode() + coursePrice);
            holder.course_price.setTextColor(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()));
            holder.course_price.setTypeface(font_title_face);
            holder.title.setTypeface(font_type_face);
            Utility.ImageGlide(context, courses.getAuthorProfilePic(), holder.auther_img);

            // The cart icon has three states. A purchased course gets the eye icon in the header
            // colour with the price hidden. An unpurchased course gets the red carticon only when
            // the model says added to cart and the database also holds its id, and otherwise gets
            // the black alreadyincart icon.
            try {
                if (courses.isIsPurchased() == true) {
                    holder.cart_img.setImageResource(R.drawable.eye_icon);
                    holder.course_price.setVisibility(View.GONE);
                    holder.cart_img.setColorFilter(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()), PorterDuff.Mode.SRC_IN);
                } else {
                    holder.course_price.setVisibility(View.VISIBLE);
                    if (courses.isAddedToCart() == true && addtoCartDataBase.CheckIfItemExists(String.valueOf(courses.getId()))) {
                        holder.cart_img.setImageResource(R.drawable.carticon);
                        holder.cart_img.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
                    } else {
                        holder.cart_img.setImageResource(R.drawable.alreadyincart);
                        holder.cart_img.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The exact value "0001-01-01T00:00:00Z", compared ignoring case, means no start
                // date. A null start date is treated the same as no start date.
                if (courses.getStartDateTime() != null && !courses.getStartDateTime().equalsIgnoreCase("0001-01-01T00:00:00Z")) {
                    // Restores the title layout's original params, captured in the holder's
                    // constructor. The else branch replaces them with zero-margin params, and a
                    // recycled holder would otherwise keep that layout for a dated course.
                    holder.title_layout.setLayoutParams(holder.title_layout_params);
                    holder.datetime_txt.setVisibility(View.VISIBLE);
                    holder.datetime_txt.setText(Utility.ConvertDataandtimeincourses(courses.getStartDateTime()));
                    holder.datetime_txt.setTypeface(font_type_face);
                    holder.datetime_icon.setVisibility(View.VISIBLE);
                    String date = Utility.ConvertDataandtime(courses.getStartDateTime());
                    // Only the first piece of the converted date, split on "-", goes into
                    // date_txt. month_txt takes the day name from GetDayName instead.
                    String monthPlusDay[] = date.split("-");
                    holder.month_txt.setText(Utility.GetDayName(courses.getStartDateTime()));
                    holder.month_txt.setTypeface(font_type_face);
                    holder.date_txt.setText(monthPlusDay[0]);
                    holder.date_txt.setTypeface(font_title_face);
                    holder.month_txt.setVisibility(View.VISIBLE);
                    holder.date_txt.setVisibility(View.VISIBLE);

                } else {
                    // With no start date, the title area spans the full width with no margins, and
                    // all four date widgets are hidden.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT

                    );
                    params.setMargins(0, 0, 0, 0);
                    holder.title_layout.setLayoutParams(params);
                    holder.datetime_txt.setVisibility(View.GONE);
                    holder.datetime_icon.setVisibility(View.GONE);
                    holder.month_txt.setVisibility(View.GONE);
                    holder.date_txt.setVisibility(View.GONE);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The location icon and text appear only when a mode of study is present, and both are
            // hidden otherwise.
            if (!Utility.isEmptyString(courses.getModeOfStudy())) {
                holder.location_icon.setVisibility(View.VISIBLE);
                holder.location_txt.setVisibility(View.VISIBLE);
                holder.location_txt.setText(courses.getModeOfStudy());

            } else {
                holder.location_icon.setVisibility(View.GONE);
                holder.location_txt.setVisibility(View.GONE);
            }

            // Hiding img_lyout also removes the only tap target that opens CourseDetails, so a
            // course with no image cannot be opened from this row.
            if (!Utility.isEmptyString(courses.getImage())) {
                holder.img_lyout.setVisibility(View.VISIBLE);
                holder.item_img.setVisibility(View.VISIBLE);
                try {
                    Utility.ImageGlide(context, courses.getImage(), holder.item_img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.img_lyout.setVisibility(View.GONE);
                holder.item_img.setVisibility(View.GONE);
            }

            // The listener captures the course and the position at bind time. If the list changes
            // without a rebind, the callback receives that older position.
            holder.cart_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (courses.isIsPurchased() == true) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("screen", courses.getName());
                        bundle1.putString("CourseImage", courses.getImage());
                        bundle1.putInt("ComapnyCourseId", courses.getId());
                        bundle1.putString("screen", courses.getName());

                        Utility.replaceFragment((AppCompatActivity) context, new LecturesandSections(), LecturesandSections.class.getSimpleName(), bundle1, false);

                    } else {

                        // An unpurchased course reaches the callback only when neither the model
                        // flag nor the database marks it as in the cart. If the database already
                        // holds the id, or the flag is set, the user gets the duplicate-course
                        // warning instead.
                        if (courses.isAddedToCart() == false) {
                            if (addTocartcallBack != null) {

                                if (!addtoCartDataBase.CheckIfItemExists(String.valueOf(courses.getId()))) {
                                    addTocartcallBack.onMethodCallback(courses, position);
                                } else {

                                    Utility.warningToast(context, context.getString(R.string.coureseduplicate), Toast.LENGTH_SHORT);
                                }


                            }
                        } else {
                            Utility.warningToast(context, context.getString(R.string.coureseduplicate), Toast.LENGTH_SHORT);

                        }

                    }
                }
            });

            // Tapping the author picture only shows a toast.
            holder.auther_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.successToast(context, "Clicked on Author", Toast.LENGTH_SHORT);
                }
            });

            // Gathers the course fields into a Bundle for CourseDetails. The purchased and in-cart
            // flags are passed along so that screen can decide its own cart and access state.
            holder.img_lyout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", courses.getId());
                    bundle.putString("CourseName", courses.getName());
                    bundle.putString("CourseImage", courses.getImage());
                    bundle.putString("CourseName", courses.getName());
                    bundle.putString("CourseName1", courses.getTitle());

                    bundle.putString("CourseDescription", courses.getDescription());
                    bundle.putString("ModeofStudy", courses.getModeOfStudy());
                    bundle.putString("price", String.valueOf(courses.getPrice()));
                    bundle.putString("screen", courses.getName());
                    // startDate stays empty for a null or "0001-01-01T00:00:00Z" start date,
                    // matching the bind's no-date rule. "Date" is still built from the raw value.
                    String startDate = "";

                    if (courses.getStartDateTime() != null && !courses.getStartDateTime().equalsIgnoreCase("0001-01-01T00:00:00Z")) {
                        startDate = courses.getStartDateTime();

                    } else {
                        startDate = "";
                    }

                    bundle.putString("Date", Utility.ConvertDataandtime(courses.getStartDateTime()));
                    bundle.putString("startDateTime", startDate);

                    bundle.putString("Module", "true");
                    bundle.putInt("ComapnyCourseId", courses.getId());
                    bundle.putString("previewVideo", courses.getPreviewVideo());
                    bundle.putBoolean("isPurchased", courses.isIsPurchased());
                    bundle.putBoolean("isAddedToCart", courses.isAddedToCart());

                    Utility.replaceFragment((AppCompatActivity) context, new CourseDetails(), CourseDetails.class.getSimpleName(), bundle, false);

                }
            });

            // Runs on every bind, scrolling included. Each time, the card fades from fully
            // transparent to opaque.
            setFadeAnimation(holder.maincell);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Registers the receiver for add-to-cart taps. Until this is called, the cart icon on
     * unpurchased rows does nothing.
     */
    public void setCallback(AddTocartcallBack addTocartcallBack) {
        this.addTocartcallBack = addTocartcallBack;
    }

    /**
     * onMethodCallback receives the tapped course and its bind-time position after the duplicate
     * checks pass.
     */
    public interface AddTocartcallBack {
        void onMethodCallback(CoursesdataModel coursesModel, int position);
        void cartCountChange(String count);

    }

    @Override
    public int getItemCount() {
        // Returns the current size of the list passed to the constructor. A null list would throw
        // here.
        return coursesdataModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img)
        ImageView item_img;
        @BindView(R.id.month_txt)
        TextView month_txt;
        @BindView(R.id.date_txt)
        TextView date_txt;
        @BindView(R.id.main_cell)
        CardView maincell;
        @BindView(R.id.location_icon)
        ImageView location_icon;
        @BindView(R.id.img_lyout)
        RelativeLayout img_lyout;
        @BindView(R.id.datetime_icon)
        ImageView datetime_icon;
        @BindView(R.id.datetime_txt)
        TextView datetime_txt;
        @BindView(R.id.auther_img)
        CircleImageView auther_img;
        @BindView(R.id.course_price)
        TextView course_price;
        @BindView(R.id.location_txt)
        TextView location_txt;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.title_layout)
        LinearLayout title_layout;
        @BindView(R.id.cart_img)
        ImageView cart_img;
        /**
         * A copy of title_layout's params taken right after binding, before any bind changes them.
         * onBindViewHolder uses it to undo the zero-margin layout set for undated courses.
         */
        ViewGroup.LayoutParams title_layout_params;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // This must follow ButterKnife.bind, because title_layout is null until the binding
            // fills it.
            title_layout_params = title_layout.getLayoutParams();
        }

    }

    /**
     * Fades the view from alpha 0 to 1 over FADE_DURATION. Starting a new animation replaces any
     * fade still running on a recycled card.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);

    }
}
