// Stand-in for ShapeView's ShapeDrawableBuilder (the library is not served here): only what the
// app calls, written from its callers. Each Shape* view hands out one builder; its settings start
// from the view's XML background (a colour, or a shape's colour, gradient and corners) and
// intoBackground() draws them as the view's background (drawable.ShapeDrawable).
package com.hjq.shape.builder;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

import com.hjq.shape.drawable.ShapeDrawable;
import com.hjq.shape.drawable.ShapeGradientOrientation;

public class ShapeDrawableBuilder {
    private final View view;
    private int solidColor;
    private int[] solidGradientColors;
    private ShapeGradientOrientation solidGradientOrientation = ShapeGradientOrientation.LEFT_TO_RIGHT;
    private int strokeColor;
    private int[] strokeGradientColors;
    private int strokeSize;
    /** Top left, top right, bottom left, bottom right. */
    private final float[] radii = new float[4];

    public ShapeDrawableBuilder(View view) {
        this.view = view;
        Drawable background = view.getBackground();
        if (background instanceof ColorDrawable) {
            solidColor = ((ColorDrawable) background).getColor();
        } else if (background instanceof GradientDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            GradientDrawable shape = (GradientDrawable) background;
            if (shape.getColor() != null) solidColor = shape.getColor().getDefaultColor();
            solidGradientColors = shape.getColors();
            if (solidGradientColors != null && shape.getOrientation() == GradientDrawable.Orientation.TOP_BOTTOM) {
                solidGradientOrientation = ShapeGradientOrientation.TOP_TO_BOTTOM;
            }
            float[] corners = shape.getCornerRadii();
            if (corners != null) {
                // GradientDrawable lists them clockwise from the top left, two values each.
                radii[0] = corners[0];
                radii[1] = corners[2];
                radii[2] = corners[6];
                radii[3] = corners[4];
            } else {
                radii[0] = radii[1] = radii[2] = radii[3] = shape.getCornerRadius();
            }
        }
    }

    /** A plain fill; drops a fill gradient. */
    public ShapeDrawableBuilder setSolidColor(int color) {
        solidColor = color;
        solidGradientColors = null;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientColors(int... colors) {
        solidGradientColors = colors;
        return this;
    }

    public ShapeDrawableBuilder setSolidGradientOrientation(ShapeGradientOrientation orientation) {
        solidGradientOrientation = orientation;
        return this;
    }

    /** A plain stroke; drops a stroke gradient. */
    public ShapeDrawableBuilder setStrokeColor(int color) {
        strokeColor = color;
        strokeGradientColors = null;
        return this;
    }

    /** A stroke going through these colours from left to right. */
    public ShapeDrawableBuilder setStrokeGradientColors(int... colors) {
        strokeGradientColors = colors;
        return this;
    }

    /** Stroke width in pixels. */
    public ShapeDrawableBuilder setStrokeSize(int size) {
        strokeSize = size;
        return this;
    }

    /** Corner radii in pixels. */
    public ShapeDrawableBuilder setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        radii[0] = topLeft;
        radii[1] = topRight;
        radii[2] = bottomLeft;
        radii[3] = bottomRight;
        return this;
    }

    /** Draws the settings as the view's background. */
    public void intoBackground() {
        view.setBackground(new ShapeDrawable(solidColor, solidGradientColors, solidGradientOrientation,
                strokeColor, strokeGradientColors, strokeSize, radii));
    }
}
