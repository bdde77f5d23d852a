/*
 * Hosts the app's home screen: a three-page ViewPager2 driven by custom tab buttons, and a left
 * drawer listing rehabilitation sessions. On every resume it checks for a maintenance notice or
 * reward dot, runs the referral and first-use popup chain, and reloads pet, user and count data
 * through three activity-scoped view models. The drawer talks to RehabilitationSidebarViewModel in
 * both directions: clicks are emitted as actions, and its sidebarState flow is collected while the
 * activity is started to redraw the list, toasts, loading dialog and voice switch. A version check
 * runs once from initView and may open an update popup that starts a DownloadManager download. The
 * back key must be pressed twice within a second to close every activity.
 */
package app.welvovik

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.welvovik.adapter.AgentSidebarSessionAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.CurrentPageEvent
import app.welvovik.bean.FunHealthyEvent
import app.welvovik.bean.FunPlayPageEvent
import app.welvovik.bean.HasReferralBean
import app.welvovik.bean.HasRewardBean
import app.welvovik.bean.LoginOutEvent
import app.welvovik.bean.RefreshPetEvent
import app.welvovik.bean.VersionBean
import app.welvovik.bean.AppNoticeBean
import app.welvovik.databinding.ActivityMainBinding
import app.welvovik.fragment.FunFragment
import app.welvovik.fragment.HealthyFragment
import app.welvovik.fragment.RehabilitationScheduleFragment
import app.welvovik.popup.BaseCenterPopup
import app.welvovik.popup.BaseExitPopup
import app.welvovik.popup.FreeGrainCouponsPopup
import app.welvovik.popup.GiftsNewcomersPopup
import app.welvovik.popup.ServerMaintenancePopup
import app.welvovik.popup.VersionUpdatePopup
import app.welvovik.presenter.PetInfoViewModel
import app.welvovik.presenter.RehabilitationSidebarViewModel
import app.welvovik.presenter.UserCountViewModel
import app.welvovik.presenter.UserInfoViewModel
import app.welvovik.ui.assessment.HealthAssessmentActivity
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.BluetoothDeviceManager
import app.welvovik.utils.BluetoothServiceManager
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.sdk.android.push.popup.OnPushParseFailedListener
import com.alibaba.sdk.android.push.popup.PopupNotifyClick
import com.alibaba.sdk.android.push.popup.PopupNotifyClickListener
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.manager.DownloadManager
import com.baidu.mobads.action.BaiduAction
import com.drake.softinput.hideSoftInput
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import sing.top.newbie.guide.NewbieGuide
import sing.top.newbie.guide.model.GuidePage
import sing.top.newbie.guide.model.HighLight

/**
 * Registered under an ARouter route path, so the screen can be opened by path through ARouter
 * rather than by class.
 */
