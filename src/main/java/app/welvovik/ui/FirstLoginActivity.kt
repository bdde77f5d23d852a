/*
 * Shows a four-page first-run guide banner, then sends the user to the main screen. initView marks
 * the first run in preferences and builds a non-looping banner from getData. initListen watches
 * page changes so the last page shows the start button and hides the skip button. Both buttons
 * open the same route and close this screen.
 */
package app.welvovik.ui

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import app.welvovik.R
import app.welvovik.adapter.ImagePagerAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.FirstLoginBean
import app.welvovik.databinding.ActivityFirstLoginBinding
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/home/guide/activity")
class FirstLoginActivity :
    BaseBindingActivity<ActivityFirstLoginBinding, BasePresenter>() {

    /**
     * Each entry sets only its centre image. List order is page order, so the fourth item is the
     * page at position 3.
     */
    private fun getData(): MutableList<FirstLoginBean> {
        val bannerList: MutableList<FirstLoginBean> = ArrayList()

        val bannerOne = FirstLoginBean()
        val bannerTwo = FirstLoginBean()
        val bannerThree = FirstLoginBean()
        val bannerFour = FirstLoginBean()


        bannerOne.imageCenter = R.drawable.bg_first_login_center_one
        bannerTwo.imageCenter = R.drawable.bg_first_login_center_two
        bannerThree.imageCenter = R.drawable.bg_first_login_center_three
        bannerFour.imageCenter = R.drawable.bg_first_login_center_four

        bannerList.add(bannerOne)
        bannerList.add(bannerTwo)
        bannerList.add(bannerThree)
        bannerList.add(bannerFour)



        return bannerList
    }

    override fun initListen() {
        binding.banner.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position 3 is the last of the four zero-based pages, so the start button
                // replaces the skip button only there. Moving off that page swaps them back.
                if (position == 3) {
                    binding.tvExperienceSmartPetCare.visibility = View.VISIBLE
                    binding.tvJumpOver.visibility = View.GONE
                } else {
                    binding.tvExperienceSmartPetCare.visibility = View.GONE
                    binding.tvJumpOver.visibility = View.VISIBLE
                }
            }
        })

        binding.tvExperienceSmartPetCare.setDebounceClickListener {
            ARouter.getInstance()
                .build("/home/main/activity")
                .navigation()
            // Finishing after navigating removes the guide from the back stack, so pressing back
            // on the main screen does not return here.
            finish()
        }

        binding.tvJumpOver.setDebounceClickListener {
            ARouter.getInstance()
                .build("/home/main/activity")
                .navigation()
            finish()
        }


    }

    override val trackPageName: String
        get() = ""

    override fun initView() {
        // The flag is written as soon as the guide opens, before either button is pressed.
        SharedPreferencesUtils.putFirstRun(true)

        val bannerList = getData()

        // Indicator widths are converted from dp to pixels: 4 for the minimum and 12 for the
        // maximum, with a 6 dp gap. Below, they are passed as min, then max.
        val mIndicatorSliderWidthMax = getDp(dpValue = 12)
        val mIndicatorSliderWidthMin = getDp(dpValue = 4)
        val mIndicatorSliderGap = getDp(dpValue = 6)


        binding.banner.setIndicatorSliderGap(mIndicatorSliderGap)
            .setIndicatorView(binding.indicatorView)
            .setIndicatorStyle(4)
            .registerLifecycleObserver(lifecycle)
            .setIndicatorSlideMode(4)
            .setRoundCorner(resources.getDimensionPixelOffset(R.dimen.dp_12)) //设置圆角半径
            .setCanLoop(false)
            .setOnPageClickListener { v, position ->

            }
            .setAdapter(ImagePagerAdapter())
            .setIndicatorSliderWidth(
                mIndicatorSliderWidthMin,
                mIndicatorSliderWidthMax
            )
            .setIndicatorSliderColor(
                getColor(R.color.white_50), getColor(
                    R.color.white
                )
            )
            .create(bannerList)
    }

    override fun initData() {

    }
}
