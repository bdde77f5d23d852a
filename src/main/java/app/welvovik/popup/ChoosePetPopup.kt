/*
 * Bottom sheet with a close icon, a confirm button and an add-pet button. All three only dismiss
 * the popup, and none reports anything back to the caller. Only the close icon uses the debounced
 * click listener.
 */
package app.welvovik.popup

import android.content.Context

import androidx.appcompat.widget.AppCompatImageView

import app.welvovik.R
import app.welvovik.widget.setDebounceClickListener

import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.BottomPopupView

class ChoosePetPopup(context: Context) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_choose_pet
    }

    override fun onCreate() {

        super.onCreate()
        val ivDismiss = findViewById<AppCompatImageView>(R.id.iv_dismiss)
        val tvConfirm = findViewById<ShapeTextView>(R.id.tv_confirm)
        val tvAddPet = findViewById<ShapeTextView>(R.id.tv_add_pet)
        ivDismiss.setDebounceClickListener {
            dismiss()
        }

        tvConfirm.setOnClickListener {
            dismiss()
        }

        tvAddPet.setOnClickListener {
            dismiss()
        }
    }

}
