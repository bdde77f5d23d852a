// Stand-in for ShapeView's ShapeTextView (the library is not served here): a TextView whose
// background getShapeDrawableBuilder() sets (see builder.ShapeDrawableBuilder) and whose text
// colour and text outline getTextColorBuilder() sets. Open for the app's own text views.
package com.hjq.shape.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.builder.TextColorBuilder;

public class ShapeTextView extends AppCompatTextView {
    private ShapeDrawableBuilder shapeDrawableBuilder;
    private TextColorBuilder textColorBuilder;

    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        if (shapeDrawableBuilder == null) shapeDrawableBuilder = new ShapeDrawableBuilder(this);
        return shapeDrawableBuilder;
    }

    public TextColorBuilder getTextColorBuilder() {
        if (textColorBuilder == null) textColorBuilder = new TextColorBuilder(this);
        return textColorBuilder;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        Integer strokeColor = textColorBuilder != null ? textColorBuilder.getTextStrokeColor() : null;
        if (strokeColor != null && layout != null) {
            // The outline is the text drawn once more, stroked, under the filled text.
            TextPaint paint = getPaint();
            Paint.Style style = paint.getStyle();
            float strokeWidth = paint.getStrokeWidth();
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(textColorBuilder.getTextStrokeSize());
            paint.setColor(strokeColor);
            canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + textOffsetY(layout));
            layout.draw(canvas);
            canvas.restore();
            paint.setStyle(style);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }

    /** How far the text sits below the top padding, as the vertical gravity places it. */
    private int textOffsetY(Layout layout) {
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        int box = getMeasuredHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int text = layout.getHeight();
        if (gravity == Gravity.TOP || text >= box) return 0;
        return gravity == Gravity.BOTTOM ? box - text : (box - text) / 2;
    }
}
