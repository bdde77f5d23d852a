// Stand-in for ShapeView's ShapeImageView (the library is not served here): an AppCompatImageView
// whose background getShapeDrawableBuilder() sets (see builder.ShapeDrawableBuilder).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeImageView extends AppCompatImageView {
    private ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeImageView(Context context) {
        super(context);
    }

    public ShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        if (shapeDrawableBuilder == null) shapeDrawableBuilder = new ShapeDrawableBuilder(this);
        return shapeDrawableBuilder;
    }
}
