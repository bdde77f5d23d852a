/*
 * Settings screen with one switch for favourite-place markers. The switch starts from the stored
 * preference, and each toggle saves the new value at once and updates
 * currentFavoriteMarkersEnabled. Both the back arrow and the system back key finish with RESULT_OK
 * and return that value to the caller under "favorite_markers_enabled".
 */
package app.welvovik.ui.bluetooth

import android.app.Activity
import android.content.Intent

import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityTravelSettingBinding
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * description: 出行设置页面
 */
@Route(path = "/bluetooth/travel_setting/activity")
class TravelSettingActivity : BaseBindingActivity<ActivityTravelSettingBinding, BasePresenter>() {

    /**
     * Mirrors the switch. It is set from storage in initView and from the switch listener, and
     * finishWithResult reads it.
     */
    private var currentFavoriteMarkersEnabled: Boolean = false

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initView() {

        // 初始化喜爱地标记开关状态
        currentFavoriteMarkersEnabled = SharedPreferencesUtils.getFavoriteMarkersEnabled()
        binding.btnFavoriteTag.isChecked = currentFavoriteMarkersEnabled

        LogUtils.e("TravelSettingActivity: 喜爱地标记开关初始状态 = $currentFavoriteMarkersEnabled")
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finishWithResult()
        }

        // 监听开关状态变化
        binding.btnFavoriteTag.setOnCheckedChangeListener { _, isChecked ->
            LogUtils.e("TravelSettingActivity: 喜爱地标记开关状态改变 = $isChecked")
            // Keeps the returned value in step with what was just saved.
            currentFavoriteMarkersEnabled = isChecked

            // 保存状态到 SharedPreferences
            SharedPreferencesUtils.putFavoriteMarkersEnabled(isChecked)
        }
    }

    override fun initData() {

    }

    /**
     * 结束页面并返回结果
     */
    private fun finishWithResult() {
        val intent = Intent()
        // The caller gets the current value and RESULT_OK even if the switch was never touched.
        intent.putExtra("favorite_markers_enabled", currentFavoriteMarkersEnabled)

        LogUtils.e("TravelSettingActivity: 返回结果 - 喜爱地标记开关状态 = $currentFavoriteMarkersEnabled")

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 拦截系统返回键
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Sends system back through finishWithResult so the result is set on every exit. finish()
        // is called there instead of super.
        finishWithResult()
    }
}
