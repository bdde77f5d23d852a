/*
 * Collects feedback on content in a bottom sheet with a free-text detail field and two groups of
 * three toggle tiles, a format group and a content group. Each group keeps at most one tile
 * selected and copies the chosen tile's label into format or content; an empty string means
 * nothing is chosen. Confirm is enabled only while the format, content or detail text is
 * non-empty. Pressing it hands all three strings to the callback and closes the popup.
 */
package app.welvovik.popup

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.ImageButton
import app.welvovik.R
import app.welvovik.widget.CustomEditText
import app.welvovik.widget.CustomTextView
import com.lihang.ShadowLayout
import com.lxj.xpopup.core.BottomPopupView

/**
 * The callback receives the selected tiles' label texts rather than ids, so any of the three
 * strings may be empty when only some inputs were filled.
 */
class ContentFeedbackPopup(
    context: Context,
    val callback: (
        format: String,
        content: String,
        details: String
    ) -> Unit
) : BottomPopupView(context) {
    /**
     * Text of the selected format tile, or empty when none is selected. Every enable check and the
     * confirm handler read it.
     */
    private var format: String = ""
    /**
     * Same role as format, for the content group.
     */
    private var content = ""
    override fun getImplLayoutId(): Int = R.layout.popup_content_feedback

    override fun onCreate() {
        super.onCreate()
        val ivDismiss: ImageButton = findViewById(R.id.iv_dismiss)
        val tvLogicConfusion: CustomTextView = findViewById(R.id.tv_logic_confusion)
        val layoutLogicConfusion: ShadowLayout = findViewById(R.id.layout_logic_confusion)
        val layoutUnderstandingMisunderstanding: ShadowLayout =
            findViewById(R.id.layout_understanding_misunderstanding)
        val layoutContextError: ShadowLayout = findViewById(R.id.layout_context_error)
        val layoutLengthyContent: ShadowLayout = findViewById(R.id.layout_lengthy_content)
        val layoutInaccurateContent: ShadowLayout = findViewById(R.id.layout_inaccurate_content)
        val layoutDuplicateContent: ShadowLayout = findViewById(R.id.layout_duplicate_content)
        val tvUnderstandingMisunderstanding: CustomTextView =
            findViewById(R.id.tv_understanding_misunderstanding)
        val tvContextError: CustomTextView =
            findViewById(R.id.tv_context_error)
        val tvLengthyContent: CustomTextView = findViewById(R.id.tv_lengthy_content)
        val tvInaccurateContent: CustomTextView =
            findViewById(R.id.tv_inaccurate_content)
        val tvDuplicateContent: CustomTextView =
            findViewById(R.id.tv_duplicate_content)

        val tvConfirm: CustomTextView = findViewById(R.id.tv_confirm)
        val etContentDetails: CustomEditText = findViewById(R.id.et_content_details)
        // Nothing is selected or typed yet, so confirm starts disabled.
        tvConfirm.isEnabled = false
        ivDismiss.setOnClickListener {
            dismiss()
        }

        // Toggles this tile and clears its two siblings, so at most one format tile is selected.
        // For example, tapping this tile and then the context-error tile leaves only context error
        // selected, with format holding its text. Tapping context error again leaves format empty.
        layoutLogicConfusion.setOnClickListener {
            it.isSelected = !it.isSelected
            layoutUnderstandingMisunderstanding.isSelected = false
            layoutContextError.isSelected = false
            if (it.isSelected) {
                format = tvLogicConfusion.text.toString()
                tvConfirm.isEnabled = true
            } else {
                format = ""
            }
            // Recomputes the button state from all three inputs, so deselecting a format tile
            // keeps confirm enabled while a content tile is selected or details are typed.
            tvConfirm.isEnabled =
                !(TextUtils.isEmpty(format) && TextUtils.isEmpty(content) && TextUtils.isEmpty(etContentDetails.text.toString()))
        }

        // Same toggle and enable rule as the logic-confusion tile, for the second format option.
        layoutUnderstandingMisunderstanding.setOnClickListener {
            it.isSelected = !it.isSelected
            layoutLogicConfusion.isSelected = false
            layoutContextError.isSelected = false
            if (it.isSelected) {
                format = tvUnderstandingMisunderstanding.text.toString()
                tvConfirm.isEnabled = true
            } else {
                format = ""
            }

            tvConfirm.isEnabled =
                !(TextUtils.isEmpty(format) && TextUtils.isEmpty(content) && TextUtils.isEmpty(
                    etContentDetails.text.toString()
                ))
        }

        // Third format option, following the same toggle and enable rule.
        layoutContextError.setOnClickListener {
            it.isSelected = !it.isSelected
            layoutUnderstandingMisunderstanding.isSelected = false
            layoutLogicConfusion.isSelected = false
            if (it.isSelected) {
                format = tvContextError.text.toString()
                tvConfirm.isEnabled = true
            } else {
                format = ""
            }
            tvConfirm.isEnabled =
                !(TextUtils.isEmpty(format) && TextUtils.isEmpty(content) && TextUtils.isEmpty(
                    etContentDetails.text.toString()
                ))


        }

        // The content group works like the format group but writes content and clears only content
        // tiles. A format choice and a content choice can therefore be held at once.
        layoutLengthyContent.setOnClickListener {
            it.isSelected = !it.isSelected
            layoutInaccurateContent.isSelected = false
            layoutDuplicateContent.isSelected = false
            if (it.isSelected) {
                content = tvLengthyContent.text.toString()
                tvConfirm.isEnabled = true
            } else {
                content = ""
            }

            tvConfirm.isEnabled =
                !(TextUtils.isEmpty(format) && TextUtils.isEmpty(content) && TextUtils.isEmpty(
                    etContentDetails.text.toString()
                ))

        }

        layoutInaccurateContent.setOnClickListener {
            it.isSelected = !it.isSelected
            layoutLengthyContent.isSelected = false
            layoutDuplicateContent.isSelected = false
            if (it.isSelected) {
                content = tvInaccurateContent.text.toString()
                tvConfirm.isEnabled = true
            } else {
                content = ""
            }

            tvConfirm.isEnabled =
                !(TextUtils.isEmpty(format) && TextUtils.isEmpty(content) && TextUtils.isEmpty(
                    etContentDetails.text.toString()
                ))
        }

        layoutDuplicateContent.setOnClickListener {
            it.isSelected = !it.isSelected
            layoutInaccurateContent.isSelected = false
            layoutLengthyContent.isSelected = false
            if (it.isSelected) {
                content = tvDuplicateContent.text.toString()
                tvConfirm.isEnabled = true
            } else {
                content = ""
            }

            tvConfirm.isEnabled =
                !(TextUtils.isEmpty(format) && TextUtils.isEmpty(content) && TextUtils.isEmpty(
                    etContentDetails.text.toString()
                ))
        }

        // Passes the current strings as they stand, then dismisses. Unselected groups arrive as
        // empty strings.
        tvConfirm.setOnClickListener {
            callback.invoke(format, content, etContentDetails.text.toString())
            dismiss()
        }

        // Typing can enable confirm even with no tile selected, so the state is also recomputed
        // whenever the details text changes.
        etContentDetails.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Same rule as the click handlers, with s being the field's current text.
                tvConfirm.isEnabled =
                    s.isNotEmpty() || !TextUtils.isEmpty(format) || !TextUtils.isEmpty(
                        content
                    )
            }
        })
    }
}
