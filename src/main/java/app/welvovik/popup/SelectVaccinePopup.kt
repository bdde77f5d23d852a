/*
 * Bottom picker offering three fixed deworming categories through two widgets fed the same list, a
 * WheelPicker and a SelectorView. Each widget's selection listener overwrites callbackData and
 * position, so whichever widget moved last decides what confirm passes to callback before
 * dismissing. Cancel closes without calling back.
 */
package app.welvovik.popup

import android.content.Context

import app.welvovik.R
import app.welvovik.utils.LogUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.SelectorView
import app.welvovik.widget.WheelPicker

import com.lxj.xpopup.core.BottomPopupView

class SelectVaccinePopup(context: Context, val callback: ((value: String, position: Int) -> Unit)) :
    BottomPopupView(context) {
    private var callbackData: String? = ""
    /**
     * Never reassigned here, so both widgets start at index 0.
     */
    private var selectPosition: Int = 0

    override fun getImplLayoutId(): Int {
        return R.layout.popup_select_vaccine
    }
    private var position:Int?=0
    override fun onCreate() {
        super.onCreate()
        val wv_category: WheelPicker = findViewById(R.id.categoryWheelView)
        val tv_confirm: CustomTextView = findViewById(R.id.tv_confirm)
        val tv_cancel: CustomTextView = findViewById(R.id.tv_cancel)
        var date = ArrayList<String>()
        date.add("体外驱虫")
        date.add("体内驱虫")
        date.add("体内外驱虫")
        wv_category.setSelectedItemPosition(selectPosition, false);//当前选择项
        wv_category.setItemTextSize(22)
        wv_category.setSelectedItemTextColor(context.getColor(R.color.color_151515))
        LogUtils.e("selectPosition:$selectPosition")
        wv_category.setData(date)
        // Seeds callbackData from the wheel's current item so confirm works without any scrolling;
        // position keeps its initial 0.
        callbackData = date[wv_category.currentItemPosition]
        wv_category.setOnItemSelectedListener{ _, data, position->
            //此时的data已经是当前选中的Item.toString();
            this.position = position
            this.callbackData = data.toString()
        }

        tv_confirm.setOnClickListener {
            // Nothing is reported if callbackData is null, but the popup still closes.
            callbackData?.let { it1 -> callback(it1,this.position!!) }
            this.dismiss()
        }
        tv_cancel.setOnClickListener {  this.dismiss() }
        val selectView: SelectorView = findViewById(R.id.categorySelectorView)
        selectView.setOffset(1)
        selectView.setTextSize(18)
        selectView.setTextcolor_selection(context.getColor(R.color.color_151515))
        selectView.setTextcolor_unchecked(context.getColor(R.color.color_999999))
        selectView.setItems(date)
        selectView.setSeletion(selectPosition)
        selectView.setOnMoveViewListener(object : SelectorView.OnMoveViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                callbackData = item
                // The selector's index includes the offset set above; with offset 1, a
                // selectedIndex of 3 gives position 2.
                position = selectedIndex - selectView.offset
            }

        })
    }
}
