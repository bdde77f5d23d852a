/*
 * Shows intent-recognition results: it parses the JSON in content into an IntentionBean, moves
 * intentionView to the end of linearLayout and scrolls, then rebuilds a horizontal row with one
 * card per module string. The class does not fill or handle the cards itself. The getIntentionInfo
 * callback fills each card's title, content and picture. The getIntentionType callback handles a
 * card tap.
 */
package app.welvovik.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import app.welvovik.R
import app.welvovik.bean.IntentionBean
import app.welvovik.utils.AutoScrollUtils
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView
import com.hjq.shape.layout.ShapeConstraintLayout

class IntentionViewHelper(
    private val context: Context,
    private val linearLayout: LinearLayout,
    private val autoScrollHelper: AutoScrollUtils,
    private val getIntentionInfo: (String, CustomTextView, CustomTextView, ImageView) -> Unit,
    private val getIntentionType: (String) -> Unit
) {

    fun setupIntentionView(content: String, intentionView: View) {
        val intentionBean = GsonUtils.fromJson(content, IntentionBean::class.java)
        LogUtils.e("意图识别展示==========================================$content")

        val modules = intentionBean?.data?.modules
        if (modules != null) {
            // An empty module list is silently ignored; only missing data is logged as an error
            if (modules.isNotEmpty()) {
                // Removing before adding lets a repeated call place the same intentionView last in
                // linearLayout again.
                ViewHelper.safeRemoveView(linearLayout, intentionView)
                ViewHelper.safeAddView(linearLayout, intentionView)
                autoScrollHelper.smartScroll()

                // Looked up from linearLayout, so the first view with this id anywhere in its
                // hierarchy is used.
                val layoutIntention = linearLayout.findViewById<LinearLayout>(R.id.layout_intention)
                val horizontalScrollView = linearLayout.findViewById<HorizontalScrollView>(R.id.horizontalScrollView)
                // Resetting the scroll and clearing old cards means each call shows only the
                // current modules, starting from the left.
                horizontalScrollView.scrollTo(0, 0)
                layoutIntention.removeAllViews()

                modules.forEach { module: String ->
                    val childView = LayoutInflater.from(context).inflate(R.layout.item_intention_item, null)
                    layoutIntention.addView(childView)

                    val itemLayout = childView.findViewById<ShapeConstraintLayout>(R.id.item_layout)
                    val tvTitle = childView.findViewById<CustomTextView>(R.id.tv_title)
                    val tvContent = childView.findViewById<CustomTextView>(R.id.tv_content)
                    val ivPicture = childView.findViewById<ImageView>(R.id.iv_picture)

                    getIntentionInfo(module, tvTitle, tvContent, ivPicture)

                    itemLayout.setOnClickListener {
                        // The tap passes the same module string that filled this card.
                        getIntentionType(module)
                    }
                }
            }
        } else {
            // Reached when parsing gives null or when data or modules is null.
            LogUtils.e("意图识别錯誤展示==========================================")
        }
    }
}
