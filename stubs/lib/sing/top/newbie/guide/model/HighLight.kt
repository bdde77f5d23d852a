// Stand-in for NewbieGuide's highlight (sing.top.newbie.guide, not served here): only what the app
// uses, written from its callers.
package sing.top.newbie.guide.model

import android.view.View

/** A view the guide leaves uncovered, in the given shape, padding pixels larger than the view. */
class HighLight(val view: View, val shape: Shape, val padding: Int) {

    enum class Shape {
        CIRCLE
    }
}
