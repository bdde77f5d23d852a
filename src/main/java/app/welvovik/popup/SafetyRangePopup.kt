/*
 * Lets the user pick a safety range in a bottom sheet, either from three preset radio buttons or
 * as a typed custom number, and passes it to callback on save. The radio group and the custom
 * field clear each other. safetyRange holds the preset value, and at save time any non-empty
 * custom text replaces it.
 */
package app.welvovik.popup

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import app.welvovik.R
import app.welvovik.databinding.PopupSafetyRangeBinding
import app.welvovik.widget.setDebounceClickListener

import com.lxj.xpopup.core.BottomPopupView

class SafetyRangePopup(context: Context, val callback: (Double) -> Unit) : BottomPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_safety_range

    /**
     * Zero means nothing valid is chosen, and save does nothing while it stays at or below zero.
     */
    private var safetyRange: Double = 0.0

    override fun onCreate() {
        super.onCreate()
        val binding = PopupSafetyRangeBinding.bind(popupImplView)
        binding.rgButton.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.btn_500 -> {
                    safetyRange = 500.0
                }
                R.id.btn_300 -> {
                    safetyRange = 300.0
                }
                R.id.btn_1000 -> {
                    safetyRange = 1000.0
                }
                else -> {
                    safetyRange = 0.0
                }
            }
            // The field is emptied only for a real preset pick, not for NO_ID. clearCheck from the
            // text watcher reports NO_ID, so it does not wipe text the user is typing.
            if (id != View.NO_ID && !TextUtils.isEmpty(binding.etCustomScope.text)) {
                binding.etCustomScope.setText("")
            }
            binding.tvSaveSchedule.isEnabled = safetyRange > 0.0
        }
        binding.tvSaveSchedule.setDebounceClickListener {
            val range = binding.etCustomScope.text.toString()
            if (!TextUtils.isEmpty(range)) {
                // Text that cannot be parsed, such as "abc", becomes 0.0, and "-5" gives -5.0; the
                // check below rejects both, so the popup stays open.
                safetyRange = range.toDoubleOrNull() ?: 0.0
            }
            if (this.safetyRange > 0.0) {
                callback(safetyRange)
                dismiss()
            }
        }
        binding.etCustomScope.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString() ?: ""
                if (!TextUtils.isEmpty(content)) {
                    if (binding.rgButton.checkedRadioButtonId != View.NO_ID) {
                        binding.rgButton.clearCheck()
                    }
                    // Any non-empty text enables save, even text that later parses to zero or
                    // less.
                    binding.tvSaveSchedule.isEnabled = true
                } else {
                    // When the field is empty, the enabled state falls back to the preset value.
                    binding.tvSaveSchedule.isEnabled = safetyRange > 0.0
                }
            }
        })
        binding.ivTitle.setDebounceClickListener {
            dismiss()
        }
    }

}
