/*
 * Shows a centered dialog whose title, message and visible buttons are chosen in onCreate from the
 * integer type, with content used as the message for every type except 1 to 3. Each button is
 * wired the same way regardless of type, and only the confirm button reaches the caller's
 * callback. Because every branch sets the visibility of all three buttons, the layout's own
 * defaults never decide which buttons appear. The title is changed only for types 4 and 11, and
 * every other type keeps the layout's title.
 */
package app.welvovik.popup

import android.content.Context
import androidx.core.view.isVisible
import app.welvovik.R
import app.welvovik.widget.CustomTextView
import com.lxj.xpopup.core.CenterPopupView

/**
 * type picks the layout: 1-3 show fixed schedule text and ignore content, 4 and unknown values
 * show content with only the dismiss button, 5 shows content with cancel/confirm, and 11 relabels
 * cancel/confirm.
 */
class ExitBindingProcessPopup(
    context: Context,
    private val type: Int,
    private val content: String,
    val callback: () -> Unit,
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_exit_binding_process
    }

    override fun onCreate() {
        val tvConfirm = findViewById<CustomTextView>(R.id.tv_confirm)
        val tvCancel = findViewById<CustomTextView>(R.id.tv_cancel)
        val tvContent = findViewById<CustomTextView>(R.id.tv_content)
        val tvDismiss = findViewById<CustomTextView>(R.id.tv_dismiss)
        val tvTitle = findViewById<CustomTextView>(R.id.tv_title)
        // Confirm runs the callback first and then closes the popup, while cancel and dismiss only
        // close it without calling back.
        tvConfirm.setOnClickListener {
            callback.invoke()
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvDismiss.setOnClickListener {
            dismiss()
        }
        // For example, type 5 hides tvDismiss and shows confirm and cancel, while type 4 does the
        // reverse and leaves tvDismiss as the only way to close.
        when (type) {
            1 -> {
                tvContent.text = context.getString(R.string.schedule_1)
                tvDismiss.isVisible = false
                tvConfirm.isVisible = true
                tvCancel.isVisible = true
            }

            2 -> {
                tvContent.text = context.getString(R.string.schedule_2)
                tvDismiss.isVisible = false
                tvConfirm.isVisible = true
                tvCancel.isVisible = true
            }

            3 -> {
                tvContent.text = context.getString(R.string.schedule_3)
                tvDismiss.isVisible = false
                tvConfirm.isVisible = true
                tvCancel.isVisible = true
            }

            // This is one of only two branches that replace the title; types 1, 2, 3 and 5 keep
            // whatever text the layout gives tv_title.
            4 -> {
                tvTitle.text = context.getString(R.string.connection_timed_out_please_try_again)
                tvContent.text = content
                tvDismiss.isVisible = true
                tvConfirm.isVisible = false
                tvCancel.isVisible = false
            }

            5 -> {
                tvContent.text = content
                tvDismiss.isVisible = false
                tvConfirm.isVisible = true
                tvCancel.isVisible = true
            }

            // Only the button labels change here, so the relabelled confirm button still invokes
            // callback and the relabelled cancel button still only dismisses.
            11 -> {
                tvTitle.text = context.getString(R.string.content_is_not_about_cats_and_dogs)
                tvContent.text = content
                tvCancel.text = context.getString(R.string.to_home)
                tvConfirm.text = context.getString(R.string.again_upload)
                tvDismiss.isVisible = false
                tvConfirm.isVisible = true
                tvCancel.isVisible = true
            }

            else -> {
                // Any unlisted value, such as 0 or 7, looks like type 4 but keeps the layout's
                // title, because no title text is set here.
                tvContent.text = content
                tvDismiss.isVisible = true
                tvConfirm.isVisible = false
                tvCancel.isVisible = false
            }

        }
    }

}
