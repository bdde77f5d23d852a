// Stand-in for NewbieGuide's page (sing.top.newbie.guide, not served here): only what the app
// calls, written from its callers.
package sing.top.newbie.guide.model

import android.view.View
import androidx.annotation.LayoutRes

/** One screen of a guide: the views it highlights and the layout shown over the dimmed activity. */
class GuidePage private constructor() {

    val highLights = mutableListOf<HighLight>()

    @LayoutRes
    var layoutRes = 0
        private set

    fun addHighLight(view: View, shape: HighLight.Shape, padding: Int): GuidePage {
        highLights.add(HighLight(view, shape, padding))
        return this
    }

    fun setLayoutRes(@LayoutRes layoutRes: Int): GuidePage {
        this.layoutRes = layoutRes
        return this
    }

    companion object {
        @JvmStatic
        fun newInstance() = GuidePage()
    }
}
