/*
 * Settings screen with three switches. Turning off the authorization switch, once confirmed in a
 * popup, opens the login route and calls ActivityManager.finishAllActivity. The voice broadcast
 * switch is stored in shared preferences. The audio switch mirrors the RECORD_AUDIO grant, and a
 * user toggle of it only opens the app's system settings page. updateAudioPermissionSwitch
 * re-reads the real grant in initView and on every onResume, guarded by updatingAudioSwitch so its
 * own writes don't reopen settings.
 */
package app.welvovik.ui

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityPermissionManagementBinding
import app.welvovik.popup.CloseAuthorizationPopup
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup

/**
 * 权限管理页面
 */
@Route(path = "/home/permission_management/activity")
class PermissionManagementActivity :
    BaseBindingActivity<ActivityPermissionManagementBinding, BasePresenter>() {

    companion object {
        private const val REQUEST_AUDIO_PERMISSION = 1001
    }

    /**
     * True only while updateAudioPermissionSwitch sets btnAudio, so the change listener can tell
     * code writes from user taps.
     */
    private var updatingAudioSwitch = false

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        // 默认显示开启
        binding.btnAuthorization.isChecked = true

        // Only turning the switch off acts; turning it back on, including the reset on cancel
        // below, does nothing here.
        binding.btnAuthorization.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                // 弹出关闭授权提示
                XPopup.Builder(this@PermissionManagementActivity)
                    .navigationBarColor(getColor(R.color.white))
                    .isLightStatusBar(true)
                    .hasShadowBg(true)
                    .asCustom(CloseAuthorizationPopup(this@PermissionManagementActivity) { clickLeft ->
                        if (clickLeft) {
                            // 确认关闭，跳转登录页
                            ARouter.getInstance().build("/home/login/activity").navigation()
                            ActivityManager.finishAllActivity()
                        } else {
                            // 取消关闭
                            binding.btnAuthorization.isChecked = true
                        }
                    }).show()
            }
        }

        // A toggle by the user only opens system settings. The real state is read back from the permission
        // in onResume.
        binding.btnAudio.setOnCheckedChangeListener { buttonView, isChecked ->
            if (updatingAudioSwitch) return@setOnCheckedChangeListener
            LogUtils.e("录音权限开关状态: $isChecked")
            // 开关不直接控制权限，只提供跳转设置的入口
            openSystemPermissionSettings()
        }
    }

    override fun initView() {
        // The initial value is set before the listener is attached, so loading it does not write
        // the preference back.
        binding.btnVoiceBroadcast.isChecked = SharedPreferencesUtils.getVoiceBroadcastSwitch()
        binding.btnVoiceBroadcast.setOnCheckedChangeListener { buttonView, isChecked ->
            LogUtils.e("语音广播开关状态: $isChecked")
            SharedPreferencesUtils.putVoiceBroadcastSwitch(isChecked)
        }
        // 初始化时更新录音权限开关状态
        updateAudioPermissionSwitch()
    }

    override fun onResume() {
        super.onResume()
        // 页面恢复时重新检查权限状态
        LogUtils.e("Activity恢复，重新检查录音权限状态")
        // Brings the switch back in line after the user returns from system settings, where the
        // grant may have changed.
        updateAudioPermissionSwitch()
    }

    /**
     * 跳转系统权限设置
     */
    private fun openSystemPermissionSettings() {
        try {
            // Opens this app's own details page in system settings, found by its package name.
            val intent = android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = android.net.Uri.fromParts("package", packageName, null)
                addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
            LogUtils.e("跳转到系统权限设置页面")
        } catch (e: Exception) {
            // Any failure to start the intent lands here. The audio switch then keeps the user's
            // toggled state until the next onResume re-reads the grant.
            LogUtils.e("跳转系统设置失败: ${e.message}")
            // 如果跳转失败，提示用户手动设置
            Toaster.show("无法打开系统设置")
        }
    }

    /**
     * 更新录音权限开关状态
     */
    private fun updateAudioPermissionSwitch() {
        val isGranted = XXPermissions.isGranted(this, "android.permission.RECORD_AUDIO")
        LogUtils.e("当前录音权限状态: $isGranted")
        // The listener runs synchronously inside the isChecked setter, so the flag is already set
        // when it fires. It fires only when the value actually changes.
        updatingAudioSwitch = true
        binding.btnAudio.isChecked = isGranted
        updatingAudioSwitch = false
    }
}
