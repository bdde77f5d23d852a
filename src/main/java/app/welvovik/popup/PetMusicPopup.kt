/*
 * Centered popup from popup_pet_music that records through SharedPreferencesUtils that it was
 * shown; tapping iv_dismiss closes it.
 */
package app.welvovik.popup

import android.content.Context
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.utils.SharedPreferencesUtils
import com.lxj.xpopup.core.CenterPopupView

class PetMusicPopup(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.popup_pet_music
    }

    override fun onCreate() {
        super.onCreate()
        // Written on creation, so the flag is stored even if dismiss is never tapped.
        SharedPreferencesUtils.putMusicIsShow(true)
        findViewById<ImageView>(R.id.iv_dismiss).setOnClickListener {
            dismiss()
        }
    }
}
