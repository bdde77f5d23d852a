/*
 * Shows the safety range rules in a centered dialog with a fixed layout; tapping the iv_dismiss
 * image closes it.
 */
package app.welvovik.popup

import android.content.Context
import android.widget.ImageView

import app.welvovik.R

import com.lxj.xpopup.core.CenterPopupView

/**
 * @description 安全范围规则说明框
 */
class SafetyRangeRulesPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_safety_range_rules

    override fun onCreate() {
        findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener { dismiss() }
    }

}
