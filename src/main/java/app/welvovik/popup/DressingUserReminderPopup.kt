/*
 * A centred reminder popup that writes two preference flags: putIsShowVision(true) as soon as it
 * is created and putIsDress(true) whenever it is dismissed. The add button is hidden when
 * isAddWecome is true; otherwise tapping it opens PetAssistantPopup on top of this one.
 */
package app.welvovik.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.CustomTextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

class DressingUserReminderPopup(context: Context, val isAddWecome: Boolean) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_dressing_user_reminder

    override fun onCreate() {
        super.onCreate()
        // The flag is stored at creation, before any user action, so it is already set even if the
        // popup is closed immediately.
        SharedPreferencesUtils.putIsShowVision(true)
        val addTextView: CustomTextView = findViewById(R.id.tv_add)
        val dismissView: ImageView = findViewById(R.id.iv_dismiss)

        if (isAddWecome){
            addTextView.visibility = View.GONE
        }else {
            addTextView.visibility = View.VISIBLE
        }
        dismissView.setOnClickListener {
            dismiss()
        }
        // This popup stays open underneath; only the new PetAssistantPopup is shown.
        addTextView.setOnClickListener {
            XPopup.Builder(context).navigationBarColor(context.getColor(R.color.black))
                .isLightStatusBar(true)
                .hasShadowBg(true)
                .asCustom(PetAssistantPopup(context)).show()

        }


    }

    /**
     * XPopup calls this after any dismissal, so putIsDress is recorded whether the close icon or
     * another path closed the popup.
     */
    override fun onDismiss() {
        super.onDismiss()
        LogUtils.e("onDismiss")
        SharedPreferencesUtils.putIsDress(true)
    }
}
