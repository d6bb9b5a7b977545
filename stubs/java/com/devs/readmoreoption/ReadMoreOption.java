// Stand-in written for this project for com.devs.readmoreoption.ReadMoreOption (the
// "ReadMoreOption" library, not served by Maven Central): shortens a TextView's text to its first
// 100 characters followed by a clickable "read more" label that shows the whole text, which then
// ends with a "read less" label that shortens it again.
package com.devs.readmoreoption;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Cuts text longer than 100 characters to its first 100 plus "... " and a clickable more label. A
 * tap shows the whole text followed by a less label that cuts it again, or shows only the whole
 * text when the less label is empty.
 */
public class ReadMoreOption {

    /**
     * The cut here is fixed at 100 characters, unlike the library, whose Builder can set the
     * length through textLength, counted in characters or in lines.
     */
    private static final int TEXT_LENGTH = 100;
    private final String moreLabel;
    private final String lessLabel;
    private final int moreLabelColor;
    private final int lessLabelColor;
    private final boolean labelUnderLine;

    private ReadMoreOption(Builder builder) {
        moreLabel = builder.moreLabel;
        lessLabel = builder.lessLabel;
        moreLabelColor = builder.moreLabelColor;
        lessLabelColor = builder.lessLabelColor;
        labelUnderLine = builder.labelUnderLine;
    }

    public void addReadMoreTo(final TextView textView, final CharSequence text) {
        if (text.length() <= TEXT_LENGTH) {
            textView.setText(text);
            return;
        }
        SpannableStringBuilder shortText = new SpannableStringBuilder(text, 0, TEXT_LENGTH).append("... ");
        textView.setText(withLabel(shortText, moreLabel, moreLabelColor, new Runnable() {
            @Override
            public void run() {
                if (lessLabel.isEmpty()) {
                    textView.setText(text);
                } else {
                    textView.setText(withLabel(new SpannableStringBuilder(text).append(" "), lessLabel, lessLabelColor, new Runnable() {
                        @Override
                        public void run() {
                            addReadMoreTo(textView, text);
                        }
                    }));
                }
            }
        }));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableStringBuilder withLabel(SpannableStringBuilder body, String label, final int color, final Runnable onClick) {
        int start = body.length();
        body.append(label);
        body.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setUnderlineText(labelUnderLine);
                paint.setColor(color);
            }
        }, start, body.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return body;
    }

    public static class Builder {
        private String moreLabel = "read more";
        private String lessLabel = "read less";
        private int moreLabelColor = Color.parseColor("#ff00ff");
        private int lessLabelColor = Color.parseColor("#ff00ff");
        private boolean labelUnderLine;

        public Builder(Context context) {
        }

        public Builder moreLabel(String label) {
            moreLabel = label;
            return this;
        }

        public Builder lessLabel(String label) {
            lessLabel = label;
            return this;
        }

        public Builder moreLabelColor(int color) {
            moreLabelColor = color;
            return this;
        }

        public Builder lessLabelColor(int color) {
            lessLabelColor = color;
            return this;
        }

        public Builder labelUnderLine(boolean underLine) {
            labelUnderLine = underLine;
            return this;
        }

        public ReadMoreOption build() {
            return new ReadMoreOption(this);
        }
    }
}
