/*
 * Shows a bottom sheet where a pet's weight is picked on a ruler and returned as a string through
 * callback. The weight field holds the value: the two setters seed it, onCreate copies it into the
 * ruler and label, ruler changes overwrite it, and the confirm button reports it.
 */
package app.welvovik.popup

import android.content.Context
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import app.welvovik.R
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.RulerView
import app.welvovik.widget.setDebounceClickListener
import com.hjq.shape.view.ShapeTextView
import com.hjq.toast.Toaster
import com.lxj.xpopup.core.BottomPopupView

class PetWeightPopup(context: Context,val callback: (String) -> Unit) : BottomPopupView(context) {

    private var birthRulerView: RulerView? = null
    private var tv_weight: CustomTextView? = null

    private var weight: Float = 8f

    override fun getImplLayoutId(): Int {
        return R.layout.popup_pet_weight
    }

    override fun onCreate() {
        super.onCreate()
        val tv_confirm = findViewById<ShapeTextView>(R.id.tv_confirm)
        birthRulerView = findViewById(R.id.birthRulerView)
        tv_weight = findViewById(R.id.tv_weight)

        val iv_dismiss = findViewById<AppCompatImageView>(R.id.iv_dismiss)
        iv_dismiss.setDebounceClickListener {
            dismiss()
        }

        // Ruler spans 0 to 100 in steps of 0.1.
        birthRulerView?.minValue = 0f
        birthRulerView?.maxValue = 100f
        birthRulerView?.spanValue = 0.1f
        if (weight > 0) {
            birthRulerView?.setDefaultSelectedValue(weight)
            tv_weight?.text = weight.toString()
        } else {
            birthRulerView?.setDefaultSelectedValue(8f)
            tv_weight?.text = "8"
        }

        tv_confirm.setOnClickListener {
            // Only a positive weight is reported, e.g. 12.5f as "12.5"; a ruler left at 0 shows a
            // toast and keeps the sheet open.
            if (weight > 0) {
                callback.invoke(weight.toString())
                dismiss()
            } else {
                Toaster.show(context.getString(R.string.please_select_your_pet_s_weight))
            }
        }
        birthRulerView!!.setChooseValueChangeListener(object : RulerView.OnChooseResulterListener {
            override fun onChooseValueChange(weightValue: Float) {
                weight = weightValue
                tv_weight?.text = weight.toString()
            }
        })
    }

    /**
     * Only stores the value, so it must run before the sheet is created to set the starting
     * position; empty or unparsable text gives 8.
     */
    fun setDefaultSelectedValue(selectedValue: String) {
        weight = try {
            if (TextUtils.isEmpty(selectedValue)) 8f else selectedValue.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            8f
        }
    }

    /**
     * Also moves the ruler and label when the views exist; before onCreate they are null, and
     * onCreate applies the stored value later.
     */
    fun setSelectedValue(selectedValue: String) {
        weight = try {
            if (TextUtils.isEmpty(selectedValue)) 8f else selectedValue.toFloat()
        } catch (e: Exception) {
            e.printStackTrace()
            8f
        }
        birthRulerView?.setDefaultSelectedValue(weight)
        tv_weight?.text = weight.toString()
    }
}
