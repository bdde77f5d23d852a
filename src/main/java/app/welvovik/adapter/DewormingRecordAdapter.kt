/*
 * Shows deworming records grouped under a date heading. Each group row splits its date into a day
 * label and a month-year label, then fills a container with one freshly inflated item_record view
 * per record. The container is emptied before it is refilled, because holders are recycled and
 * views from an earlier binding would otherwise pile up.
 */
package app.welvovik.adapter

import android.view.LayoutInflater
import android.widget.LinearLayout
import app.welvovik.R
import app.welvovik.bean.Datum
import app.welvovik.databinding.ItemRecordBinding
import app.welvovik.utils.LogUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.CustomTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DewormingRecordAdapter : BaseQuickAdapter<Datum, BaseViewHolder>(R.layout.item_deworming_record) {

    override fun convert(helper: BaseViewHolder, item: Datum) {
        val tvDay = helper.getView<CustomTextView>(R.id.tv_day)
        val tvDate = helper.getView<CustomTextView>(R.id.tv_date)
        val layoutData = helper.getView<LinearLayout>(R.id.layout_data)

        // 处理日期信息
        item.date?.let { dateString ->
            TimeUtils.splitDate(dateString)
        }
        // splitDate returns a pair of (monthYear, day). When it returns null, both labels are set
        // to empty text so that a recycled row does not show an old date.
        val result = TimeUtils.splitDate(item.date)
        if (result != null) {
            val (monthYear, day) = result
            tvDay.text = day
            tvDate.text = monthYear
        }else{
            tvDay.text = ""
            tvDate.text = ""
        }

        layoutData.removeAllViews()

        item.records?.forEach { record->

            val recordView = LayoutInflater.from(context).inflate(R.layout.item_record, null)
            val binding = ItemRecordBinding.bind(recordView)
            val recordType = record.recordType
            val category = record.category
            binding.tvNickname.text = record.pet_name
            LogUtils.e("petName:${record.pet_name}")
            LogUtils.e("petName:${record.created_at}")
            binding.tvNotes.text = record.notes
            binding.ivAvatar.setImageURI(record.image_url)
            // The record's created_at value is formatted by TimeUtils and shown after the fixed
            // label 驱虫时间：.
            binding.tvTime.text = "驱虫时间："+TimeUtils.convertToCurrentTimeYYMMHHmm(record.created_at)
            // Type 1 is internal, 2 is external and 3 is both. Any other value leaves tvType with
            // the layout's default text, since each view is newly inflated.
            when (recordType) {
                1 -> {
                    binding.tvType.text = "体内驱虫"
                }
                2 -> {
                    binding.tvType.text = "体外驱虫"
                }
                3 -> {
                    binding.tvType.text = "体内外驱虫"
                }
            }
            layoutData.addView(recordView)
        }?:let {
            layoutData.removeAllViews()
        }


    }
}
