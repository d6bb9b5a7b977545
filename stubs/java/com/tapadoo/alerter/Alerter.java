// Stand-in written for this project for com.tapadoo.alerter.Alerter (the "Alerter" library, not
// served by Maven Central): a banner with a title and a text laid over the top of the activity's
// decor view, which slides in, can be swiped away and removes itself after its duration.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the banner in the constructor and fills it through chained setters; show adds it atop the
 * decor view, tagged so a later create removes it, and after the duration or a swipe past a third
 * of its width, hide detaches it once any exit animation ends.
 */
public final class Alerter {

    private static final Object TAG = new Object();
    private final Activity activity;
    private final LinearLayout banner;
    private final TextView title;
    private final TextView text;
    private long duration = 3000;
    private boolean swipeToDismiss;
    /**
     * Zero means no animation, so the banner appears and goes at once, unlike Alerter, which
     * slides in and out at the top by default.
     */
    private int enterAnimation;
    private int exitAnimation;

    private Alerter(Activity activity) {
        this.activity = activity;
        float dp = activity.getResources().getDisplayMetrics().density;
        banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        banner.setBackgroundColor(Color.parseColor("#D32F2F"));
        banner.setPadding((int) (16 * dp), (int) (24 * dp), (int) (16 * dp), (int) (16 * dp));
        banner.setTag(TAG);
        title = new TextView(activity);
        title.setTextColor(Color.WHITE);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setVisibility(View.GONE);
        text = new TextView(activity);
        text.setTextColor(Color.WHITE);
        text.setVisibility(View.GONE);
        banner.addView(title);
        banner.addView(text);
    }

    /** A new alert replaces one still showing on the same activity. */
    public static Alerter create(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i).getTag() == TAG) decor.removeViewAt(i);
        }
        return new Alerter(activity);
    }

    public Alerter setTitle(String value) {
        title.setText(value);
        title.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public Alerter setText(String value) {
        text.setText(value);
        text.setVisibility(value == null || value.isEmpty() ? View.GONE : View.VISIBLE);
        return this;
    }

    public Alerter setDuration(long milliseconds) {
        duration = milliseconds;
        return this;
    }

    public Alerter enableSwipeToDismiss() {
        swipeToDismiss = true;
        return this;
    }

    public Alerter setEnterAnimation(int animation) {
        enterAnimation = animation;
        return this;
    }

    public Alerter setExitAnimation(int animation) {
        exitAnimation = animation;
        return this;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        if (enterAnimation != 0) banner.startAnimation(AnimationUtils.loadAnimation(activity, enterAnimation));
        if (swipeToDismiss) {
            banner.setOnTouchListener(new View.OnTouchListener() {
                float downX;

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downX = event.getRawX();
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        view.setTranslationX(event.getRawX() - downX);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (Math.abs(event.getRawX() - downX) > view.getWidth() / 3f) hide();
                        else view.setTranslationX(0);
                    }
                    return true;
                }
            });
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, duration);
    }

    /** Runs the exit animation, then takes the banner off the decor view. */
    private void hide() {
        if (banner.getParent() == null) return;
        long wait = 0;
        if (exitAnimation != 0) {
            Animation exit = AnimationUtils.loadAnimation(activity, exitAnimation);
            banner.startAnimation(exit);
            wait = exit.getDuration();
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (banner.getParent() != null) ((ViewGroup) banner.getParent()).removeView(banner);
            }
        }, wait);
    }
}
