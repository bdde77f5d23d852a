/*
 * Bottom sheet that only shows the static risk warning layout.
 */
package app.welvovik.popup

import android.content.Context

import app.welvovik.R

import com.lxj.xpopup.core.BottomPopupView

class RiskWarningPopup(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_risk_warning
}
