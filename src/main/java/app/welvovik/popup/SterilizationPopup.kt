/*
 * Bottom wheel picker that chooses between neutered and not sterilized, and on confirm passes the
 * chosen label and its index to callback. onCreate fills a two-item list, seeds the pending result
 * from the wheel's current item, then updates it on each wheel selection. Closing with the dismiss
 * icon reports nothing.
 */
package app.welvovik.popup

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import app.welvovik.R
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.WheelPicker
import com.lxj.xpopup.core.BottomPopupView

class SterilizationPopup(context: Context, val callback:(String, Int) -> Unit) : BottomPopupView(context) {
    /**
     * The pending label and index are overwritten by the wheel listener and read on confirm.
     */
    private var callbackData: String? = ""
    private var position: Int? = 0
    private var selectPosition = 0
    override fun getImplLayoutId(): Int {
        return R.layout.popup_category
    }

    override fun onCreate() {
        super.onCreate()
        val categoryWheelView = findViewById<WheelPicker>(R.id.categoryWheelView)
        val btnConfirm = findViewById<CustomTextView>(R.id.btn_confirm)
        val ivDismiss = findViewById<AppCompatImageView>(R.id.iv_dismiss)
        // 设置点击事件
        ivDismiss.setOnClickListener { dismiss() }
        val categoryData = mutableListOf<String>()
        categoryData.add(context.getString(R.string.neutered))
        categoryData.add(context.getString(R.string.not_sterilized))
        categoryWheelView.setSelectedItemPosition(selectPosition,false)
        categoryWheelView.setItemTextSize(22)
        LogUtils.e("selectPosition:$selectPosition")
        categoryWheelView.setData(categoryData)
        // This seed lets a confirm without scrolling still return a label; position stays 0 in
        // that case, which matches the first item.
        callbackData = categoryData[categoryWheelView.currentItemPosition]
        categoryWheelView.setOnItemSelectedListener { picker, data, position ->
            this.position = position
            callbackData = data.toString()
        }
        
        // 确定按钮点击事件
        btnConfirm.setOnClickListener {
            // callback runs only when a label is pending, and the popup closes either way.
            callbackData?.let { it1 -> callback.invoke(it1, position!!) }
            dismiss()
        }
    }
}
