/*
 * An editable text field from the shape library whose setTypeface(typeface, style) ignores the
 * given typeface and picks an asset font instead: the demibold font for exactly BOLD, the regular
 * font for any other style.
 */
package app.welvovik.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.hjq.shape.view.ShapeEditText

class CustomShapeEditText : ShapeEditText {

    companion object {
        private lateinit var mediumTypeface: Typeface
        private lateinit var normalTypeface: Typeface

        /**
         * Must run before any instance's setTypeface runs, since reading either lateinit font
         * earlier throws.
         */
        fun init(context: Context) {
            mediumTypeface = Typeface.createFromAsset(context.assets, "fonts/Demibold.ttf")
            normalTypeface = Typeface.createFromAsset(context.assets, "fonts/Regular.ttf")
        }
    }

    constructor(context: Context?, attributeSet: AttributeSet?) : super(context, attributeSet)

    constructor(context: Context?) : super(context)

    override fun setTypeface(typeface: Typeface?, style: Int) {
        if (style == Typeface.BOLD) {
            super.setTypeface(mediumTypeface)
        } else {
            super.setTypeface(normalTypeface)
        }
    }

}
