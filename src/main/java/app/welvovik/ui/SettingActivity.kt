/*
 * Builds the settings screen: most rows open another route through ARouter, some also record a
 * jump event with point, and the logout row shuts down music before leaving the session. Every
 * click goes through setDebounceClickListener. The disclaimer, privacy and agreement rows share
 * one webview route and differ only in the title resource and url extra. Logout calls
 * stopMusicPlaybackBeforeLogout first, so this activity is still alive to serve as the context for
 * the stop call and for stopService.
 */
package app.welvovik.ui

import android.content.Intent
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivitySettingBinding
import app.welvovik.petmusic.MusicService
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.GlobalMusicManager
import app.welvovik.utils.LogUtils
import app.welvovik.utils.PlaybackAction
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/home/setting/activity")
class SettingActivity : BaseBindingActivity<ActivitySettingBinding, BasePresenter>() {

    /**
     * This tracking name matches the second argument passed to point in the jump events below.
     */
    override fun getTrackPageName(): String = "Settings"

    override fun initView() {
    }

    override fun initListen() {
        // Back only finishes this screen and returns no result.
        binding.ivBack.setDebounceClickListener {finish()}

        //个人信息
        binding.tvMyInfo.setDebounceClickListener {
            ARouter.getInstance().build("/home/my_info/activity").navigation()
            point("jump","Settings","MyInfo")
        }

        //账号设置
        binding.tvAccountSetting.setDebounceClickListener {
            ARouter.getInstance().build("/home/account_setting/activity").navigation()
            point("jump","Settings","AccountManagement")
        }

        //免责声明
        binding.tvDisclaimer.setDebounceClickListener {
            // The three document rows open the same webview route. The page shown depends only on
            // the url extra, and the title comes from a string resource, so it follows the app
            // language.
            ARouter.getInstance().build("/home/webview/activity")
                .withString("title", getString(R.string.disclaimer))
                .withString("url", "https://www.petapp.example/newsem/#/pages/agreement/agreement?tyle=disclaimer").navigation()
        }

        binding.tvPrivacy.setDebounceClickListener {
            ARouter.getInstance().build("/home/webview/activity")
                .withString("title", getString(R.string.privacy))
                .withString("url", "https://www.petapp.example/newsem/#/pages/agreement/agreement").navigation()
        }

        binding.tvAgreement.setDebounceClickListener {
            ARouter.getInstance().build("/home/webview/activity")
                .withString("title", getString(R.string.agreement))
                .withString("url", "https://www.petapp.example/newsem/#/pages/agreement/agreement?tyle=user").navigation()
        }

        // Music is stopped before navigation so that no playback outlives the session that owned
        // it.
        binding.tvLoginOut.setDebounceClickListener {
            // 在退出登录前停止音乐播放
            stopMusicPlaybackBeforeLogout()
            
            // Login opens first, then every screen of the ended session finishes.
            ARouter.getInstance().build("/home/login/activity").navigation()
            ActivityManager.finishAllActivity()
        }

        //关于我们
        binding.tvAboutUs.setDebounceClickListener {
            ARouter.getInstance().build("/home/about_us/activity").navigation()
            point("jump", "Settings", "AboutUs")
        }

        //权限管理
        binding.tvPermissionManagement.setDebounceClickListener {
            // Like the document rows, this one records no point event.
            ARouter.getInstance().build("/home/permission_management/activity").navigation()
        }
    }

    override fun initData() {

    }

    /**
     * 在退出登录前停止音乐播放
     */
    private fun stopMusicPlaybackBeforeLogout() {
        // The outer catch keeps logout going: a failure here is only logged, and the caller still
        // opens login and finishes all activities. A throw from the query or stop steps skips the
        // service stop and the release below.
        try {
            LogUtils.d("SettingActivity", "退出登录前停止音乐播放")
            
            // 检查音乐是否正在播放
            val isPlaying = GlobalMusicManager.isPlaying()
            val currentMusic = GlobalMusicManager.getCurrentMusic()
            
            // Clearing runs only when both hold, so something must be playing and a current track
            // must exist. Otherwise the list and position stay as they are, but the service is
            // still stopped and the manager still released below.
            if (isPlaying && currentMusic != null) {
                LogUtils.d("SettingActivity", "检测到音乐正在播放: ${currentMusic.title}，开始停止播放")
                
                // 停止播放
                GlobalMusicManager.managePlayback(this, PlaybackAction.STOP)
                
                // 清理播放列表
                GlobalMusicManager.setMusicList(emptyList())
                // The flag and position are reset beside the emptied list, so the manager reads as
                // idle: not playing, no tracks, index 0.
                GlobalMusicManager.setPlaying(false)
                GlobalMusicManager.setCurrentSongPosition(0)
                
                LogUtils.d("SettingActivity", "音乐播放已停止，播放列表已清空")
            } else {
                LogUtils.d("SettingActivity", "当前没有音乐在播放，无需停止")
            }
            
            // 停止音乐播放服务
            try {
                // The service is stopped even when nothing was playing. It has its own try, so a
                // failure here does not block the release below.
                val intent = Intent(this, MusicService::class.java)
                stopService(intent)
                LogUtils.d("SettingActivity", "音乐服务已停止")
            } catch (e: Exception) {
                LogUtils.e("SettingActivity", "停止音乐服务失败: ${e.message}")
            }
            
            // 释放GlobalMusicManager资源
            try {
                // Release runs last, after the service stop, and has its own guard, so its failure
                // is only logged.
                GlobalMusicManager.release()
                LogUtils.d("SettingActivity", "GlobalMusicManager资源已释放")
            } catch (e: Exception) {
                LogUtils.e("SettingActivity", "释放GlobalMusicManager资源失败: ${e.message}")
            }
            
        } catch (e: Exception) {
            LogUtils.e("SettingActivity", "停止音乐播放失败: ${e.message}")
        }
    }

}
