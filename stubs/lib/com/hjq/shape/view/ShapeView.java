// Stand-in for ShapeView's ShapeView (the library is not served here): a View whose background
// getShapeDrawableBuilder() sets (see builder.ShapeDrawableBuilder).
package com.hjq.shape.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.hjq.shape.builder.ShapeDrawableBuilder;

public class ShapeView extends View {
    private ShapeDrawableBuilder shapeDrawableBuilder;

    public ShapeView(Context context) {
        super(context);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeDrawableBuilder getShapeDrawableBuilder() {
        if (shapeDrawableBuilder == null) shapeDrawableBuilder = new ShapeDrawableBuilder(this);
        return shapeDrawableBuilder;
    }
}
