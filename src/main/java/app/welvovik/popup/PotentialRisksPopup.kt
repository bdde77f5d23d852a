/*
 * Shows the given list of other diagnoses as a non-looping paged banner in a centered popup, with
 * each page built by PotentialRisksAdapter.
 */
package app.welvovik.popup

import android.content.Context
import app.welvovik.R
import app.welvovik.adapter.PotentialRisksAdapter
import app.welvovik.bean.OtherDiagnosis
import app.welvovik.databinding.PopupPotentialRisksBinding
import app.welvovik.utils.ScreenUtils
import app.welvovik.widget.getDp
import com.lxj.xpopup.core.CenterPopupView
import com.zhpan.bannerview.utils.BannerUtils

class PotentialRisksPopup(context: Context,val otherDiagnosisList: List<OtherDiagnosis>) : CenterPopupView(context) {

    /**
     * 返回自定义弹窗的布局
     */
    override fun getImplLayoutId(): Int {
        return R.layout.popup_potential_risks
    }

    /**
     * Lets the popup be as wide as the screen.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(context)
    }

    override fun onCreate() {
        super.onCreate()
        val binding = PopupPotentialRisksBinding.bind(popupImplView)

        // The banner is bound to the popup's lifecycle and uses binding.indicatorView as its
        // indicator; create hands it the list after all settings are applied.
        binding.banner.setIndicatorSliderGap(BannerUtils.dp2px(6f))
            .setIndicatorView(binding.indicatorView)
            .setIndicatorStyle(4)
            .registerLifecycleObserver(lifecycle)
            .setIndicatorSlideMode(4)
            .setRoundCorner(resources.getDimensionPixelOffset(R.dimen.dp_12))
            .setCanLoop(false)
            .setOnPageClickListener { _,_ ->

            }
            .setAdapter(PotentialRisksAdapter(context) {
                // Callback given to the adapter; running it closes this popup, while clicks on a
                // page itself do nothing.
                dismiss()
            })
            .setIndicatorSliderWidth(getDp(6), getDp(14))
            .setIndicatorSliderColor(context.getColor(R.color.white_60),context.getColor(R.color.white))
            .create(otherDiagnosisList)
    }
}
