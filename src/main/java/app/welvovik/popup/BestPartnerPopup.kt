/*
 * Bottom sheet that shows one PersonalityTestReportBean.BuddyType: a reasons paragraph whose
 * leading label is colored and bolded, a vertical list of the type's breeds, and a heading built
 * from its mbtiType. onCreate binds the inflated layout and writes the paragraph text first. It
 * then hands the TextView to colorMultipleTexts, which rereads the text already set, so the
 * styling step must come after the text assignment.
 */
package app.welvovik.popup

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import app.welvovik.adapter.BestPartnerAdapter
import app.welvovik.bean.PersonalityTestReportBean
import app.welvovik.databinding.PopupBestPartnerBinding
import app.welvovik.R
import app.welvovik.ui.TextColorInfo
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.dp
import app.welvovik.widget.setDebounceClickListener

import com.lxj.xpopup.core.BottomPopupView

class BestPartnerPopup(context: Context, val buddyType: PersonalityTestReportBean.BuddyType) : BottomPopupView(context) {

    /**
     * Lazily created on first access in onCreate, where it is attached to the RecyclerView and
     * then filled with buddyType.breeds.
     */
    private val bestPartnerAdapter by lazy { BestPartnerAdapter() }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_best_partner
    }

    /**
     * Styles only the first occurrence of each snippet found in the TextView's current text.
     * Snippets that do not occur are skipped. The result replaces the plain text with a
     * SpannableString.
     */
    private fun colorMultipleTexts(textView: TextView, textInfoList: List<TextColorInfo>) {
        val fullText = textView.text.toString()
        val spannableString = SpannableString(fullText)

        textInfoList.forEach { textInfo ->
            val start = fullText.indexOf(textInfo.text)
            // For the label placed at the front of the reasons text, start is 0 and end is the
            // label length, so only that prefix receives the color and bold spans.
            val end = start + textInfo.text.length

            if (start != -1) { // Ensure the text exists in the full text
                // Apply color span
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor(textInfo.color)),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Apply bold style if required
                if (textInfo.isBold) {
                    spannableString.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        textView.text = spannableString
    }

    override fun onCreate() {
        super.onCreate()
        val binding = PopupBestPartnerBinding.bind(popupImplView)

        // The label goes first so colorMultipleTexts finds it at index 0; if the description also
        // contains the label, only this first copy is styled.
        binding.tvReasonsInclusion.text = context.getString(R.string.reasons_for_inclusion) + buddyType.description

        colorMultipleTexts(binding.tvReasonsInclusion, listOf(
            TextColorInfo(text = context.getString(R.string.reasons_for_inclusion), color = "#FF5959", isBold = true)
        ))

        val ivDismiss = binding.ivDismiss
        ivDismiss.setDebounceClickListener {
            dismiss()
        }

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = bestPartnerAdapter
        recyclerView.addItemDecoration(LinearItemDecoration(8.dp,true))
        // setList runs after the adapter is attached, so the breeds appear on the first layout
        // pass.
        bestPartnerAdapter.setList(buddyType.breeds)
        binding.tvBestPartnerType.text = "最佳拍档-"+ buddyType.mbtiType
    }

}
