/*
 * Fills a RecyclerView list of course modules from CourseModuleData, one coursemodule_row card
 * each, with cart and favourite toggles and a tap that opens CourseModuleDetails. Each bind tints
 * both icons from the item's isselected and isfavourite flags. The click listeners change those
 * flags directly on the model, so the state survives recycling for as long as the list lives. Cart
 * toggles call the CourseSections callback set through setCallback with "Add" or "Minus". The
 * constructor's screen name is passed as "screen" to the details screen.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.Courses.Fragments.CourseModuleDetails;
import au.com.welvaro.kirra.Features.Courses.Fragments.CourseSections;
import au.com.welvaro.kirra.Features.Courses.Pojo.CourseModuleData;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class CourseModuleAdapter extends RecyclerView.Adapter<CourseModuleAdapter.MyViewHolder> {

    /**
     * Used for fonts, preferences and animations, and cast to AppCompatActivity when the card is
     * tapped.
     */
    Context context;
    ArrayList<CourseModuleData> coursesdataModel;
    private SavePreferences mSavePreferences;
    private static final int FADE_DURATION = 1000;
    /**
     * Receives addToCart on cart toggles. A cart tap on an unselected item is ignored until this
     * is set.
     */
    CourseSections callback;
    /**
     * Passed through unchanged as the "screen" value in the details Bundle.
     */
    private String ScreenName = "";

    public CourseModuleAdapter(Context context, ArrayList<CourseModuleData> offerList, String ScreenName) {
        this.context = context;
        this.coursesdataModel = offerList;
        this.ScreenName = ScreenName;

    }

    public void setCallback(CourseSections callback) {
        this.callback = callback;
    }

    // <<<< Course Module callback >>>>
    public interface AddtoCartAdapterCallback {
        /**
         * Takes a numeric course id and an action string. The cart handler below calls a method of
         * the same shape with "Add" or "Minus".
         */
        void addToCart(int id, String action);
    }

    @Override
    public CourseModuleAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coursemodule_row, parent, false);
        return new CourseModuleAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CourseModuleAdapter.MyViewHolder holder, int position) {
        // The bind has no try block, so an unparseable colour string from the preferences throws
        // out of this method.
        mSavePreferences = SavePreferences.getInstance(context);
        Typeface font_type_face = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface font_title_face = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");

        final CourseModuleData courses = coursesdataModel.get(position);
        holder.coursetitle_txt.setText(courses.getName());
        holder.coursetitle_txt.setTypeface(font_title_face);
        // The price text joins the currency code and the cost with no separator.
        holder.courseprice_txt.setText(courses.getCurrencyCode() + courses.getCost());
        holder.courseprice_txt.setTypeface(font_type_face);
        // Both icons are reset to the header colour on each bind before the cart and favourite
        // overrides, so a recycled holder does not keep the previous row's tint.
        holder.cart_img.setColorFilter(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()), PorterDuff.Mode.SRC_IN);
        holder.favourite_img.setColorFilter(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()), PorterDuff.Mode.SRC_IN);
        // Selected and favourite items are tinted with the left-menu header colour instead of the
        // header colour reset just above.
        if (courses.isIsselected() == true) {
            holder.cart_img.setColorFilter(Color.parseColor(mSavePreferences.getLeftmenuHeaderBackgroundColour()), PorterDuff.Mode.SRC_IN);
        }
        if (courses.isIsfavourite() == true) {
            holder.favourite_img.setColorFilter(Color.parseColor(mSavePreferences.getLeftmenuHeaderBackgroundColour()), PorterDuff.Mode.SRC_IN);
        }
        // An image is loaded only when the model has one, and a failed load is printed and
        // ignored.
        if (!Utility.isEmptyString(courses.getImage())) {
            try {
                Utility.ImageGlide(context, courses.getImage(), holder.course_img);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        holder.favourite_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                        // Marking an item as a favourite needs a callback to be set, but clearing
                        // the favourite does not. Neither direction notifies the callback; only
                        // the model flag and the tint change.
                        if (courses.isIsfavourite() == false) {
                            if (callback != null) {
                                holder.favourite_img.setColorFilter(Color.parseColor(mSavePreferences.getLeftmenuHeaderBackgroundColour()), PorterDuff.Mode.SRC_IN);

                                courses.setIsfavourite(true);
                            }
                        } else {
                            courses.setIsfavourite(false);
                            holder.favourite_img.setColorFilter(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()), PorterDuff.Mode.SRC_IN);

                        }

            }
        });

        holder.cart_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Selecting changes the tint, sets the flag and reports "Add". Deselecting
                    // reverses all three with "Minus". The id is parsed with Integer.parseInt, so
                    // a non-numeric id string throws NumberFormatException.
                    if (courses.isIsselected() == false) {
                        if (callback != null) {
                            holder.cart_img.setColorFilter(Color.parseColor(mSavePreferences.getLeftmenuHeaderBackgroundColour()), PorterDuff.Mode.SRC_IN);
                            courses.setIsselected(true);
                            callback.addToCart(Integer.parseInt(courses.getId()), "Add");
                        }
                    } else {
                        courses.setIsselected(false);
                        callback.addToCart(Integer.parseInt(courses.getId()), "Minus");
                        holder.cart_img.setColorFilter(Color.parseColor(mSavePreferences.getHeaderBackgroundColour()), PorterDuff.Mode.SRC_IN);

                    }


            }
        });

        holder.mail_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Course fields go to CourseModuleDetails as strings. The price is already joined
                // with its currency code, for example "$" with a cost of 40 becomes "$40".
                Bundle bundle = new Bundle();
                bundle.putString("ComapnyCourseId", courses.getCompanyCourseId());
                bundle.putString("CompanyCoursename", courses.getName());
                bundle.putString("CompanyCouresSummery", courses.getSummary());
                bundle.putString("CompanyCourseDescription", courses.getDescription());
                bundle.putString("CoursePrice", courses.getCurrencyCode() + courses.getCost());
                bundle.putString("CompanyCourseImage", courses.getImage());
                bundle.putString("screen", ScreenName);
                Utility.replaceFragment((AppCompatActivity) context, new CourseModuleDetails(), CourseModuleDetails.class.getSimpleName(), bundle, true);

            }
        });
        // Starts the one-second fade-in again on every bind of the card.
        setFadeAnimation(holder.mail_cell);


    }

    @Override
    public int getItemCount() {
        // Size of the list passed to the constructor, which is held by reference.
        return coursesdataModel.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_img)
        AppCompatImageView course_img;
        @BindView(R.id.coursetitle_txt)
        TextView coursetitle_txt;
        @BindView(R.id.courseprice_txt)
        TextView courseprice_txt;
        @BindView(R.id.favourite_img)
        ImageView favourite_img;
        @BindView(R.id.cart_img)
        ImageView cart_img;
        @BindView(R.id.mail_cell)
        CardView mail_cell;


        /**
         * ButterKnife fills the annotated fields here. Before this call returns, they are all
         * null.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Fades the view from alpha 0 to 1 over FADE_DURATION milliseconds.
     */
    private void setFadeAnimation(View view) {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(FADE_DURATION);
        view.startAnimation(anim);

    }

    /**
     * Loads the shake animation resource and starts it on the given image view.
     */
    private void AnimateImage(ImageView imageView) {
        // Start animation
        Animation animFadein = AnimationUtils.loadAnimation(context,
                R.anim.shake);
        imageView.startAnimation(animFadein);
    }




}
