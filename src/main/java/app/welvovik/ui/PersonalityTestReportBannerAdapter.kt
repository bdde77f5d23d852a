/*
 * Turns each breed in the report banner into a page that reads "name:description", with the
 * "name:" prefix drawn in blue and bold. The banner library inflates getLayoutId's layout, wraps
 * it through createViewHolder, and then calls bindData for each page. bindData sets the plain text
 * first, and colorMultipleTexts then rebuilds it as styled text.
 */
package app.welvovik.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.welvovik.R
import app.welvovik.bean.PersonalityTestReportBean
import app.welvovik.databinding.ItemPersonalityTestReportBannerBinding

import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class PersonalityTestReportBannerAdapter (val context: Context):
    BaseBannerAdapter<PersonalityTestReportBean.Breed>() {

    override fun bindData(holder: BaseViewHolder<PersonalityTestReportBean.Breed>, data: PersonalityTestReportBean.Breed, position: Int, pageSize: Int) {
        (holder as? PersonalityTestReportBannerAdapter.ViewBindingViewHolder)?.let {
            it.viewBinding.tvContent.text = "${data.name}:${data.description}"
            colorMultipleTexts(
                it.viewBinding.tvContent,
                listOf(
                    TextColorInfo("${data.name}:", "#447EFF",isBold = true)
                )
            )
        }
    }

    /**
     * Each entry styles only its first match in the text. For "Husky:loyal" with "Husky:", color
     * and bold spans cover index 0 to 6. An entry that is not found is skipped. Color.parseColor
     * throws on a malformed color string.
     */
    private fun colorMultipleTexts(textView: TextView, textInfoList: List<TextColorInfo>) {
        val text = textView.text.toString()
        val spannableString = SpannableString(text)

        textInfoList.forEach { textInfo ->
            val startIndex = text.indexOf(textInfo.text)
            // Computed before the -1 check but used only after it.
            val endIndex = startIndex + textInfo.text.length

            if (startIndex != -1) {
                // 设置颜色
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor(textInfo.color)),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // 如果需要设置加粗
                if (textInfo.isBold) {
                    spannableString.setSpan(
                        StyleSpan(android.graphics.Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        // Replaces the plain text with the spanned copy; the characters are unchanged.
        textView.text = spannableString
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<PersonalityTestReportBean.Breed> {
        return ViewBindingViewHolder(ItemPersonalityTestReportBannerBinding.bind(itemView))
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_personality_test_report_banner
    }

    /**
     * Keeps the item binding so bindData can reach tvContent directly.
     */
    class ViewBindingViewHolder(var viewBinding: ItemPersonalityTestReportBannerBinding) :
        BaseViewHolder<PersonalityTestReportBean.Breed>(viewBinding.root)
}
