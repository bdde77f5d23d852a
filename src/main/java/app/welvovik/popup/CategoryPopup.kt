/*
 * Bottom wheel picker that offers pet kinds when type is 1 and genders when type is 2. On confirm
 * it passes the selected label and a numeric code to callback. It preselects the row chosen by
 * setPetType, and the code comes from the wheel index through a per-type mapping, both for the
 * initial row and in the selection listener. setPetType must be called before the popup is shown,
 * because onCreate reads selectPosition only once.
 */
package app.welvovik.popup

import android.content.Context

import androidx.appcompat.widget.AppCompatImageView

import app.welvovik.R
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.WheelPicker

import com.lxj.xpopup.core.BottomPopupView

class CategoryPopup(context: Context,private val type: Int,val callback: (String, Int) -> Unit) : BottomPopupView(context) {
    /**
     * Wheel index to preselect, written by setPetType; it stays 0 if that was never called.
     */
    private var selectPosition = 0
    /**
     * Numeric code passed to callback on confirm.
     */
    private var position : Int? = 0
    private var callbackData : String? = ""

    override fun getImplLayoutId(): Int {
        return R.layout.popup_category
    }

    override fun onCreate() {
        super.onCreate()
        val wheelView = findViewById<WheelPicker>(R.id.categoryWheelView)
        val title = findViewById<CustomTextView>(R.id.tv_title)
        val confirm = findViewById<CustomTextView>(R.id.btn_confirm)
        val dismiss = findViewById<AppCompatImageView>(R.id.iv_dismiss)
        dismiss.setOnClickListener {
            dismiss()
        }

        val dataList = ArrayList<String>()
        if (type == 1) {
            dataList.add(context.getString(R.string.cat))
            dataList.add(context.getString(R.string.dog))
            title.text = context.getString(R.string.pet_gender)
            // Initial code for type 1: index 0 gives 1 and index 1 gives 2, matching the listener
            // below.
            position = selectPosition + 1
        } else if (type == 2) {
            dataList.add(context.getString(R.string.younger_brother))
            dataList.add(context.getString(R.string.younger_sister))
            dataList.add(context.getString(R.string.other))
            title.text = context.getString(R.string.pet_gender)
            // Type 2 wraps with modulo 3: index 2 gives (2+1)%3 = 0, the same code the listener
            // yields for the third row.
            position = (selectPosition + 1) % 3
        }

        wheelView.setSelectedItemPosition(selectPosition, false)
        wheelView.setItemTextSize(22)
        LogUtils.e("selectPosition:${selectPosition}")
        wheelView.data = dataList
        // Seeds the label from the wheel's current row, so confirming without scrolling still
        // returns the preselected item.
        callbackData = dataList[wheelView.currentItemPosition]
        wheelView.setOnItemSelectedListener { _, data, position ->
            if (type == 1) {
                this.position = when(position) {
                    0 -> 1
                    1 -> 2
                    else -> 3
                }
            } else if (type == 2) {
                this.position = when(position) {
                    0 -> 1
                    1 -> 2
                    else -> 0
                }
            }else {
                // Any other type uses swapped codes: index 0 gives 2 and index 1 gives 1.
                this.position = when(position) {
                    0 -> 2
                    1 -> 1
                    else -> 0
                }
            }

            callbackData = data.toString()

        }

        confirm.setOnClickListener {
            callbackData?.let { it1 -> callback(it1,position!!) }
            dismiss()
        }

    }


    fun setPetType(petType: String) {
        LogUtils.e("setPet:${petType}")
        // Accepts English keys as well as the localized gender strings; any unrecognized value
        // falls back to index 0.
        selectPosition = when (petType) {
            "cat" -> 0
            "dog" -> 1
            "exotic" -> 2
            "Male" -> 0
            "Female" -> 1
            "Other" -> 2
            context.getString(R.string.younger_brother) -> 0
            context.getString(R.string.younger_sister) -> 1
            context.getString(R.string.other) -> 2
            else -> 0
        }
    }
}
