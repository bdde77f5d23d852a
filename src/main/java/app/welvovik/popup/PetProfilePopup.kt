/*
 * A bottom-sheet popup that offers to start creating a pet profile. Closing and Cancel only
 * dismiss it, while OK opens the add-a-pet route in create mode and passes the isToConsultation
 * flag on. It then runs the caller's callback and dismisses the popup.
 */
package app.welvovik.popup

import android.content.Context
import android.widget.ImageView

import app.welvovik.R
import app.welvovik.base.Parameters
import app.welvovik.widget.CustomTextView

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.core.BottomPopupView

class PetProfilePopup(
    context: Context,
    private val isToConsultation: Boolean = false,
    val callback: () -> Unit,
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.popup_pet_profile
    }

    override fun onCreate() {
        super.onCreate()

        val ivDismiss = findViewById<ImageView>(R.id.iv_dismiss)
        val tvCancel = findViewById<CustomTextView>(R.id.tv_cancel)
        val tvOk = findViewById<CustomTextView>(R.id.tv_ok)

        ivDismiss.setOnClickListener {
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
        // Navigation is requested first, then the callback, then the dismissal, so the callback
        // runs while the popup is still showing.
        tvOk.setOnClickListener {
            ARouter.getInstance().build("/home/add_a_pet/activity")
                .withInt(Parameters.type, Parameters.create)
                .withBoolean("isToConsultation", isToConsultation)
                .navigation()
            callback.invoke()
            dismiss()
        }
    }

}
