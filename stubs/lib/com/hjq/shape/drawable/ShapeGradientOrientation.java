// Stand-in for ShapeView's ShapeGradientOrientation (the library is not served here): the
// directions the app gives gradients.
package com.hjq.shape.drawable;

public enum ShapeGradientOrientation {
    TOP_TO_BOTTOM,
    LEFT_TO_RIGHT
}
