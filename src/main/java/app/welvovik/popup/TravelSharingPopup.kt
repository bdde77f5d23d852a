/*
 * Defines a bottom popup that inflates the popup_travel_sharing layout; its onCreate only runs the
 * base setup and attaches no listeners of its own.
 */
package app.welvovik.popup

import android.annotation.SuppressLint
import android.content.Context

import app.welvovik.R

import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class TravelSharingPopup(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_travel_sharing
    }

    override fun onCreate() {
        super.onCreate()


    }
}
