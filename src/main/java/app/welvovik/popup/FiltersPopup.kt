/*
 * Declares a drawer-style popup that only supplies the filter layout and adds no behaviour of its
 * own in onCreate.
 */
package app.welvovik.popup

import android.content.Context
import app.welvovik.R
import com.lxj.xpopup.core.DrawerPopupView

class FiltersPopup(context: Context) : DrawerPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_filter
    }
    override fun onCreate() {
        super.onCreate()

    }

}
