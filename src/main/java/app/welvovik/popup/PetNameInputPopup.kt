package app.welvovik.popup

import android.content.Context
import androidx.core.widget.doAfterTextChanged
import app.welvovik.R
import app.welvovik.databinding.PopupPetnameInputBinding
import com.lxj.xpopup.core.BottomPopupView

/**
 * Bottom input for the pet's name, starting from the current one. Confirm hands the trimmed name
 * to callback and is only enabled while that name is not empty.
 */
class PetNameInputPopup(
    context: Context,
    private val petName: String,
    private val callback: (String) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_petname_input
    }

    override fun onCreate() {
        super.onCreate()
        val binding = PopupPetnameInputBinding.bind(popupImplView)
        binding.etPetName.setText(petName)
        binding.etPetName.setSelection(binding.etPetName.text?.length ?: 0)
        binding.tvConfirm.isEnabled = petName.isNotBlank()
        binding.etPetName.doAfterTextChanged {
            binding.tvConfirm.isEnabled = !it.isNullOrBlank()
        }
        binding.ivDismiss.setOnClickListener { dismiss() }
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvConfirm.setOnClickListener {
            callback(binding.etPetName.text.toString().trim())
            dismiss()
        }
    }
}
