package app.welvovik.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

import com.hjq.shape.view.ShapeTextView

/**
 * App-wide text view: a ShapeTextView drawn in the app's fonts, Demibold for bold and Regular
 * otherwise, like CustomShapeEditText.
 */
open class CustomTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ShapeTextView(context, attrs) {

    companion object {
        private var mediumTypeface: Typeface? = null
        private var normalTypeface: Typeface? = null

        /**
         * Loaded from assets on first use and shared by every instance afterwards.
         */
        fun typefaceOf(context: Context, style: Int): Typeface {
            return if (style == Typeface.BOLD) {
                mediumTypeface ?: Typeface.createFromAsset(context.assets, "fonts/Demibold.ttf")
                    .also { mediumTypeface = it }
            } else {
                normalTypeface ?: Typeface.createFromAsset(context.assets, "fonts/Regular.ttf")
                    .also { normalTypeface = it }
            }
        }
    }

    override fun setTypeface(tf: Typeface?, style: Int) {
        // Only exactly BOLD maps to Demibold; every other style uses Regular.
        super.setTypeface(typefaceOf(context, style))
    }
}
