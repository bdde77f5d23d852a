// Stand-in for ShapeView's drawable (the library is not served here): what
// ShapeDrawableBuilder.intoBackground sets as a view's background. A rectangle with four corner
// radii, filled with a colour or a linear gradient, and optionally outlined by a stroke of a
// colour or a gradient (which GradientDrawable cannot draw).
package com.hjq.shape.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import androidx.annotation.NonNull;

/**
 * Builds its fill path, stroke path and any gradient shaders in onBoundsChange, so draw() only
 * paints what the last bounds change produced. The stroke is inset by half its width, and its
 * corner radii shrink by the same amount (never below zero), so the whole line stays inside the
 * bounds. setAlpha scales a plain colour's own alpha but replaces a gradient's, and getOutline
 * reuses the fill path whenever the four corners differ.
 */
public class ShapeDrawable extends android.graphics.drawable.Drawable {
    private final int solidColor;
    private final int[] solidGradientColors;
    private final ShapeGradientOrientation solidGradientOrientation;
    private final int strokeColor;
    private final int[] strokeGradientColors;
    private final int strokeSize;
    /** Top left, top right, bottom left, bottom right. */
    private final float[] radii;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path fillPath = new Path();
    private final Path strokePath = new Path();
    private int alpha = 255;

    public ShapeDrawable(int solidColor, int[] solidGradientColors, ShapeGradientOrientation solidGradientOrientation,
            int strokeColor, int[] strokeGradientColors, int strokeSize, float[] radii) {
        this.solidColor = solidColor;
        this.solidGradientColors = solidGradientColors;
        this.solidGradientOrientation = solidGradientOrientation;
        this.strokeColor = strokeColor;
        this.strokeGradientColors = strokeGradientColors;
        this.strokeSize = strokeSize;
        this.radii = radii.clone();
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        RectF box = new RectF(bounds);
        fillPath.reset();
        fillPath.addRoundRect(box, cornerArray(0f), Path.Direction.CW);
        fillPaint.setShader(solidGradientColors != null
                ? gradient(box, solidGradientColors, solidGradientOrientation) : null);
        strokePath.reset();
        if (strokeSize > 0) {
            float half = strokeSize / 2f;
            RectF line = new RectF(box.left + half, box.top + half, box.right - half, box.bottom - half);
            strokePath.addRoundRect(line, cornerArray(half), Path.Direction.CW);
            strokePaint.setStrokeWidth(strokeSize);
            strokePaint.setShader(strokeGradientColors != null
                    ? gradient(box, strokeGradientColors, ShapeGradientOrientation.LEFT_TO_RIGHT) : null);
        }
    }

    private float[] cornerArray(float inset) {
        float[] array = new float[8];
        float[] order = {radii[0], radii[1], radii[3], radii[2]}; // Path goes clockwise from top left
        for (int i = 0; i < 4; i++) {
            array[i * 2] = array[i * 2 + 1] = Math.max(0f, order[i] - inset);
        }
        return array;
    }

    private static Shader gradient(RectF box, int[] colors, ShapeGradientOrientation orientation) {
        int[] stops = colors.length == 1 ? new int[]{colors[0], colors[0]} : colors;
        if (orientation == ShapeGradientOrientation.TOP_TO_BOTTOM) {
            return new LinearGradient(box.left, box.top, box.left, box.bottom, stops, null, Shader.TileMode.CLAMP);
        }
        return new LinearGradient(box.left, box.top, box.right, box.top, stops, null, Shader.TileMode.CLAMP);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        paint(fillPaint, solidColor);
        canvas.drawPath(fillPath, fillPaint);
        if (strokeSize > 0) {
            paint(strokePaint, strokeColor);
            canvas.drawPath(strokePath, strokePaint);
        }
    }

    /** A gradient is drawn at the drawable's alpha, a colour at its own alpha times that. */
    private void paint(Paint paint, int color) {
        if (paint.getShader() == null) {
            paint.setColor(color);
            paint.setAlpha(Color.alpha(color) * alpha / 255);
        } else {
            paint.setAlpha(alpha);
        }
    }

    @Override
    public void getOutline(@NonNull Outline outline) {
        if (radii[0] == radii[1] && radii[1] == radii[2] && radii[2] == radii[3]) {
            outline.setRoundRect(getBounds(), radii[0]);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(fillPath);
        } else {
            outline.setConvexPath(fillPath);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
