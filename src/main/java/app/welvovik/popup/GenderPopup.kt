/*
 * Shows a bottom sheet with a wheel listing the male and female labels and returns the chosen
 * label through callback when confirm is pressed. callbackData is seeded from the wheel's starting
 * position and then follows each selection event. Closing through the dismiss icon never calls
 * back.
 */
package app.welvovik.popup

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import app.welvovik.R
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import app.welvovik.widget.WheelPicker
import com.lxj.xpopup.core.BottomPopupView

class GenderPopup(
    context: Context,
    val callback: (gender: String) -> Unit
) : BottomPopupView(context) {
    /**
     * Never changes in this class, so the wheel always opens on index 0, the male label.
     */
    private var selectPosition = 0
    private var callbackData = ""

    override fun getImplLayoutId(): Int {
        return R.layout.popup_category
    }

    override fun onCreate() {
        super.onCreate()
        val wheelView = findViewById<WheelPicker>(R.id.categoryWheelView)
        val tvTitle = findViewById<CustomTextView>(R.id.tv_title)
        val btnConfirm = findViewById<CustomTextView>(R.id.btn_confirm)
        val ivDismiss = findViewById<AppCompatImageView>(R.id.iv_dismiss)
        ivDismiss.setDebounceClickListener { dismiss() }
        val genderList = mutableListOf<String>()
        genderList.add(context.getString(R.string.male))
        genderList.add(context.getString(R.string.female))
        // The category layout is reused here, so its title is overwritten with the gender heading.
        tvTitle.text = context.getString(R.string.gender)
        wheelView.setSelectedItemPosition(selectPosition, false)
        wheelView.setItemTextSize(22)
        LogUtils.e("selectPosition:${selectPosition}")
        wheelView.setData(genderList)
        // Seeding callbackData means that confirming without scrolling still returns a label; with
        // position 0, that label is the male string.
        callbackData = genderList[wheelView.currentItemPosition]
        wheelView.setOnItemSelectedListener { _, data, _ ->
            callbackData = data.toString()
        }
        btnConfirm.setOnClickListener {
            callback.invoke(callbackData)
            dismiss()
        }
    }

}
