// Stand-in for ShapeView's TextColorBuilder (the library is not served here): the text colour and
// text outline of a ShapeTextView, set by intoTextColor(); the view draws the outline.
package com.hjq.shape.builder;

import android.util.TypedValue;
import android.widget.TextView;

public class TextColorBuilder {
    private final TextView textView;
    private int textColor;
    private Integer textStrokeColor;
    private Integer appliedStrokeColor;

    public TextColorBuilder(TextView textView) {
        this.textView = textView;
        textColor = textView.getCurrentTextColor();
    }

    public TextColorBuilder setTextColor(int color) {
        textColor = color;
        return this;
    }

    public TextColorBuilder setTextStrokeColor(int color) {
        textStrokeColor = color;
        return this;
    }

    public void intoTextColor() {
        appliedStrokeColor = textStrokeColor;
        textView.setTextColor(textColor);
        textView.invalidate();
    }

    /** The outline colour the view draws its text with, or null for none. */
    public Integer getTextStrokeColor() {
        return appliedStrokeColor;
    }

    /** Outline width: 1dp. */
    public float getTextStrokeSize() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f,
                textView.getResources().getDisplayMetrics());
    }
}
