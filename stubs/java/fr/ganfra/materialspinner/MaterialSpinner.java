// Stand-in written for this project for fr.ganfra.materialspinner.MaterialSpinner (the
// "MaterialSpinner" library, not served by Maven Central): a spinner with a coloured underline,
// a tinted arrow and the colour and typeface setters the app calls. Callers put their hint
// ("Gender", "Enquiry Type", ...) as item 0 of the adapter, so item 0 is shown in the hint colour
// while it is selected, and above a chosen item as a small floating label.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.view.ViewCompat;

public class MaterialSpinner extends AppCompatSpinner {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int baseColor = Color.GRAY;
    private int highlightColor = Color.BLACK;
    private int hintColor = Color.GRAY;
    private int floatingLabelColor = Color.GRAY;
    private Typeface typeface;

    public MaterialSpinner(Context context) {
        super(context);
        density = init();
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = init();
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = init();
    }

    private float init() {
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        // Room above the item for the floating label and below it for the underline.
        setPadding(getPaddingLeft(), getPaddingTop() + (int) (16 * density), getPaddingRight(), getPaddingBottom() + (int) (4 * density));
        setWillNotDraw(false);
        return density;
    }

    public void setBaseColor(int color) {
        baseColor = color;
        invalidate();
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
        invalidate();
    }

    public void setHintColor(int color) {
        hintColor = color;
        requestLayout();
    }

    public void setFloatingLabelColor(int color) {
        floatingLabelColor = color;
        invalidate();
    }

    public void setArrowColor(int color) {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color));
    }

    public void setTypeface(Typeface tf) {
        typeface = tf;
        paint.setTypeface(tf);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                if (typeface != null) ((TextView) child).setTypeface(typeface);
                if (getSelectedItemPosition() == 0) ((TextView) child).setTextColor(hintColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(isFocused() || isPressed() ? highlightColor : baseColor);
        float bottom = getHeight() - 2 * density;
        canvas.drawRect(getPaddingLeft(), bottom - (isFocused() ? 2 : 1) * density, getWidth() - getPaddingRight(), bottom, paint);
        if (getSelectedItemPosition() > 0 && getAdapter() != null && getAdapter().getCount() > 0) {
            paint.setColor(floatingLabelColor);
            canvas.drawText(String.valueOf(getAdapter().getItem(0)), getPaddingLeft(), 12 * density, paint);
        }
    }
}
