/*
 * Bottom popup that inflates popup_where_to_buy and adds nothing beyond the base class's onCreate.
 */
package app.welvovik.popup

import android.content.Context
import app.welvovik.R
import com.lxj.xpopup.core.BottomPopupView

class WhereToBuyPopup(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.popup_where_to_buy
    override fun onCreate() {
        super.onCreate()
    }
}