@Route(path = "/home/main/activity")
class MainActivity : BaseBindingActivity<ActivityMainBinding, BasePresenter>(), PopupNotifyClickListener,
    OnPushParseFailedListener {

    /**
     * Time in milliseconds of the last back press that showed the quit toast. It starts at 0, so
     * the first press always gives a gap far above one second and shows the toast.
     */
    private var exitTime = 0L

    /**
     * Holds the download manager built when the user confirms the update popup. It stays null
     * until then and is replaced if the popup is confirmed again.
     */
    private var manager: DownloadManager? = null

    /**
     * The three data view models are scoped to this activity through ViewModelProvider(this) and
     * created on first use. They are always reloaded together: on resume, on RefreshPetEvent and
     * after network recovery.
     */
    private val viewModel: PetInfoViewModel by lazy { ViewModelProvider(this)[PetInfoViewModel::class.java] }
    private val userInfoViewModel: UserInfoViewModel by lazy { ViewModelProvider(this)[UserInfoViewModel::class.java] }
    private val userCountViewModel: UserCountViewModel by lazy { ViewModelProvider(this)[UserCountViewModel::class.java] }

    /**
     * Internal rather than private, so other classes in the module that hold this activity reach
     * the same instance the drawer is bound to.
     */
    internal val sidebarViewModel: RehabilitationSidebarViewModel by lazy { ViewModelProvider(this)[RehabilitationSidebarViewModel::class.java] }


    /**
     * Page name returned to the base class for tracking. It is empty until initView sets it.
     */
    private var path: String = ""

    private val healthyFragment: HealthyFragment by lazy { HealthyFragment.newInstance() }

    /**
     * Push popup-click helper with this activity as its listener. initView feeds it the launch
     * intent and onNewIntent feeds it later intents. It reports back through onSysNoticeOpened,
     * onNotPushData and onParseFailed.
     */
    private val mPopupNotifyClick = PopupNotifyClick(this)

    /**
     * Shared singleton from getInstance. The activity only registers a connection-status callback
     * on it.
     */
    private val bluetoothDeviceManager: BluetoothDeviceManager by lazy { BluetoothDeviceManager.getInstance() }

    private val deviceDisconnected by lazy {
        BaseExitPopup(
            this@MainActivity,
            "设备已断开",
            "设备断开时间:"+ TimeUtils.getCurrentDateTimeFormatted(),
            getString(R.string.cancel),
            getString(R.string.confirm),
            {
                ARouter.getInstance().build("/home/main/activity").navigation()
                ActivityManager.finishActivity(HealthAssessmentActivity::class.java)
                finish()
            },
            {

            }
        )
    }


    /**
     * Built once and reused, so the isShow checks in onResume and the helpers can see an already
     * open copy and avoid stacking a second one. A true result records acceptance, after which
     * getFirstAssessment is true and every caller stops offering the popup.
     */
    private val importantReminderPopup by lazy {
        BaseCenterPopup(
            this@MainActivity,
            getString(R.string.important_tips),
            getString(R.string.important_content),
            getString(R.string.disagree),
            getString(R.string.known),
            callback = { result ->
                if (result) {
                    // 用户同意提示，更新SharedPreferences
                    SharedPreferencesUtils.putFirstAssessment(true)
                }
            }
        )
    }

    /**
     * Download listener passed to each DownloadManager built in downloadApK. Every callback only
     * writes to the log, so start, progress, failure, completion and cancel change nothing on
     * screen from here.
     */
    private val listenerAdapter: OnDownloadListenerAdapter = object : VersionDownloadListener() {
        /**
         * 下载进度
         *
         * @param max        最大值
         * @param progress   当前进度
         * @param speed      当前下载速度：KB/s
         * @param percent    当前下载进度百分比
         */
        override fun downloading(max: Int, progress: Int, speed: Int, percent: Int) {
            LogUtils.e("下载进度1:$percent")
        }

        /**
         * 下载失败
         *
         * @param e 失败时抛出的异常
         */
        override fun error(e: Throwable) {
            LogUtils.e(e.message)
            LogUtils.e("下载失败")
        }

        /**
         * 下载开始
         */
        override fun start() {
            LogUtils.e("开始")
        }

        /**
         * 下载完成
         *
         * @param file 最终下载好的文件
         */
        override fun done(file: File) {
            LogUtils.e("下载完成")
        }

        /**
         * 取消下载
         */
        override fun cancel(e: Throwable?) {
            LogUtils.e("下载取消")
        }
    }

    /**
     * Supplies the three pages by index: 0 schedule, 1 healthy, 2 fun. The same indices are
     * hard-coded in the tab buttons, the page events, updateMainTabButtons, updateMoreIcon and
     * updateTabIndicator, so changing the order means changing all of them. FragmentStateAdapter
     * calls createFragment when it needs a page, and each call returns a new instance.
     */
    inner class MainPagerAdapter : FragmentStateAdapter(this) {
        override fun getItemCount(): Int {
            // Must agree with the positions handled in createFragment. Any position other than 0
            // or 1 falls through to FunFragment.
            return 3
        }

        override fun createFragment(position: Int): BaseBindingFragment<*, *> {
            return when (position) {
                0 -> RehabilitationScheduleFragment.newInstance()

                1 -> HealthyFragment.newInstance()

                2 -> FunFragment.newInstance()

                else -> FunFragment.newInstance()
            }
        }
    }

    /**
     * Shows the update popup, which can't be closed by back or by an outside touch. The isForce
     * flag is passed on to the popup. The download is built and started only inside the popup's
     * callback, so nothing is fetched until that callback runs.
     */
    private fun downloadApK(content: String, versionName: String, url: String, apkName: String, isForce: Boolean) {
        XPopup.Builder(this)
            .navigationBarColor(getColor(R.color.black))
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(
                VersionUpdatePopup(content, versionName, isForce, this) {
                    // Configures the download with the server URL and the file name taken from the
                    // URL's last path segment. The library's own toast about a newer version is
                    // turned off, and progress goes to listenerAdapter.
                    val builder = DownloadManager.Builder(this).apply {
                        apkUrl(url)
                        apkName(apkName)
                        showNewerToast(false)
                        smallIcon(R.mipmap.ic_launcher)
                        onDownloadListener(listenerAdapter)
                    }
                    // The manager is kept in a field before download() starts the transfer. Its
                    // outcome arrives only through listenerAdapter.
                    manager = builder.build()
                    manager!!.download()
                }
            ).show()
    }

    /**
     * Two-press exit. Example: with exitTime 0, a press at 5000 ms gives 5000 > 1000, so the toast
     * shows and exitTime becomes 5000. A press at 5600 ms gives 600, which is not above 1000, so
     * ActivityManager finishes all activities.
     */
    private fun exitApp() {
        ///判断当前时间距离上次点击的间隔，是否大于1秒
        if ((System.currentTimeMillis() - exitTime) > 1000) {
            Toaster.show(getString(R.string.common_quit_app_tips))
            exitTime = System.currentTimeMillis()
        } else {
            ///退出所有页面
            ActivityManager.finishAllActivity()
            Runtime.getRuntime().gc()
        }
    }

    /**
     * Runs on every resume. It fetches the app notice and, if the response parses with success
     * true and is_open equal to 1, shows a maintenance popup that can't be dismissed by back or by
     * an outside touch. In that case the reward check is skipped. Any other parsed response, or a
     * failed request, goes on to hasReward. If the body parses to null, neither path runs.
     */
    private  fun getAppNotification() {
        lifecycleScope.launch {
            OkhttpUtils().basicGet(Url.app_notice)
                .onSuccess {
                    val item = GsonUtils.fromJson(it, AppNoticeBean::class.java)
                    item?.let {
                        // Here it is the parsed bean, so success and data.is_open must both hold.
                        // A success with is_open 0 falls to the reward check.
                        if (it.success && item.data.is_open == 1) {
                            XPopup.Builder(this@MainActivity)
                                .navigationBarColor(getColor(R.color.white))
                                .dismissOnBackPressed(false)
                                .isLightStatusBar(true)
                                .dismissOnTouchOutside(false)
                                .hasShadowBg(true)
                                .asCustom(ServerMaintenancePopup(this@MainActivity, item.data.content))
                                .show()
                        }else{
                            // The reward dot is refreshed only when no maintenance popup is shown.
                            hasReward()
                        }
                    }
                }.onFailure {
                    LogUtils.e("获取通知失败: ${it.message}")
                    LogUtils.e("获取通知失败:$it")
                    // A failed notice request still refreshes the message dot.
                    hasReward()
                }
        }
    }

    /**
     * 显示新手专享弹窗或跳转邀请好友页
     */

    private fun showGiftsOrInviteFriends(referralBean: HasReferralBean.Data, context: MainActivity) {
        // A has_referral of 0 shows the newcomer gift popup, whose callback then shows the
        // invite-friends guide. Any other value goes straight to the invite-friends page by route.
        // This is reached from the first callback of the coupon popup in hasReferral.
        if (referralBean.has_referral == 0) {
            XPopup.Builder(context).navigationBarColor(context.getColor(R.color.white))
                .isLightStatusBar(true)
                .autoOpenSoftInput(false)
                .autoFocusEditText(false)
                .dismissOnTouchOutside(false).hasShadowBg(true)
                .asCustom(GiftsNewcomersPopup(context) {
                    showInviteFriendsGuide(context)
                }).show()
        } else {
            ARouter.getInstance().build("/food/invite_friends/activity").navigation()
        }
    }

    /**
     * 邀请好友引导
     * 显示邀请好友引导页
     */
    private fun showInviteFriendsGuide(context: MainActivity) {

        LogUtils.e("稍后再说")

        // Highlights the personal-center icon with a circle and padding 20 over a custom layout.
        // setShowCounts(1) with the activity class name as label limits this guide to one showing
        // under that label, and showInviteFriendsGuideAfterPopup uses the same label.
        NewbieGuide.with(context)
            .setShowCounts(1)
            .setLabel(MainActivity::class.java.name)
            .addGuidePage( // 第一个引导：邀请好友功能
                GuidePage.newInstance()
                    .addHighLight(context.binding.ivPersonalCenter, HighLight.Shape.CIRCLE, 20)
                    .setLayoutRes(R.layout.view_guide_invite_friends) // 自定义引导布局
            )
            .show()
    }


    /**
     * 显示重要提示弹窗
     */
    private fun showImportantReminderIfNeeded(context: MainActivity) {
        // Shows the shared reminder popup only while acceptance is unrecorded and that same
        // instance is not already on screen. Touching outside does not close it.
        if (SharedPreferencesUtils.getFirstAssessment().not() && !context.importantReminderPopup.isShow) {
            XPopup.Builder(context).navigationBarColor(context.getColor(R.color.white))
                .dismissOnTouchOutside(false).asCustom(context.importantReminderPopup).show()
        }
    }

    /**
     * 显示邀请好友新手引导
     */
    private fun showInviteFriendsGuideAfterPopup(context: MainActivity) {
        LogUtils.e("稍后再说")

        // Builds the same guide under the same label as showInviteFriendsGuide, so a showing from
        // either path counts against the single allowed showing.
        NewbieGuide.with(context)
            .setShowCounts(1)
            .setLabel(MainActivity::class.java.name)
            .addGuidePage( // 第一个引导：邀请好友功能
                GuidePage.newInstance()
                    .addHighLight(context.binding.ivPersonalCenter, HighLight.Shape.CIRCLE, 20)
                    .setLayoutRes(R.layout.view_guide_invite_friends) // 自定义引导布局
            )
            .show()
    }

    /**
     * 检查是否有推荐关系
     * 如果没有推荐关系并且未显示过新手专享弹窗 则显示 "新人专享"弹窗+"邀请好友引导"
     */
    private  fun hasReferral() {
        // Only called from onResume when logged in. When getIsInviteFriendsPopup is true, the gift
        // popup appears only if has_referral is 0 and the gift popup flag is not yet set, and its
        // callback leads to the invite guide. When false, the coupon popup appears instead. Its
        // first callback routes through showGiftsOrInviteFriends and its second through
        // showImportantReminderIfNeeded.
        lifecycleScope.launch {
            OkhttpUtils().get(Url.has_referral)
                .onSuccess {
                    LogUtils.e("检查是否有推荐关系:" + it)
                    val item = GsonUtils.fromJson(it, HasReferralBean::class.java)
                    // A null bean or null data shows nothing, and a failed request only logs, so
                    // no popup appears on this path in either case.
                    item?.let { referral ->
                        referral.data?.let { data ->
                            if (SharedPreferencesUtils.getIsInviteFriendsPopup()) { //是否显示过
                                if (data.has_referral == 0 && !SharedPreferencesUtils.getIsShowGiftsNewcomersPopup()) {
                                    XPopup.Builder(this@MainActivity)
                                        .navigationBarColor(this@MainActivity.getColor(R.color.white))
                                        .isLightStatusBar(true)
                                        .autoOpenSoftInput(false)
                                        .autoFocusEditText(false)
                                        .dismissOnTouchOutside(false).hasShadowBg(true)
                                        .asCustom(
                                            GiftsNewcomersPopup(this@MainActivity) {
                                                showInviteFriendsGuideAfterPopup(this@MainActivity)
                                            }
                                        ).show()
                                }
                            } else {   //首次进来
                                // Coupon popup slides in from the top, can't be dragged and uses a
                                // darker shadow. The same look is used for logged-out users in
                                // onResume, but the callbacks differ there.
                                XPopup.Builder(this@MainActivity)
                                    .popupAnimation(PopupAnimation.TranslateFromTop)
                                    .enableDrag(false)
                                    .navigationBarColor(this@MainActivity.getColor(R.color.black))
                                    .isLightStatusBar(true)
                                    .shadowBgColor(getColor(R.color.black_80))
                                    .asCustom(
                                        FreeGrainCouponsPopup(
                                            this@MainActivity,
                                            {
                                                showGiftsOrInviteFriends(data, this@MainActivity)
                                            },
                                            {
                                                showImportantReminderIfNeeded(this@MainActivity)
                                            }
                                        )
                                    )
                                    .show()

                            }
                        }

                    }
                }.onFailure {
                    LogUtils.e("检查是否有推荐关系:" + it)

                }
        }
    }

    /**
     * 检查是否有可领取奖励
     */
    private  fun hasReward() {
        // Sets the message dot from the reward endpoint. It is visible only when the response
        // parses, success is true and has_reward is true. A null parse hides it. A request failure
        // only logs and leaves the dot as it was.
        lifecycleScope.launch {
            OkhttpUtils().get(Url.has_reward)
                .onSuccess {
                    val item = GsonUtils.fromJson(it, HasRewardBean::class.java)
                    item?.let { _ ->
                        LogUtils.e("检查奖励状态" + it)
                        // Comparing with == true treats null data or a null has_reward as no
                        // reward. For example, data with has_reward null gives GONE.
                        binding.svMessageDot.visibility =
                            if (item.success && item.data?.has_reward == true) View.VISIBLE else View.GONE
                    } ?: run {
                        binding.svMessageDot.visibility = View.GONE
                    }
                }.onFailure {
                    LogUtils.e("检查是否有可领取奖励: ${it.message}")
                }
        }
    }

    /**
     * Registers a connection callback under this class's name. A connection starts the Bluetooth
     * foreground service through the wrapper that logs failures. A disconnection only logs.
     */
    private fun initBluetoothDeviceManager() {
        // 设置设备连接状态回调
        bluetoothDeviceManager.setConnectionStatusCallback(
            MainActivity::class.java.name
        ) { isConnected, deviceName ->
            LogUtils.d("蓝牙连接状态变化: 已连接=$isConnected, 设备名称=$deviceName")
            if (isConnected) {
                LogUtils.d("设备连接成功: $deviceName")
                // 设备连接成功，启动前台服务
                startBluetoothForegroundService()
            } else {
                // 设备断开连接
                LogUtils.e("设备断开连接: $deviceName")
            }

        }
    }

    /**
     * Wires the drawer's session list, the edit and batch-delete mode, the new-conversation
     * button, the voice switch, item clicks and the collection of sidebarState. Call it once from
     * initView, because every call adds another drawer listener and another state collector.
     */
    private fun initRehabilitationSidebar() {
        val mainActivity = this@MainActivity
        val adapter = AgentSidebarSessionAdapter(22)
        binding.rehabilitationSidebar.sidebarSessionRecyclerView.layoutManager =
            LinearLayoutManager(this)
        binding.rehabilitationSidebar.sidebarSessionRecyclerView.adapter = adapter

        // Locked closed, so the user can't swipe the drawer open. It opens only through code, such
        // as the OpenDrawer request from the more button.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                // Every opening is reported to the view model as DrawerOpened.
                sidebarViewModel.emitAction(RehabilitationSidebarViewModel.SidebarAction.DrawerOpened)
            }
        })
        // Opens and closes the drawer on the view model's requests and keeps the list in step.
        SidebarFlowLauncher(mainActivity, adapter, binding.rehabilitationSidebar).launch(lifecycleScope)

        // Edit-mode flag shared by the edit toggle, the batch-delete callback and the item click
        // listener. Each closure reads and writes this same captured variable, which is why
        // deletion resets it to false.
        var isEditing = false

        // Entering edit mode removes the edit icon, hides the voice switch and the
        // new-conversation row, shows the delete bar and resets its count to 0. Leaving restores
        // those views and clears the selection. setEditStatus runs last, so the adapter always
        // ends in the mode just chosen.
        binding.rehabilitationSidebar.tvEdit.setOnClickListener {
            isEditing = !isEditing
            if (isEditing) {
                binding.rehabilitationSidebar.tvEdit.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    0
                )
                binding.rehabilitationSidebar.cbVoice.visibility = View.GONE
                binding.rehabilitationSidebar.tvEdit.text = getString(R.string.cancel)
                binding.rehabilitationSidebar.tvEdit.setTextColor(getColor(R.color.color_151515))
                binding.rehabilitationSidebar.linNewConversation.visibility = View.GONE
                binding.rehabilitationSidebar.layoutEdit.visibility = View.VISIBLE
                binding.rehabilitationSidebar.tvDeleteSize.text =
                    getString(R.string.delete_size, "0")
            } else {
                binding.rehabilitationSidebar.tvEdit.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.icon_edite,
                    0,
                    0,
                    0
                )
                binding.rehabilitationSidebar.cbVoice.visibility = View.VISIBLE
                binding.rehabilitationSidebar.tvEdit.text = getString(R.string.edit)
                binding.rehabilitationSidebar.tvEdit.setTextColor(getColor(R.color.color_696974))
                binding.rehabilitationSidebar.linNewConversation.visibility = View.VISIBLE
                binding.rehabilitationSidebar.layoutEdit.visibility = View.GONE
                // Clearing on exit means a later entry starts with nothing selected, matching the
                // 0 count written on entry.
                adapter.clearSelection()
            }
            adapter.setEditStatus(isEditing)
        }

        // Local helper that opens the delete confirmation. isDestroyOnDismiss(true) makes each
        // call build a fresh popup. The cancel action does nothing.
        fun showBatchDeleteDialog() {
            val builder = XPopup.Builder(mainActivity)
            builder.navigationBarColor(mainActivity.getColor(R.color.white))
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    BaseExitPopup(
                        mainActivity, mainActivity.getString(R.string.confirm_deletion),
                        mainActivity.getString(R.string.confirm_deletion_content),
                        mainActivity.getString(R.string.cancel), mainActivity.getString(R.string.delete),
                        {},
                        deleteSessions@{
                            LogUtils.e("执行删除")
                            // Selection is kept as string ids, so rows are matched by converting
                            // each row id to a string. Example: selected "5" and "9" with rows 5
                            // and 7 keeps only row 5, giving reportIds [5] and a body of
                            // {"report_ids":[5]}. Each empty result stops before any request is
                            // sent.
                            val selectedIds = adapter.getSelectedIds()
                            if (selectedIds.isEmpty()) return@deleteSessions
                            val sessionsToDelete = adapter.data.filter { it.id.toString() in selectedIds }
                            if (sessionsToDelete.isEmpty()) return@deleteSessions
                            val reportIds = sessionsToDelete.map { it.id }
                            if (reportIds.isEmpty()) return@deleteSessions
                            val reportIdsArray = JSONArray(reportIds)
                            val requestBody = JSONObject().apply { put("report_ids", reportIdsArray) }
                            val currentSessionId = sidebarViewModel.sidebarState.value.currentSessionId
                            val isDeletingCurrent = sessionsToDelete.any { it.session_id == currentSessionId }

                            // deleteSessionsSync suspends in this coroutine. Once it returns, the
                            // rows are removed locally and edit mode is reset whatever the result.
                            // Only the toast depends on success or failure.
                            mainActivity.lifecycleScope.launch {
                                val res = sidebarViewModel.deleteSessionsSync(requestBody)
                                adapter.removeSessions(reportIds)
                                adapter.clearSelection()
                                isEditing = false
                                // Resets the same views as leaving edit mode through the edit
                                // button. Keep both lists of view changes in step when adding
                                // views to the edit bar.
                                binding.rehabilitationSidebar.tvDeleteSize.text = mainActivity.getString(R.string.delete_size, "0")
                                adapter.setEditStatus(false)
                                binding.rehabilitationSidebar.cbVoice.visibility = View.VISIBLE
                                binding.rehabilitationSidebar.tvEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_edite, 0, 0, 0)
                                binding.rehabilitationSidebar.tvEdit.text = mainActivity.getString(R.string.edit)
                                binding.rehabilitationSidebar.tvEdit.setTextColor(mainActivity.getColor(R.color.color_696974))
                                binding.rehabilitationSidebar.linNewConversation.visibility = View.VISIBLE
                                binding.rehabilitationSidebar.layoutEdit.visibility = View.GONE
                                // Lets the view model drop its own record of the selection after
                                // the batch removal.
                                sidebarViewModel.emitAction(RehabilitationSidebarViewModel.SidebarAction.ClearSelectionAfterBatchDelete)
                                if (res.isFailure) Toaster.show(res.exceptionOrNull()?.message ?: "置顶失败") else Toaster.show("置顶成功")
                            }
                        }
                    )
                ).show()
        }

        // Clears the adapter's highlighted session, asks the view model for a new conversation,
        // closes the drawer and animates to the schedule page. The debounced listener keeps a
        // quick double tap from sending two requests.
        binding.rehabilitationSidebar.linNewConversation.setDebounceClickListener {
            adapter.setCurrentId("")
            sidebarViewModel.emitAction(RehabilitationSidebarViewModel.SidebarAction.StartNewConversation)
            binding.drawerLayout.closeDrawer(Gravity.START)
            binding.viewPager.setCurrentItem(0, true)
        }

        // Keeps the delete count label equal to the adapter's selection size on every change.
        adapter.setOnSelectionChanged { size ->
            binding.rehabilitationSidebar.tvDeleteSize.text =
                getString(R.string.delete_size, size.toString())
        }

        // Selects every row and, if any exist, opens the delete confirmation straight away. With
        // an empty list only the label changes, to 0.
        binding.rehabilitationSidebar.tvClearAll.setOnClickListener {
            adapter.selectAll()
            val selectedSize = adapter.getSelectedIds().size
            binding.rehabilitationSidebar.tvDeleteSize.text =
                getString(R.string.delete_size, selectedSize.toString())
            if (selectedSize > 0) showBatchDeleteDialog()
        }

        // Opens the confirmation whatever the count. With nothing selected, the confirm action
        // returns at its first empty check.
        binding.rehabilitationSidebar.tvDeleteSize.setOnClickListener {
            showBatchDeleteDialog()
        }

        // The stored value is set before the change listener is attached, so restoring it neither
        // toasts nor emits an action.
        binding.rehabilitationSidebar.cbVoice.isChecked = SharedPreferencesUtils.getVoiceBroadcastSwitch()
        // Also fires when the state collector changes isChecked from code, which is why that sync
        // only writes when the value differs.
        binding.rehabilitationSidebar.cbVoice.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) Toaster.show("语音播报开启") else Toaster.show("语音播报关闭")
            sidebarViewModel.emitAction(RehabilitationSidebarViewModel.SidebarAction.ToggleVoiceBroadcast(isChecked))
        }

        // Only these three child views report clicks. getOrNull drops a position that no longer
        // exists in the adapter's data.
        adapter.addChildClickViewIds(R.id.iv_delete, R.id.layout_info, R.id.tv_title)
        adapter.setOnItemChildClickListener { _, view, position ->
            val session = adapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                // The delete icon removes a single session through the view model at once, with no
                // confirmation, in both normal and edit mode.
                R.id.iv_delete -> sidebarViewModel.emitAction(RehabilitationSidebarViewModel.SidebarAction.DeleteSession(session.id.toString()))
                R.id.layout_info, R.id.tv_title -> {
                    // In edit mode a tap toggles the row's selection. Otherwise the drawer closes,
                    // the session is selected in the view model and the pager moves to the
                    // schedule page.
                    if (isEditing) {
                        adapter.toggleSelection(session.id.toString())
                    } else {
                        binding.drawerLayout.closeDrawer(Gravity.START)
                        sidebarViewModel.emitAction(RehabilitationSidebarViewModel.SidebarAction.SelectSession(session))
                        binding.viewPager.setCurrentItem(0, true)
                    }
                }
            }
        }

        // repeatOnLifecycle runs this block while the activity is at least STARTED, cancels it on
        // stop and restarts it on the next start, so no drawer views are touched while stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Always marks the current session. Empty replaces the list with a new empty one,
                // Content replaces it with the state's sessions, and Loading and Error leave the
                // list as it is.
                fun applyState(state: RehabilitationSidebarViewModel.SidebarState) {
                    adapter.setCurrentId(state.currentSessionId)
                    when (state.listState) {
                        RehabilitationSidebarViewModel.ListState.Empty -> {
                            adapter.setNewInstance(mutableListOf())
                            binding.rehabilitationSidebar.sidebarSessionRecyclerView.show()
                            binding.rehabilitationSidebar.layoutEmpty.hide()
                        }
                        RehabilitationSidebarViewModel.ListState.Content -> {
                            adapter.setList(state.sessions)
                            binding.rehabilitationSidebar.sidebarSessionRecyclerView.show()
                            binding.rehabilitationSidebar.layoutEmpty.hide()
                        }
                        RehabilitationSidebarViewModel.ListState.Loading,
                        RehabilitationSidebarViewModel.ListState.Error -> Unit
                    }
                }

                // Applies the current snapshot right away, so the list is filled as soon as
                // collection starts.
                applyState(sidebarViewModel.sidebarState.value)
                sidebarViewModel.sidebarState.collect { state ->
                    applyState(state)
                    // The toast, scroll-to-top and close-drawer flags are acted on whenever an
                    // emitted state carries them. Only the error is acknowledged back, through
                    // onErrorShown.
                    if (state.toastResId != null) {
                        Toaster.show(state.toastResId)
                    }
                    if (state.recyclerScrollToTop) {
                        binding.rehabilitationSidebar.sidebarSessionRecyclerView.scrollToPosition(0)
                    }
                    if (state.closeDrawerOnConversationStart) {
                        binding.drawerLayout.closeDrawer(Gravity.START)
                    }
                    // Every emitted state drives the base class loading dialog: shown while
                    // isLoading is true, dismissed otherwise.
                    if (state.isLoading) {
                        showDialog()
                    } else {
                        dismissDialog()
                    }
                    if (state.error != null) {
                        Toaster.show(state.error)
                        sidebarViewModel.onErrorShown()
                    }
                    // A null value means the view model has no opinion, so the switch is left
                    // alone. The value is written only when it differs, which keeps the change
                    // listener from firing for a value it already shows.
                    if (state.voiceBroadcastEnabled != null &&
                        binding.rehabilitationSidebar.cbVoice.isChecked != state.voiceBroadcastEnabled
                    ) {
                        binding.rehabilitationSidebar.cbVoice.isChecked = state.voiceBroadcastEnabled
                    }
                }
            }
        }
    }

    /**
     * A tab's color and size depend only on whether it is selected. The palette is chosen by the
     * caller.
     */
    private fun applyTabStyle(
        selectedColor: Int,
        unselectedColor: Int,
        selectedTextSize: Float,
        unselectedTextSize: Float,
        tabView: CustomTextView,
        isSelected: Boolean
    ) {
        tabView.setTextColor(if (isSelected) selectedColor else unselectedColor)
        tabView.setTextSize(if (isSelected) selectedTextSize else unselectedTextSize)
    }

    /**
     * Restyles all three tabs, the top-right icons and the indicators for the given page. On page
     * 2 the selected and unselected colors are both white, so only size marks the active tab
     * there. Example: page 1 gives the fun tab 24f in color_151515 and the other two tabs 16f in
     * color_696974.
     */
    private fun updateMainTabButtons(page: Int) {
        val selectedColor: Int
        val unselectedColor: Int
        val isBackgroundWhite = page == 2
        if (isBackgroundWhite) {
            selectedColor = getColor(R.color.white)
            unselectedColor = getColor(R.color.white)
        } else {
            selectedColor = getColor(R.color.color_151515)
            unselectedColor = getColor(R.color.color_696974)
        }

        val selectedTextSize = 24f
        val unselectedTextSize = 16f

        applyTabStyle(selectedColor, unselectedColor, selectedTextSize, unselectedTextSize, binding.btnTabHome, page == 0)
        applyTabStyle(selectedColor, unselectedColor, selectedTextSize, unselectedTextSize, binding.btnTabFun, page == 1)
        applyTabStyle(selectedColor, unselectedColor, selectedTextSize, unselectedTextSize, binding.btnTabPlay, page == 2)
        updateMoreIcon(page)
        updateTabIndicator(page)
    }
    /**
     * Page 2 switches the menu and personal-center icons to their white variants. Every other page
     * uses the default ones.
     */
    private fun updateMoreIcon(selectedPage: Int) {
        binding.ivMore.setImageResource(
            if (selectedPage == 2) R.drawable.home_menu_white else R.drawable.home_menu
        )
        binding.ivPersonalCenter.setImageResource(
            if (selectedPage == 2) R.drawable.personal_center_white else R.drawable.personal_center
        )
    }
    /**
     * Only the selected page's indicator is visible. The others are INVISIBLE rather than GONE, so
     * they keep their space and the tab row doesn't shift. Each indicator's drawable is reset on
     * every call.
     */
    private fun updateTabIndicator(selectedPage: Int) {
        val showHomeIndicator = selectedPage == 0
        val showFunIndicator = selectedPage == 1
        val showPlayIndicator = selectedPage == 2
        binding.ivTabIndicatorHome.visibility = if (showHomeIndicator) View.VISIBLE else View.INVISIBLE
        binding.ivTabIndicatorFun.visibility = if (showFunIndicator) View.VISIBLE else View.INVISIBLE
        binding.ivTabIndicatorPlay.visibility = if (showPlayIndicator) View.VISIBLE else View.INVISIBLE
        binding.ivTabIndicatorHome.setBackgroundResource(R.drawable.homepage_subscript)
        binding.ivTabIndicatorFun.setBackgroundResource(R.drawable.homepage_subscript_blue)
        binding.ivTabIndicatorPlay.setBackgroundResource(R.drawable.homepage_subscript_white)
    }

    /**
     * Called once from initView. When the preference allows it, the latest version is fetched and
     * compared with the installed version code. Below min_version the update is forced, below
     * version it is optional, and otherwise nothing is shown. Example: installed 105, minimum 100
     * and latest 110 gives the optional popup. Missing numbers default to 0, so neither branch can
     * fire for them.
     */
    private fun versionUpload() {
        // 1. 在请求最新版本之前，先检查一下该版本号的弹窗是否还需要显示
        if (!SharedPreferencesUtils.shouldShowVersionUpdate()) {
            LogUtils.e("用户今天点击过稍后再说，当天不再显示版本更新弹窗")
            return // 如果不需要显示，则直接返回，不执行后续的网络请求和弹窗逻辑
        }
        lifecycleScope.launch {
            val params = mapOf("platform" to "2")
            
            OkhttpUtils().basicGet(Url.version, params)
                .onSuccess {
                    LogUtils.e("版本更新返回值:\$")
                    val data = GsonUtils.fromJson(it, VersionBean::class.java)
                    data?.let {data ->
                        if (data.success){
                            val latestVersionCode = data.data?.version?:0L
                            val currentVersionCode = getAppVersion(this@MainActivity)
                            val minVersionCode = data.data?.min_version?:0L
                            val downloadUrl = data.data?.store_url?:""
                            val content = data.data?.upgrade_content ?: ""
                            val versionName = data.data?.version_name?:""
                            // The file name is the text after the last slash. A URL without a
                            // slash gives lastIndexOf -1, so the whole string is used. A missing
                            // URL gives an empty name.
                            val apkName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1)
                            when {
                                currentVersionCode < minVersionCode -> {
                                    //强制更新
                                    downloadApK(content, versionName, downloadUrl, apkName, true)
                                }
                                currentVersionCode < latestVersionCode -> {
                                    //提示更新
                                    downloadApK(content, versionName, downloadUrl, apkName, false)
                                }
                                else -> {
                                    //无需更新
                                    LogUtils.e("不需要更新")
                                }
                            }
                        }
                    }
                }
                .onFailure {
                    LogUtils.e("版本更新获取失败:${it.message}")
                }
        }
    }


    /**
     * After the base class hides its offline popup, the same three loads as on resume are
     * repeated, so data missed while offline is fetched again.
     */
    override fun dismissNetworkPopup() {
        super.dismissNetworkPopup()
        LogUtils.d("断网重连")
        viewModel.getPetInfo()
        userInfoViewModel.getUserInfo()
        userCountViewModel.getUserCount()
    }

    /**
     * Reads this package's own version code: longVersionCode from API 28 (P) on, and the int
     * versionCode widened to Long before that. The result is compared with the server's
     * min_version and version.
     */
    fun getAppVersion(context: Context): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode
        } else {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toLong()
        }
    }

    /**
     * Returns an empty string until initView has run.
     */
    override fun getTrackPageName(): String {
        return path
    }

    /**
     * Installs the pager adapter, then styles the tabs for the current item, which is 0 right
     * after the adapter is set.
     */
    override fun initData() {
        binding.viewPager.adapter = MainPagerAdapter()

        // 预加载所有页面
        binding.viewPager.offscreenPageLimit = 3

        updateMainTabButtons(binding.viewPager.currentItem)
    }

    @SuppressLint("AutoDispose", "CheckResult")
    override fun initListen() {
        // Each event stream is tied to this activity's lifecycle through bindToLifecycle and
        // delivered on the main thread, because the handlers touch views and view models. A
        // refresh event repeats the same three loads as onResume.
        EventBus.getFlowable(RefreshPetEvent::class.java)
            .bindToLifecycle(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                LogUtils.e("收到刷新")
                viewModel.getPetInfo() // 获取专属宠物数据
                userInfoViewModel.getUserInfo() // 获取用户信息 经验
                userCountViewModel.getUserCount() // 获取用户统计
            }

        EventBus.getFlowable(LoginOutEvent::class.java)
            .bindToLifecycle(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {

            }

        // Page events map onto pager indices: CurrentPageEvent goes to 0, FunPlayPageEvent to 2
        // and FunHealthyEvent to 1. Page styling then follows from the page-change callback.
        EventBus.getFlowable(CurrentPageEvent::class.java)
            .bindToLifecycle(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.viewPager.setCurrentItem(0, true)
            }

        EventBus.getFlowable(FunPlayPageEvent::class.java)
            .bindToLifecycle(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.viewPager.setCurrentItem(2, true)
            }

        EventBus.getFlowable(FunHealthyEvent::class.java)
            .bindToLifecycle(this)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.viewPager.setCurrentItem(1, true)
            }

        // Logged-in users go to the personal page, everyone else to the login page. The debounced
        // listener blocks rapid repeat navigation.
        binding.ivPersonalCenter.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()){
                ARouter.getInstance().build("/mine/mine/activity").navigation()
            }else{
                ARouter.getInstance().build("/home/login/activity").navigation()
            }

        }
    }

    /**
     * Sets the tracking name, starts the version check and passes the launch intent to the push
     * helper before wiring the pager, tabs, Bluetooth callback, drawer and more button. It finally
     * logs a page view.
     */
    override fun initView() {
        path = "Home"
        versionUpload()
        mPopupNotifyClick.onCreate(this, intent)

        // Swiping is enabled, so tab styling can't rely on button clicks alone and is done in the
        // page callback instead.
        binding.viewPager.isUserInputEnabled = true

        setTabLayoutBelowStatusBar(binding.layoutTabButtons)

        // The one place that restyles the tabs after a page change. It covers swipes, tab taps and
        // event-driven moves alike, and hides the keyboard so it doesn't stay open over a new
        // page.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                hideSoftInput()
                // ViewPager切换时更新UI
                updateMainTabButtons(position)
            }
        })

        binding.btnTabHome.setOnClickListener {
            binding.viewPager.setCurrentItem(0, true)
        }
        binding.btnTabFun.setOnClickListener {
            binding.viewPager.setCurrentItem(1, true)
        }
        // The fun tab button needs a login. Without one it opens the login page and leaves the
        // current page unchanged.
        binding.btnTabPlay.setOnClickListener {
            if (SharedPreferencesUtils.getIsLogin()){
                binding.viewPager.setCurrentItem(2, true)
            }else{
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        initBluetoothDeviceManager()
        initRehabilitationSidebar()
        // Reads the sidebar meta before requesting the drawer to open, then records a click event
        // with toPath when that path is non-empty.
        binding.ivMore.setOnClickListener {
            hideSoftInput()
            val meta = sidebarViewModel.sidebarMeta.value
            sidebarViewModel.emitRequest(RehabilitationSidebarViewModel.SidebarRequest.OpenDrawer)
            if (meta.toPath.isNotEmpty()) {
                point("click", meta.toPath, "SmartSidebar")
            }
        }

        // Reports a page-view action through the BaiduAction SDK on each initView.
        BaiduAction.logAction("PAGE_VIEW")
    }

    /**
     * A first back press with no key repeat goes to the two-press exit and is consumed, so back
     * never simply finishes this activity. Auto-repeated events from a held key fall through to
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            exitApp()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A new intent delivered to a running instance goes to the push helper, just as the launch
     * intent did in initView.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mPopupNotifyClick.onNewIntent(intent)
    }

    /**
     * Called by the push helper when the intent carries no push data. It only logs.
     */
    override fun onNotPushData(intent: Intent?) {
        Log.d("ThirdPushMsg", "onNotPushData")
    }


    /**
     * Called by the push helper when the push payload can't be parsed. It only logs.
     */
    override fun onParseFailed(intent: Intent?) {
        Log.d("ThirdPushMsg", "onParseFailed")
    }

    /**
     * Runs on every resume, including returns from other screens, which is why each popup path
     * checks flags or isShow before showing. Logged-in users go through hasReferral. Logged-out
     * users see either the reminder, when the invite flag is set, or the coupon popup. That
     * popup's first callback opens login and its second offers the reminder if acceptance is
     * unrecorded. The network checks are asynchronous, so their popups can appear after these.
     */
    override fun onResume() {
        super.onResume()

        // 获取app 通知
        getAppNotification()
        // 检查是否有推荐关系
        if (SharedPreferencesUtils.getIsLogin()){
            hasReferral()
        }else{
            //非首次进来 检查是否显示过免费领取对话框
            if (SharedPreferencesUtils.getIsInviteFriendsPopup()) {
                // 检查是否需要显示首次使用提示（重要提示）
                if (!SharedPreferencesUtils.getFirstAssessment() && !importantReminderPopup.isShow) {
                    // 用户未同意提示，显示重要提示弹窗
                    XPopup.Builder(this@MainActivity).navigationBarColor(getColor(R.color.white))
                        .dismissOnTouchOutside(false).asCustom(importantReminderPopup).show()
                }
            } else {
                XPopup.Builder(this@MainActivity)
                    .popupAnimation(PopupAnimation.TranslateFromTop)
                    .enableDrag(false)
                    .navigationBarColor(this@MainActivity.getColor(R.color.black))
                    .isLightStatusBar(true)
                    .shadowBgColor(getColor(R.color.black_80))
                    .asCustom(
                        FreeGrainCouponsPopup(
                            this@MainActivity,
                            {
                                ARouter.getInstance().build("/home/login/activity").navigation()
                            },
                            {
                                // 检查是否需要显示首次使用提示（重要提示）
                                if (!SharedPreferencesUtils.getFirstAssessment()) {
                                    // 首次使用，显示重要提示
                                    LogUtils.e("FreeGrainCouponsPopup dismissed (first enter)")
                                    // 检查重要提示弹窗是否已经显示，避免重复显示
                                    if (!importantReminderPopup.isShow) {
                                        XPopup.Builder(this@MainActivity).navigationBarColor(getColor(R.color.white))
                                            .dismissOnTouchOutside(false).asCustom(importantReminderPopup).show()
                                    }
                                }
                            }
                        )
                    )
                    .show()
            }
        }

        // 数据刷新
        viewModel.getPetInfo() // 获取专属宠物数据
        userInfoViewModel.getUserInfo() // 获取用户信息 经验
        userCountViewModel.getUserCount() // 获取用户统计

        LogUtils.e("获取埋点事件")
        // Only the first stored track event is sent, using its page name and duration. Nothing is
        // sent when the list is empty.
        val list = SharedPreferencesUtils.getTrackEvents()
        if (list.isEmpty().not()) {
            val first = list.first()
            stayPoint(first.pageName, first.duration)
        }
    }


    /**
     * Called by the push helper when a system notification is opened. It only logs the title,
     * content and extras.
     */
    override fun onSysNoticeOpened(title: String?, content: String?, extraMap: MutableMap<String, String>?) {
        Log.d("ThirdPushMsg", "title:" + title + "\n" + "content:" + content + "\n" + "extraMap:" + extraMap)
    }
    
    /**
     * 启动蓝牙前台服务
     */
    private fun startBluetoothForegroundService() {
        // Any exception from starting the service is caught and logged, so a failure inside the
        // Bluetooth connection callback doesn't propagate from here.
        try {
            BluetoothServiceManager.smartStartService(this)
            LogUtils.e("启动蓝牙前台服务成功")
        } catch (e: Exception) {
            LogUtils.e("启动蓝牙前台服务失败: ${e.message}")
        }
    }
    
    /**
     * 停止蓝牙前台服务
     */
    private fun stopBluetoothForegroundService() {
        try {
            BluetoothServiceManager.stopService(this)
            LogUtils.e("停止蓝牙前台服务成功")
        } catch (e: Exception) {
            LogUtils.e("停止蓝牙前台服务失败: ${e.message}")
        }
    }

}
