/*
 * Shows a bottom sheet describing one buddy type from a personality test report. On creation it
 * binds the layout and sets the text to the localized inclusion label followed by the type's
 * description. It then styles that label red and bold, fills a vertical list with the type's
 * breeds, and titles the sheet with the type's MBTI value. The dismiss button closes the popup.
 */
package app.welvovik.popup

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.CompanionAdapter
import app.welvovik.bean.PersonalityTestReportBean
import app.welvovik.databinding.PopupCompanionBinding
import app.welvovik.ui.TextColorInfo
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.dp
import app.welvovik.widget.setDebounceClickListener
import com.lxj.xpopup.core.BottomPopupView

class CompanionPopup(
    context: Context,
    val buddyType: PersonalityTestReportBean.BuddyType
) : BottomPopupView(context) {
    /**
     * Created on first use inside onCreate, so one adapter instance backs the list for the popup's
     * lifetime.
     */
    private val companionAdapter by lazy {
        CompanionAdapter()
    }

    override fun getImplLayoutId(): Int = R.layout.popup_companion

    override fun onCreate() {
        super.onCreate()
        val binding = PopupCompanionBinding.bind(popupImplView)
        binding.tvReasonsInclusion.text =
            context.getString(R.string.reasons_for_inclusion) + buddyType.description
        // Must run after the text above is set, because it reads the view's current text and
        // replaces it with a spanned copy. The label starts the text, so it is styled from index 0
        // to its length.
        binding.tvReasonsInclusion.colorMultipleTexts(
            listOf(
                TextColorInfo(
                    context.getString(R.string.reasons_for_inclusion),
                    "#FF5959",
                    true
                )
            )
        )

        binding.ivDismiss.setDebounceClickListener {
            dismiss()
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@CompanionPopup.context)
            adapter = companionAdapter
            addItemDecoration(LinearItemDecoration(8.dp, true))
        }
        // Hands the type's breeds to the adapter as the list's rows.
        companionAdapter.setList(buddyType.breeds)

        binding.tvSoulMateType.text = "灵魂伴侣-${buddyType.mbtiType}"


    }

    // Colors (and optionally bolds) the first occurrence of each given text in this view.
    private fun TextView.colorMultipleTexts(textInfoList: List<TextColorInfo>) {
        val s = text.toString()
        val string = SpannableString(s)
        for (info in textInfoList) {
            // For the text "Label: desc" and info.text "Label:", i is 0 and end is 6. end is only
            // used when i is not -1, and indexOf finds just the first occurrence.
            val i = s.indexOf(info.text)
            val end = info.text.length + i
            if (i != -1) {
                string.setSpan(
                    ForegroundColorSpan(Color.parseColor(info.color)),
                    i,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (info.isBold) {
                    string.setSpan(StyleSpan(Typeface.BOLD), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
        text = string
    }
}
