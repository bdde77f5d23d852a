/*
 * Shows the food stamp usage rules screen and highlights key phrases in each rule text. initView
 * passes each TextView, with a list of phrase, colour and bold settings, to colorMultipleTexts.
 * That method wraps the view's current text in a SpannableString with colour spans and optional
 * bold spans. The back button just finishes the screen.
 */
package app.welvovik.ui

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

import androidx.annotation.ColorInt

import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.FoodStampsUsageRulesBinding
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/home/food_stamps_usage_rules/activity")
class FoodStampsUsageRulesActivity :
    BaseBindingActivity<FoodStampsUsageRulesBinding, BasePresenter>() {
    override val trackPageName: String = "FoodStampsUsageRulesActivity"

    /**
     * Each phrase must match the view's current text exactly. A phrase that is not found there is
     * skipped with no error.
     */
    override fun initView() {
        // 为各个TextView应用颜色
        colorMultipleTexts(
            binding.tvDeliveryTime, listOf(
                TextColorInfo("7个工作日内", "#FF9702", false)
            )
        )

        colorMultipleTexts(
            binding.tvLogisticsTxt, listOf(
                TextColorInfo(
                    "西藏、新疆、内蒙古、海南、青海、甘肃、宁夏、港澳台及海外",
                    "#FF9702",
                    false
                )
            )
        )

        colorMultipleTexts(
            binding.tvTrackingInquiryTxt, listOf(
                TextColorInfo("【我的订单】", "#FF9702", true)
            )
        )

        colorMultipleTexts(
            binding.tvAfterExchange, listOf(
                TextColorInfo("扣除订单30%粮票", "#151515", true)
            )
        )

        colorMultipleTexts(
            binding.tvBasicPrinciples, listOf(
                TextColorInfo(
                    "所有商品一经兑换，非因商品质量问题，均不支持退货或换货。",
                    "#151515",
                    true
                )
            )
        )

        colorMultipleTexts(
            binding.tvApplicationDeadlinee, listOf(
                TextColorInfo(
                    "签收商品之时起的7日内",
                    "#151515",
                    true
                )
            )
        )

        colorMultipleTexts(
            binding.tvCertificateRequest, listOf(
                TextColorInfo(
                    "照片或开箱视频",
                    "#151515",
                    true
                )
            )
        )


        // The two phrases in this view are each searched in the original text and get their own
        // spans, so both are styled independently.
        colorMultipleTexts(
            binding.tvSolution, listOf(
                TextColorInfo(
                    "补发新品",
                    "#151515",
                    true
                ),
                TextColorInfo(
                    "退还全部粮票",
                    "#151515",
                    true
                )
            )
        )

    }


    override fun initData() {
    }


    /**
     * Reading the text through toString drops any spans the view already had. Calling this twice
     * on one view therefore keeps only the styling from the second call.
     */
    private fun colorMultipleTexts(textView: TextView, textInfoList: List<TextColorInfo>) {
        val tv = textView
        // 原始文本
        val originalText = tv.text.toString()
        // 使用 SpannableString 来设置文本的样式
        val spannableString = SpannableString(originalText)

        for (textInfo in textInfoList) {
            // indexOf finds only the first occurrence. For text abcXYZ and phrase XYZ, start is 3
            // and end is 6, exclusive. When the phrase is absent, start is -1 and no span is set.
            val startIndex = originalText.indexOf(textInfo.text)
            val endIndex = startIndex + textInfo.text.length
            if (startIndex != -1) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as one missing the leading hash.
                @ColorInt val colorInt = Color.parseColor(textInfo.color)
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from picking
                // up the style.
                spannableString.setSpan(
                    ForegroundColorSpan(colorInt),
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 确保粗体和颜色能同时应用
                if (textInfo.isBold) {
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        tv.text = spannableString
    }


    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
    }

}
