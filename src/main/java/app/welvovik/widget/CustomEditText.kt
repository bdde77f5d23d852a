package app.welvovik.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.EditText

/**
 * Input field in the app's fonts, the same mapping as CustomTextView.
 */
class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : EditText(context, attrs) {

    override fun setTypeface(tf: Typeface?, style: Int) {
        super.setTypeface(CustomTextView.typefaceOf(context, style))
    }
}
