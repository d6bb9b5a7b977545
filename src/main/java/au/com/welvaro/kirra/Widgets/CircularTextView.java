package au.com.welvaro.kirra.Widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * <p/>
 * Description:  Widget cicular text view
 */

@SuppressLint("AppCompatCustomView")
public class CircularTextView extends TextView
{

    /**
     * Parameterized constructor
     *
     * @param context
     */
    public CircularTextView(Context context)
    {
        super(context);
    }

    /**
     * Parameterized constructor
     *
     * @param context
     * @param attrs
     */
    public CircularTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Parameterized constructor
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public CircularTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Override draw to draw our circular view manually
     *
     * @param canvas
     */
    @Override
    public void draw(Canvas canvas)
    {
        Paint circle = new Paint();
        circle.setColor(solidColor);
        circle.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint strokeCircle = new Paint();
        strokeCircle.setColor(strokeColor);
        strokeCircle.setFlags(Paint.ANTI_ALIAS_FLAG);


        int viewHeight = this.getHeight();
        int viewWidth = this.getWidth();
        int diameter;
        if (viewHeight <= viewWidth)
        {
            diameter = viewWidth;
        }
        else
        {
            diameter = viewHeight;
        }

        int radius = diameter / 2;
        this.setHeight(diameter);
        this.setWidth(diameter);
        canvas.drawCircle(radius, radius, radius, strokeCircle);
        canvas.drawCircle(radius, radius, radius - strokeWidth, circle);

        super.draw(canvas);
    }

    //Set the stroke width
    public void setStrokeWidth(int dp)
    {
        float scale = getContext().getResources().getDisplayMetrics().density;
        strokeWidth = (float) dp * scale;
    }

    //Set stroke color
    public void setStrokeColor(String color) {
        strokeColor = Color.parseColor(color);
    }

    //Set the solid color for our circular textview
    public void setSolidColor(String color) {
        solidColor = Color.parseColor(color);
    }

    int solidColor,strokeColor;
    private float strokeWidth;
}
