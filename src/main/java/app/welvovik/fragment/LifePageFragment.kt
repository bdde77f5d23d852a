/*
 * Drives the home page for the currently selected pet. It shows name and avatar, weight history,
 * daily exercise targets and progress, health scores, nutrition and care text, and collar state,
 * and it routes taps through ARouter, sending logged-out users to the login route. Presenter
 * callbacks write the views and cache device and travel values in member fields that the click
 * handlers read later. onResume starts a speech-bubble timer and requests unread counts, daily
 * info and binding state. A successful binding check then requests the profile, and a profile
 * status of 1 starts a 20-second poll on the shared main-thread handler, which onPause stops along
 * with the bubble timer.
 */
package app.welvovik.fragment

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.MainActivity
import app.welvovik.R
import app.welvovik.adapter.ManagementPlanAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.bean.CheckPetBindingBean
import app.welvovik.bean.CurrentPageEvent
import app.welvovik.bean.DailyExInfoBean
import app.welvovik.bean.DataUploadSuccessEvent
import app.welvovik.bean.PetProFileBean
import app.welvovik.bean.ProfilesBean
import app.welvovik.bean.ReportUnreadCountBean
import app.welvovik.bean.StartWithOwnerDataBean
import app.welvovik.databinding.FragmentLifePageBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.CutePetTravelPopup
import app.welvovik.popup.HomeSelectPetPopup
import app.welvovik.popup.LocationPermissionRequestPopup
import app.welvovik.popup.TravelingWithPetsPopup
import app.welvovik.popup.WhereToBuyPopup
import app.welvovik.presenter.LifePagePresenterContract
import app.welvovik.presenter.LifePagePresenterContractImpl
import app.welvovik.presenter.PetInfoViewModel
import app.welvovik.utils.ActivityChartHelper
import app.welvovik.utils.BluetoothDeviceManager
import app.welvovik.utils.BluetoothServiceManager
import app.welvovik.utils.EventBus
import app.welvovik.utils.LogUtils
import app.welvovik.utils.MacAddressValidator
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.PetActivityChartView
import app.welvovik.widget.WeightChartView
import app.welvovik.widget.gaugeseekbar.GaugeSeekBar
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocationClient
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class LifePageFragment : BaseBindingFragment<FragmentLifePageBinding, LifePagePresenterContract.Presenter>(),
    LifePagePresenterContract.View {
    /**
     * Last profile status from getProfileInfoSuccess; the polling runnable keeps rescheduling
     * itself only while this is 1.
     */
    private var status = 0
    /**
     * Set by startProfileInfoTimer so the runnable is posted at most once at a time. The runnable
     * also checks it, so a stop between two ticks ends the loop even if a tick was already
     * running.
     */
    private var isProfileInfoTimerRunning = false
    /**
     * A single main-looper handler carries the bubble show/hide runnables and the profile poll.
     * They run on the UI thread, so they may touch the binding directly, and removeCallbacks on
     * this handler in onPause cancels all of them.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds counted in one-second steps by bubbleShowRunnable; it stops growing once it
     * reaches 5000 and is reset to 0 by startBubbleTimer.
     */
    private var pageStayTime = 0L    // 页面停留时间
    /**
     * True from the moment a bubble is shown until its fade-out end action runs. It blocks a new
     * bubble from replacing one that is still visible.
     */
    private var isShowingBubble = false  // 是否正在显示气泡

    /**
     * Taken from the ongoing travel in checkPetBindingSuccess (0 when there is none) or from
     * startWithOwnerSuccess, and sent as the "travel_id" extra.
     */
    private var travelId = 0  // 远程寻宠or即时见面id

    /**
     * Binding id from the binding check, 0 when absent; passed to startWithOwner and to the device
     * settings route.
     */
    private var deviceBindingId = 0   // 设备绑定关系ID

    /**
     * Type of the ongoing travel, 0 when there is none. The travel button uses 0 to ask for
     * confirmation and start a trip first, and 2 selects the bg_device_data background.
     */
    private var travelType = 0

    /**
     * Device id from the binding info, 0 when absent; sent to the travel and device settings
     * routes.
     */
    private var deviceId = 0      // 设备ID

    /**
     * True only after a binding check with isBound == 1; forwarded as "has_collar" to the weight
     * analysis screen.
     */
    private var hasCollar = false   //是否绑定项圈

    /**
     * startTime, location, petStatus and safetyRadius are filled by checkPetBindingSuccess from
     * the ongoing travel and binding info, with "" or 0 when missing, and are read when launching
     * the travel screen.
     */
    private var startTime = ""
    private var location = ""
    private var petStatus: Int = 0
    private var safetyRadius: Int = 0

    /**
     * Collar MAC from the binding check; an empty string makes the collar settings button show a
     * toast instead of navigating.
     */
    private var deviceMac: String = ""

    companion object {
        /**
         * Takes no arguments; all page state is filled later by presenter callbacks.
         */
        fun newInstance(): LifePageFragment {
            return LifePageFragment()
        }
    }

    // 定时器每秒执行一次的任务
    private val bubbleShowRunnable = object : Runnable {
        // Trace from startBubbleTimer: runs at 0, 1, 2, 3 and 4 s raise pageStayTime to 5000, the
        // run at 5 s shows the first bubble, and from then on it reposts every 8 s. Each bubble
        // hides after 3 s, leaving about 5 s with no bubble between two.
        override fun run() {
            if (pageStayTime >= 5000) {
                // 停留时间足够，尝试显示气泡
                showRandomBubble()
                // 8秒后再次显示
                handler.postDelayed(this, 8000L)
            } else {
                // pageStayTime only grows here, so after the first bubble the branch above is
                // taken on every later run until the timer is restarted.
                pageStayTime += 1000
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Held as a field so stopBubbleTimer can remove exactly the pending hide posted by
     * showRandomBubble.
     */
    private val bubbleHideRunnable = Runnable {
        hideBubble()
    }

    /**
     * A self-rescheduling poll of the current pet's profile. getProfileInfoSuccess calls
     * startProfileInfoTimer on every status-1 reply, and the running flag stops that from stacking
     * extra loops.
     */
    private val profileInfoTimerRunnable = object : Runnable {
        override fun run() {
            // 检查是否应该继续调度
            if (status == 1 && isProfileInfoTimerRunning) {
                // Passes false for isShowDialog, unlike the true sent from checkPetBindingSuccess.
                // It always uses the stored current pet id, so switching pets redirects the poll.
                // Each tick also re-requests daily info through profileInfo.
                profileInfo(SharedPreferencesUtils.getCurrentPetProfileId(), false)
                // 安排下一次执行
                handler.postDelayed(this, 20 * 1000L)
            }
            // 如果定时器被停止或者status不再是1，则不继续调度
        }
    }

    // 外出状态消息池
    private val outdoorMessages = listOf(
        "我在遛弯啦", "撒欢中", "追蝴蝶咯", "到处嗅一嗅", "探索新天地",
        "来玩玩啦", "小憩一会", "闲逛中", "发现小伙伴", "伸个懒腰",
        "跳上跳下", "抖抖毛发"
    )

    // 在家状态消息池
    private val indoorMessages = listOf(
        "我在家呢", "葛优躺", "眯眼小憩中", "等找你我玩~", "想吃小零食",
        "看窗外发呆", "在听鸟叫啦", "跟玩具玩耍", "心情美美哒", "自言自语",
        "小窝好舒服", "向你撒娇", "要摸摸头", "静静陪着你", "藏猫猫中"
    )

    // 走失状态消息池
    private val escapeMessages = listOf(
        "我偷偷跑了", "主人快来找我", "我好像迷路啦", "有点害怕", "周围有些陌生",
        "快接我回家", "不认识这里", "等你来接我", "需要帮助", "外面有点危险",
        "快来接我吧", "陌生环境中", "我想回家了", "呼叫救援"
    )

    /**
     * 将服务器返回的 PetHistoryListBean 转换为 WeightChartView.WeightEntry
     */
    private fun convertToWeightEntry(historyItem: PetProFileBean.DataBean.ComprehensiveInfoBean.PetHistoryListBean): WeightChartView.WeightEntry? {
        // Returns null instead of throwing when the timestamp can't be formatted. The caller drops
        // null entries, so one bad record removes only that point from the charts.
        return try {
            val rawTime = historyItem.created_at
            // Produces the month/day label used as the chart's x value. A missing record_data is
            // plotted as 0f.
            val formattedDate = TimeUtils.formatMMDDDateTime(rawTime)

            WeightChartView.WeightEntry(
                formattedDate,
                historyItem.record_data ?: 0f
            )
        } catch (e: Exception) {
            // The raw created_at value is logged so the failing input can be traced.
            LogUtils.e("时间格式化失败: ${historyItem.created_at}", e)
            null
        }
    }

    /**
     * 启动可爱宠物远行
     */
    private fun cutePetTravel(travelType: Int) {
        // Two paths lead to the same navigation. If a location-permission flag is already stored,
        // fine and coarse location are requested at once. Otherwise an explanation popup comes
        // first. The parameter hides the travelType field, so the extra carries the argument (1 or
        // 3 from the callers), not the cached travel type.
        if (SharedPreferencesUtils.getLocationPermission()) {
            XXPermissions.with(requireContext())
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .interceptor(PermissionInterceptor())
                .request { permissions, allGranted ->
                    LogUtils.e("allGranted:$allGranted")
                    if (allGranted) {
                        // The travel screen gets every cached binding and travel value. travelId
                        // stays 0 unless a travel is ongoing or startWithOwner has just returned
                        // an id.
                        ARouter.getInstance().build("/bluetooth/cute_pet_travel/activity")
                            .withInt("travel_id", travelId)
                            .withString("start_time", startTime)
                            .withInt("pet_status", petStatus)
                            .withInt("device_id", deviceId)
                            .withInt("device_binding_id", deviceBindingId)
                            .withString("device_mac", deviceMac)
                            .withString("location", location)
                            .withInt("safety_radius", safetyRadius)
                            .withInt("travelType", travelType)
                            .navigation()
                    }
                }
        } else {
            // First-time path: the permission request only happens if the user accepts this popup.
            XPopup.Builder(requireContext())
                .navigationBarColor(requireContext().getColor(R.color.white))
                .isLightStatusBar(true)
                .hasShadowBg(true)
                .asCustom(LocationPermissionRequestPopup(requireContext()) {
                    // it is the user's choice in the popup; on false nothing is requested and no
                    // navigation occurs.
                    if (it) {

                        // The AMap SDK requires privacy agree and privacy show to be set before
                        // its location client is used, so both are recorded before permissions are
                        // requested.
                        AMapLocationClient.updatePrivacyAgree(
                            requireContext(),
                            true
                        )
                        // 这里需要分别设置两个不同的隐私协议状态
                        AMapLocationClient.updatePrivacyShow(
                            requireContext(), true, true
                        )
                        // Same request and same extras as the direct path above, only reached
                        // after the user consents in the popup.
                        XXPermissions.with(requireContext())
                            .permission(Permission.ACCESS_FINE_LOCATION)
                            .permission(Permission.ACCESS_COARSE_LOCATION)
                            .interceptor(PermissionInterceptor())
                            .request { permissions, allGranted ->
                                LogUtils.e("allGranted:$allGranted")
                                if (allGranted) {
                                    ARouter.getInstance().build("/bluetooth/cute_pet_travel/activity")
                                        .withInt("travel_id", travelId)
                                        .withInt("device_id", deviceId)
                                        .withString("start_time", startTime)
                                        .withInt("device_binding_id", deviceBindingId)
                                        .withString("device_mac", deviceMac)
                                        .withString("location", location)
                                        .withInt("safety_radius", safetyRadius)
                                        .withInt("pet_status", petStatus)
                                        .withInt("travelType", travelType)
                                        .navigation()
                                }
                            }
                    }
                }).show()
        }
    }

    // 根据等级获取宠物体态描述
    private fun getPostureDescription(bcs: Int?) {
        // All three body icons are hidden first, so exactly one is visible afterwards. Mapping:
        // 1..3 thin, 7..9 plump, and 4..6, null or any other value (for example 0 or 10) fall back
        // to the normal icon and text.
        binding.ivNormalType.visibility = View.GONE
        binding.ivThinType.visibility = View.GONE
        binding.ivFatType.visibility = View.GONE
        when (bcs) {
            null -> {
                binding.ivNormalType.visibility = View.VISIBLE
                binding.tvBodyShape.text = getString(R.string.body_type)
            }

            in 1..3 -> {
                binding.ivThinType.visibility = View.VISIBLE
                binding.tvBodyShape.text = getString(R.string.skinny)
            }

            in 4..6 -> {
                binding.ivNormalType.visibility = View.VISIBLE
                binding.tvBodyShape.text = getString(R.string.body_type)
            }

            in 7..9 -> {
                binding.ivFatType.visibility = View.VISIBLE
                binding.tvBodyShape.text = getString(R.string.slightly_plump)
            }

            else -> {
                // 默认或所有不在此范围的情况都显示"正常型"
                binding.ivNormalType.visibility = View.VISIBLE
                binding.tvBodyShape.text = getString(R.string.body_type)
            }
        }
    }

    // 获取状态栏高度
    private fun getStatusBarHeight(): Int {
        // Reads the platform's status_bar_height dimension by name, returning 0 when the resource
        // id is not found.
        var result = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * 隐藏气泡
     */
    private fun hideBubble() {
        // May be called from onPause or from a delayed runnable after detach, so it returns early
        // when the fragment is no longer added.
        if (!isAdded) return

        // A 300 ms fade to transparent; visibility changes only when the fade finishes.
        binding.layoutSpeakContent.animate()
            .alpha(0f)
            .setDuration(300)
            .withEndAction {
                // The end action can fire after the view is gone, so it checks again before
                // touching the binding. isShowingBubble is cleared only here.
                if (isAdded && view != null) {
                    binding.layoutSpeakContent.visibility = View.GONE
                    isShowingBubble = false
                }
            }
            .start()
    }


    /**
     * 检查宠物是否走失
     */
    private fun isPetEscaped(): Boolean {
        return false
    }


    /**
     * 检查宠物是否在外出
     */
    private fun isPetOutdoor(): Boolean {
        return false
    }

    /**
     * Gives the bubble a random horizontal start inside its row. Example: row 600 px wide and
     * bubble 200 px wide gives a left margin between 0 and 400 px.
     */
    private fun moveBubbleToRandomPosition() {
        // Posted so the widths are read after layout, once the bubble has just been made visible
        // with its new text.
        binding.layoutPetSpeak.post {
            val maxOffset =
                binding.layoutPetSpeak.width - binding.layoutSpeakContent.width

            val randomOffset = (0..maxOffset).random()

            // The cast requires layoutSpeakContent's parent to be a LinearLayout.
            val layoutParams =
                binding.layoutSpeakContent.layoutParams as LinearLayout.LayoutParams

            layoutParams.leftMargin = randomOffset
            // Layout params are reassigned so the new margin triggers a relayout.
            binding.layoutSpeakContent.layoutParams = layoutParams
        }
    }


    /**
     * 获取档案信息
     */
    private fun profileInfo(petProfileId: Int, isShowDialog: Boolean) {
        // Does nothing when logged out. Daily info is requested for the stored current pet id,
        // which may differ from the petProfileId argument.
        if (SharedPreferencesUtils.getIsLogin()) {
            mPresenter?.profileInfo(petProfileId, isShowDialog)
            mPresenter?.getDailyExInfo(SharedPreferencesUtils.getCurrentPetProfileId())
        }
    }

    /**
     * Handles the pet list pushed through PetInfoViewModel. It keeps the stored current pet if it
     * is still in the list. Otherwise it clears it, falls back to the first pet, or shows the
     * empty state when the list is empty or missing. The full list is stored and the selection
     * popup refreshed in both non-null cases.
     */
    private fun profiles(profilesBean: ProfilesBean?) {
        if (profilesBean != null && profilesBean.data != null) {
            val currentPetProfileId: Int = SharedPreferencesUtils.getCurrentPetProfileId()
            val currentPet: ProfilesBean.DataBean? =
                profilesBean.data?.find { it.id == currentPetProfileId }
            // The matched entry is written back, so renamed or edited fields from the server
            // replace the cached copy before rendering.
            if (currentPet != null) {
                SharedPreferencesUtils.putCurrentPetInfo(currentPet)
                setCurrentPetInfo()
            } else {
                SharedPreferencesUtils.clearCurrentPetInfo()
                LogUtils.e("清空当前信息")
                // data was checked non-null at the top of the method, so the !! reads here rely on
                // that check.
                if (profilesBean.data!!.isNotEmpty()) {
                    // TextView filters also apply to setText, so a three-character limit cuts a
                    // longer name; for example "Biscuit" shows as "Bis".
                    binding.tvCurrentPetName.setFilters(
                        arrayOf<InputFilter>(
                            InputFilter.LengthFilter(
                                3
                            )
                        )
                    )
                    binding.ivCurrentAvatar.setImageURI(profilesBean.data!![0].avatar)
                    binding.ivAvatar.setImageURI(profilesBean.data!![0].avatar)
                    binding.tvCurrentPetName.text = profilesBean.data!![0].name
                    binding.tvPetName.text = profilesBean.data!![0].name
                    // The first pet becomes the current pet, so later requests that read the
                    // stored id use it.
                    SharedPreferencesUtils.putCurrentPetInfo(profilesBean.data!![0])
                    binding.ivPetChange.visibility = View.VISIBLE
                } else {
                    setEmptyPet()
                }
            }
            // The whole list is stored even when the current pet had to be replaced, so the
            // selection popup and the "no pets" check in the pet-info click see the same data.
            SharedPreferencesUtils.putAllPet(profilesBean.data)
            selectMyPetPopup.setNewData()
        } else {
            LogUtils.e("是否为空:")
            // A null response or null data list leaves the page in the add-pet state.
            setEmptyPet()
        }
    }


    /**
     * Created on first use, so it binds to the context available at that moment. Selecting a pet
     * stores it, re-renders the header, and requests daily content, the periodic report, daily
     * info and the binding check for that id. The binding reply then loads the profile. The second
     * callback ignores its id.
     */
    private val selectMyPetPopup by lazy {
        HomeSelectPetPopup(requireContext(), { dataBean ->
            SharedPreferencesUtils.putCurrentPetInfo(dataBean)
            setCurrentPetInfo()
            // 触发毎日内容     
            mPresenter?.triggerDailyContent(dataBean.id)
            mPresenter?.periodicReport(dataBean.id)
            mPresenter?.getDailyExInfo(dataBean.id)
            mPresenter?.checkPetBinding(dataBean.id)
        }, { id ->
        })
    }

    /**
     * This adapter and the next both receive the same schedule list in getProfileInfoSuccess; only
     * managementAdapter has a click listener.
     */
    private val managementPlanAdapter by lazy {
        ManagementPlanAdapter()
    }

    private val managementAdapter by lazy {
        ManagementPlanAdapter()
    }

    /**
     * Shared singleton that tracks the collar connection; it is queried by MAC and cleared when
     * the pet is unbound.
     */
    private val bluetoothDeviceManager by lazy {
        BluetoothDeviceManager.getInstance()
    }

    /**
     * Used by the data-upload event. It closes the refresh indicator and reloads only the daily
     * info, not the binding or profile.
     */
    private fun refreshData() {
        binding.refreshLayout.finishRefresh()
        mPresenter?.getDailyExInfo(SharedPreferencesUtils.getCurrentPetProfileId())
    }

    /**
     * Reads everything from SharedPreferencesUtils, so callers must store the pet first, as
     * profiles and the popup callback do. It also undoes setEmptyPet by showing the name and the
     * pet switcher.
     */
    private fun setCurrentPetInfo() {
        binding.ivCurrentAvatar.setImageURI(SharedPreferencesUtils.getCurrentPetAvatar())
        binding.tvCurrentPetName.text = SharedPreferencesUtils.getCurrentPetName()
        binding.tvVariety.text = SharedPreferencesUtils.getCurrentPetVariety()
        binding.tvWeight.text = SharedPreferencesUtils.getCurrentPetWeight()
        // The weight is shown raw in two views and with a "kg" suffix in tvWeightInfo.
        binding.tvWeightInfo.text = SharedPreferencesUtils.getCurrentPetWeight() + "kg"
        binding.tvWeightValue.text = SharedPreferencesUtils.getCurrentPetWeight()
        binding.ivAvatar.setImageURI(SharedPreferencesUtils.getAvatar())
        binding.tvPetName.text = SharedPreferencesUtils.getCurrentPetName()
        binding.tvPetInfo.text = SharedPreferencesUtils.getPetInfo()
        binding.tvCurrentPetName.visibility = View.VISIBLE
        binding.ivPetChange.visibility = View.VISIBLE
    }

    /**
     * Empty state: the name field gets a four-character limit for the add_pet label, and the pet
     * switcher arrow is hidden because there is nothing to switch to.
     */
    private fun setEmptyPet() {
        binding.tvCurrentPetName.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(4)))
        binding.tvCurrentPetName.text = getString(R.string.add_pet)
        binding.ivCurrentAvatar.setImage(R.drawable.home_add_pet)
        binding.ivPetChange.visibility = View.GONE
    }

    /**
     * The subscription is tied to the fragment lifecycle, so it ends without an explicit dispose.
     * Events are delivered on the main thread because refreshData touches views, and errors are
     * only logged.
     */
    @SuppressLint("CheckResult", "AutoDispose")
    private fun setupDataUploadSuccessListener() {
        EventBus.getFlowable(DataUploadSuccessEvent::class.java)
            .bindToLifecycle(this) // 绑定到当前 Fragment 的生命周期，自动管理取消
            .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理事件
            .subscribe(Consumer {
                // 收到数据上传成功事件，刷新数据  
                LogUtils.e("收到数据上传成功事件，开始刷新数据")
                refreshData()
            }, Consumer { throwable ->
                LogUtils.e("监听数据上传成功事件失败: ${throwable.message}")
            })
    }

    /**
     * The presenter must implement LifePagePresenterContract.Presenter or the cast throws
     * ClassCastException. mPresenter is set only here, and the ?. calls elsewhere are skipped
     * while it is null.
     */
    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as LifePagePresenterContract.Presenter
    }

    /**
     * 随机显示一个气泡
     */
    private fun showRandomBubble() {
        // Returns early while a bubble is still showing, so an 8-second tick never replaces a
        // visible bubble.
        if (isShowingBubble) return

        // 获取当前页面专属的消息池
        val messages = when {
            // The escape pool is checked before the outdoor pool; the indoor pool is used when
            // neither predicate is true.
            isPetEscaped() -> escapeMessages
            isPetOutdoor() -> outdoorMessages
            else -> indoorMessages
        }

        // 随机选择一条消息
        val randomMessage = messages.random()

        // 显示气泡
        binding.layoutSpeakContent.visibility = View.VISIBLE
        // Text is set before the reposition step so the measured bubble width fits the new
        // message.
        binding.tvPetSpeak.text = randomMessage
        // Set right away so the guard above holds during the fade-in and the 3-second display.
        isShowingBubble = true

        // 随机气泡的位置
        moveBubbleToRandomPosition()

        // 添加淡入动画
        binding.layoutSpeakContent.alpha = 0f
        // Alpha was set to 0 just above, so the 300 ms animation always starts from fully
        // transparent.
        binding.layoutSpeakContent.animate()
            .alpha(1f)
            .setDuration(300)
            .start()

        // 3秒后自动隐藏气泡
        handler.postDelayed(bubbleHideRunnable, 3000)
    }

    /**
     * 启动气泡显示定时器
     */
    private fun startBubbleTimer() {
        // Restarting from 0 means each resume waits another 5 s before the first bubble.
        pageStayTime = 0
        // Posts without removing an earlier instance; onPause's stopBubbleTimer removes it, which
        // keeps resume and pause balanced.
        handler.post(bubbleShowRunnable)
    }

    /**
     * Calls while the loop is already running do nothing, so repeated status-1 replies don't
     * double the polling rate.
     */
    private fun startProfileInfoTimer() {
        if (!isProfileInfoTimerRunning) {
            isProfileInfoTimerRunning = true
            handler.post(profileInfoTimerRunnable)
        }
    }

    /**
     * 停止气泡定时器并隐藏气泡
     */
    private fun stopBubbleTimer() {
        // Both pending runnables are removed before the fade-out, so no delayed show can reopen
        // the bubble while paused.
        handler.removeCallbacks(bubbleShowRunnable)
        handler.removeCallbacks(bubbleHideRunnable)
        hideBubble()
    }

    /**
     * Clearing the flag also stops a tick that is already running from posting the next one.
     */
    private fun stopProfileInfoTimer() {
        if (isProfileInfoTimerRunning) {
            isProfileInfoTimerRunning = false
            handler.removeCallbacks(profileInfoTimerRunnable)
        }
    }


    /**
     * The pet view model is scoped to the activity, so this fragment must be hosted by
     * MainActivity or the cast throws. Observing with viewLifecycleOwner stops updates when the
     * view is destroyed.
     */
    override fun initData() {
        binding.managementPlanRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.managementPlanRecyclerView.adapter = managementPlanAdapter
        binding.managementPlanList.layoutManager = LinearLayoutManager(requireContext())
        binding.managementPlanList.adapter = managementAdapter
        binding.scoreGaugePointerView.setScoreTextColor(requireContext().getColor(R.color.color_447EFF))
        binding.scoreGaugePointerView.setLabelTextColor(requireContext().getColor(R.color.color_9A9A9A))
        binding.scoreGaugePointerView.setLabelText(requireContext().getString(R.string.yesterday_s_score))
        val petInfoViewModel = ViewModelProvider(activity as MainActivity)[PetInfoViewModel::class.java]
        // Each pet-list emission goes through profiles, which can change the stored current pet.
        petInfoViewModel.petInfoLiveData.observe(viewLifecycleOwner) { currentPet ->
            profiles(currentPet)
        }
        // While the activity chart shows its own bubble, the duration summary is hidden so the two
        // don't overlap, and it returns when the bubble hides.
        binding.activityChart.setOnBubbleVisibilityChangeListener(object :
            PetActivityChartView.OnBubbleVisibilityChangeListener {
            override fun onBubbleShow(index: Int, data: PetActivityChartView.ActivityData) {
                binding.layoutDuration.visibility = View.GONE
            }

            override fun onBubbleHide(index: Int) {
                binding.layoutDuration.visibility = View.VISIBLE
            }
        })
        // 监听数据上传成功事件
        setupDataUploadSuccessListener()
    }


    /**
     * The refresh indicator is closed immediately instead of waiting for replies. A pull
     * re-requests unread count, daily info and the binding check, and the binding check in turn
     * reloads the profile.
     */
    override fun initListen() {
        binding.refreshLayout.autoRefreshAnimationOnly()
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.finishRefresh()
            mPresenter?.getUnreadCount()
            mPresenter?.getDailyExInfo(SharedPreferencesUtils.getCurrentPetProfileId())
            mPresenter?.checkPetBinding(SharedPreferencesUtils.getCurrentPetProfileId())
        }
        // Every schedule item opens the same schedule route; the position is not used.
        managementAdapter.setOnItemClickListener({ adapter, view, position ->
            if (SharedPreferencesUtils.getIsLogin()) {
                ARouter.getInstance().build("/home/schedule/activity").navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        })
        binding.ivDismissWeekReport.setDebounceClickListener {
            binding.layoutHealthWeekly.visibility = View.GONE
        }
        binding.dismiss.setDebounceClickListener {
            binding.layoutDewormingSchedule.visibility = View.GONE
        }
        // This weight card and the next open the same analysis screen with the cached hasCollar
        // flag.
        binding.slWeight.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                ARouter.getInstance().build("/bluetooth/weight_analysis_details/activity")
                    .withBoolean("has_collar", hasCollar).navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }
        binding.slCurrentWeight.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                ARouter.getInstance().build("/bluetooth/weight_analysis_details/activity")
                    .withBoolean("has_collar", hasCollar).navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }
        binding.tvVaccineSchedule.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                ARouter.getInstance().build("/home/schedule/activity").navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }
        binding.layoutDewormingRecord.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                ARouter.getInstance().build("/bluetooth/deworming_record/activity").navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }
        binding.layoutBehavioralData.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                ARouter.getInstance().build("/bluetooth/motion_analysis_details/activity")
                    .navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }
        binding.layoutSportsData.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                ARouter.getInstance().build("/bluetooth/behavior_analysis_details/activity")
                    .navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }
        binding.tvDewormingSchedule.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                ARouter.getInstance().build("/home/schedule/activity").navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }
        binding.layoutSchedule.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                ARouter.getInstance().build("/home/schedule/activity").navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }
        binding.layoutHomeNotify.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                ARouter.getInstance().build("/home/message/activity").navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        // 在线问诊
        binding.tvHealthConsultation.setDebounceClickListener {
            // A CurrentPageEvent is published before navigating to the main activity route; this
            // button and the next do the same.
            EventBus.publishEvent(CurrentPageEvent())
            ARouter.getInstance().build("/home/main/activity").navigation()
        }
        // 营养师
        binding.tvDietitian.setDebounceClickListener {
            EventBus.publishEvent(CurrentPageEvent())
            ARouter.getInstance().build("/home/main/activity").navigation()
        }
        binding.linPetInfo.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                // With no stored pets the add-pet screen opens in create mode. Otherwise the
                // cached selection popup slides down from the top, and the click is recorded.
                if (SharedPreferencesUtils.getAllPet().isEmpty()) {
                    ARouter.getInstance().build("/home/add_a_pet/activity").withInt(Parameters.type, Parameters.create)
                        .navigation()
                } else {
                    XPopup.Builder(requireContext())
                        .popupAnimation(PopupAnimation.TranslateFromTop)
                        .enableDrag(false)
                        .navigationBarColor(requireContext().getColor(R.color.black))
                        .isLightStatusBar(true)
                        .asCustom(selectMyPetPopup).show()
                    clickPoint("click", "Home", "SelectPet")
                }
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }
        binding.ivCutePetTravel.setDebounceClickListener {
            // With the collar connected and petStatus 3 or 1, the travel type decides the flow.
            // Type 0 shows a confirmation that calls startWithOwner, and its success handler opens
            // the travel screen. Any other type opens the screen directly. petStatus 2 opens it
            // without a connection check, and every other case shows the not-connected toast.
            if (bluetoothDeviceManager.isDeviceConnected(deviceMac) && (petStatus == 3 || petStatus == 1)) {
                if (travelType == 0) {
                    XPopup.Builder(requireContext()).dismissOnTouchOutside(false)
                        .asCustom(TravelingWithPetsPopup(requireContext()) {
                            mPresenter?.startWithOwner(deviceBindingId, safetyRadius)
                        }).show()
                } else {
                    cutePetTravel(1)
                }
            } else if (petStatus == 2) {
                cutePetTravel(1)
            } else {
                Toaster.show(getString(R.string.bluetooth_not_connected_to_collar))
            }
        }
        // The search bell only shows an informational popup; it makes no request.
        binding.layoutPetSearchBell.setDebounceClickListener {
            XPopup.Builder(requireContext()).asCustom(CutePetTravelPopup(requireContext())).show()
        }
        binding.ivCollarSetting.setDebounceClickListener {
            // Three cases: an empty MAC and a MAC that fails validation each show a toast, and
            // only a valid MAC continues to the Bluetooth checks.
            if (TextUtils.isEmpty(deviceMac)) {
                Toaster.show("未获取到设备信息")
            } else if (MacAddressValidator.isValidMacAddress(deviceMac)) {
                // Android 12+ 需要 BLUETOOTH_SCAN / BLUETOOTH_CONNECT
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // On Android 12 and later the scan and connect permissions must be granted
                    // before the adapter state is read, so the enabled check runs inside the grant
                    // callback.
                    XXPermissions.with(this)
                        .permission(Permission.BLUETOOTH_SCAN)
                        .permission(Permission.BLUETOOTH_CONNECT)
                        .interceptor(PermissionInterceptor())
                        .request { permissions, allGranted ->
                            LogUtils.e("allGranted:$allGranted")
                            if (allGranted) {
                                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                                // With Bluetooth off the callback stops here after the toast, so
                                // the settings screen never opens.
                                if (!bluetoothAdapter.isEnabled) {
                                    Toaster.show("请先打开蓝牙")
                                    return@request
                                }
                                ARouter.getInstance().build("/bluetooth/device_setting/activity")
                                    .withInt("binding_id", deviceBindingId)
                                    .withInt("device_id", deviceId)
                                    .withInt("pet_profile_id", SharedPreferencesUtils.getCurrentPetProfileId())
                                    .withString("device_mac", deviceMac)
                                    .navigation()
                            }
                        }
                } else if (!BluetoothAdapter.getDefaultAdapter().isEnabled) {
                    Toaster.show("请先打开蓝牙")
                } else {
                    // Same extras as the Android 12 path; the pet profile id is read fresh from
                    // storage at click time.
                    ARouter.getInstance().build("/bluetooth/device_setting/activity")
                        .withInt("binding_id", deviceBindingId)
                        .withInt("device_id", deviceId)
                        .withInt("pet_profile_id", SharedPreferencesUtils.getCurrentPetProfileId())
                        .withString("device_mac", deviceMac)
                        .navigation()
                }
            } else {
                // Reached only for a non-empty MAC that fails validation.
                Toaster.show("设备异常,请联系客服处理")
            }
        }
        // 走失召回
        binding.layoutEmergencyRetrieval.setDebounceClickListener {
            // Emergency retrieval opens the travel screen with type 3 and skips the connection and
            // status checks used by the travel button.
            cutePetTravel(3)
        }

        // 出行列表
        binding.ivTravelReport.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                ARouter.getInstance().build("/bluetooth/trip_report/activity").navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        // 风险日志
        binding.ivRiskLog.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                ARouter.getInstance().build("/bluetooth/risk_log/activity").navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        // 健康报告
        binding.ivHealthReport.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                ARouter.getInstance().build("/bluetooth/health_report/activity").navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        // 每周报告
        binding.layoutHealthWeekly.setDebounceClickListener {
            // Unlike the other report entries, the weekly card navigates without checking login.
            ARouter.getInstance().build("/bluetooth/weekly/activity").navigation()
        }

        // 购买宠圈
        binding.layoutToBuy.setDebounceClickListener {
            // The buy popup is created anew on each tap.
            XPopup.Builder(requireContext())
                .navigationBarColor(requireContext().getColor(R.color.white))
                .asCustom(WhereToBuyPopup(requireContext())).show()
        }
    }

    /**
     * Builds and starts the presenter; its calls use ?. because mPresenter is assigned only
     * through setPresenter.
     */
    override fun initView() {
        // 初始化 Presenter
        LifePagePresenterContractImpl(this, requireContext(), lifecycle()).start()

        val displayMetrics: DisplayMetrics = resources.displayMetrics

        val screenWidth: Int = displayMetrics.widthPixels
        val screenHeight: Int = displayMetrics.heightPixels

        val statusBarHeight: Int = getStatusBarHeight()

        // 设置图片宽度为屏幕宽度，高度为屏幕高度 + 状态栏高度
        val layoutParams: ViewGroup.LayoutParams = binding.topImage.getLayoutParams()
        layoutParams.width = screenWidth
        layoutParams.height = screenHeight + statusBarHeight
        binding.topImage.setLayoutParams(layoutParams)
        binding.ivBigImg.setScaleType(ImageView.ScaleType.FIT_XY);
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val maxScroll = 400f // 根据实际布局调整
            // The title bar fades to white over the first 400 px of scroll; for example scrollY
            // 200 gives 0.5, so alpha 127. Beyond 400 it stays opaque.
            val alpha = (scrollY / maxScroll).coerceIn(0f, 1f)
            binding.linTitle.setBackgroundColor(Color.argb((alpha * 255).toInt(), 255, 255, 255))
        })

        // Logged-in users with pets trigger the daily content. Everyone else starts with the
        // device sections hidden and the no-device layout shown until a binding check says
        // otherwise.
        if (SharedPreferencesUtils.getIsLogin() && SharedPreferencesUtils.getAllPet().isNotEmpty()) {
            mPresenter?.triggerDailyContent(SharedPreferencesUtils.getCurrentPetProfileId())
        } else {
            binding.layoutHasDevice.visibility = View.GONE
            binding.layoutSportsData.visibility = View.GONE
            binding.layoutBehavioralData.visibility = View.GONE
            binding.layoutNoDevice.visibility = View.VISIBLE
        }
        // The name limits, four characters for tvPetName and three for the header name, are set
        // before setCurrentPetInfo writes the text, so stored names are cut on the first render.
        binding.tvPetName.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(4)))
        binding.tvCurrentPetName.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(3)))
        // 定义你的分层数据及其对应颜色
        val layers = arrayOf(
            GaugeSeekBar.GaugeLayer(
                0f,                     // 蓝色：活动
                requireContext().getColor(R.color.color_5084FF),
                requireContext().getColor(R.color.color_5084FF_10),      // 浅蓝色底色
                40f                 //宽度
            ),
            GaugeSeekBar.GaugeLayer(
                0f,                     // 橘黄色：行走
                requireContext().getColor(R.color.color_FF8250),
                requireContext().getColor(R.color.color_FF8250_10),      // 浅橘色底色
                40f
            ),
            GaugeSeekBar.GaugeLayer(
                0f,                     // 橘红色：卡路里
                requireContext().getColor(R.color.color_FF5050),
                requireContext().getColor(R.color.color_FF5050_10),      // 浅橘红底色
                40f
            )
        )

        // 设置给 GaugeSeekBar
        binding.progress.setLayers(layers.toList())
        // Renders the cached pet right away, before any server reply arrives.
        setCurrentPetInfo()
    }

    /**
     * Only shows or hides the unread badge; the count itself is not displayed.
     */
    override fun getUnreadCountSuccess(unreadCount: Int) {
        if (unreadCount > 0) {
            binding.tvUnreadCount.visibility = View.VISIBLE
        } else {
            binding.tvUnreadCount.visibility = View.GONE
        }
    }

    override fun getUnreadCountFailed() {
        binding.tvUnreadCount.visibility = View.GONE
    }


    /**
     * The status decides whether polling runs, so a status-1 reply keeps this method being called
     * every 20 s until another status arrives or the page pauses. A missing schedule list or an
     * empty weight history leaves the previous adapter and chart contents in place.
     */
    override fun getProfileInfoSuccess(dataBean: PetProFileBean.DataBean) {
        LogUtils.e("获取宠物档案成功")
        status = dataBean.status
        LogUtils.e("判断是否生成:$status")
        if (status == 1) {
            startProfileInfoTimer()
        } else {
            stopProfileInfoTimer()
        }
        dataBean.comprehensive_info.schedule_info?.let {
            managementPlanAdapter.setList(it)
            managementAdapter.setList(it)
        }
        // Entries whose date fails to format are skipped, so the chart may receive fewer points
        // than the history has.
        dataBean.comprehensive_info.pet_history_list?.takeIf { it.isNotEmpty() }?.let { list ->
            val weightEntries = mutableListOf<WeightChartView.WeightEntry>()
            list.forEach {
                val entry = convertToWeightEntry(it)
                entry?.let { weightEntry -> weightEntries.add(weightEntry) }
            }
            binding.weightChartView.setWeightData(weightEntries)
            binding.currentWeightChartView.setWeightData(weightEntries)
        }
        // 驱虫记录
        dataBean.comprehensive_info.get_pet_record?.deworming?.let { deworming ->
            val displayText = when (deworming.record_type) {
                // record_type 1 and 2 pick the two single-type labels, and any other value,
                // including 0 or an unknown code, falls back to the combined label.
                1 -> requireContext().getString(R.string.internal_deworming) // 体内驱虫
                2 -> requireContext().getString(R.string.external_deworming) // 体外驱虫
                else -> requireContext().getString(R.string.internal_and_external_deworming) // 体内+体外驱虫
            }
            // The event date is inserted into the update_time format string as given, without
            // reformatting.
            binding.tvRenewDewormingTime.text = String.format(
                requireContext().getString(R.string.update_time),
                deworming.event_date
            )
            binding.tvDeworming.text = displayText
        }
    }

    override fun getProfileInfoFailed() {
        LogUtils.e("获取宠物档案失败")
    }

    /**
     * The new trip id is stored before opening the travel screen so it goes out as "travel_id".
     */
    override fun startWithOwnerSuccess(result: StartWithOwnerDataBean) {
        travelId = result.id
        cutePetTravel(1)
    }

    /**
     * Only a toast; travelId and travelType keep their previous values.
     */
    override fun startWithOwnerFailed() {
        Toaster.show(getString(R.string.network_fluctuations))
    }

    /**
     * Targets default to 30 minutes, 4000 steps and 400 kcal. A server target replaces its default
     * only when its label exactly equals the localized string resource, so the matching depends on
     * the current app language.
     */
    override fun getDailyExInfoSuccess(dataBean: DailyExInfoBean.DataBean) {
        LogUtils.e("获取首页数据成功")
        var exerciseDuration = 30F
        var timeProgress = 0F

        var totalSteps = 4000F
        var stepsProgress = 0F

        var totalKcal = 400F
        var kcalProgress = 0F
        dataBean.dailyExInfo?.exerciseSummary?.targets?.let {
            val todaySportBean =
                it.find { it.label == getString(R.string.today_s_sports) } // 今日运动
            if (todaySportBean != null) {
                // A matched target with a null value still falls back to 30, so the goal text and
                // the progress divisor agree.
                exerciseDuration = todaySportBean.value ?: 30f
                binding.tvSportsGoal.text =
                    "/" + (todaySportBean.value ?: 30f) + getString(R.string.minutes)
            } else {
                binding.tvSportsGoal.text = "/30" + getString(R.string.minutes)
            }
            val todayStepsBean =
                it.find { it.label == getString(R.string.today_s_steps) }// 今天步数
            if (todayStepsBean != null) {
                totalSteps = todayStepsBean.value ?: 4000f
                binding.tvStepsGoal.text =
                    "/" + (todayStepsBean?.value ?: 4000f) + getString(R.string.step)
            } else {
                binding.tvStepsGoal.text = "/4000" + getString(R.string.step)
            }
            val todayKcalBean =
                it.find { it.label == getString(R.string.calories_burned_today) } // 今日卡路里
            if (todayKcalBean != null) {
                totalKcal = todayKcalBean.value ?: 400f
                binding.tvKcal.text = "/" + (todayKcalBean?.value ?: 400f) + getString(R.string.kcal)
            } else {
                binding.tvKcal.text = "/400" + getString(R.string.kcal)
            }
        } ?: run {
            // Without a targets list all three goals show their defaults, and the default divisors
            // are used below.
            binding.tvSportsGoal.text = "/30" + getString(R.string.minutes)
            binding.tvStepsGoal.text = "/4000" + getString(R.string.step)
            binding.tvKcal.text = "/400" + getString(R.string.kcal)
        }
        dataBean.motionAnalysis?.apply {
            // Only running and jumping count toward the exercise total; sleep, rest and active
            // time are shown separately below.
            val totalDuration =
                (durationBreakdown?.running ?: 0.0) + (durationBreakdown?.jumping ?: 0.0)
            binding.tvTotalDuration.text = TimeUtils.formatHoursMin(totalDuration)
            // Inside apply, this.totalSteps and this.totalCalories refer to the bean fields, while
            // a bare totalSteps refers to the local target variable declared above.
            binding.tvTotalSteps.text = this.totalSteps.toString()
            binding.tvTotalCalories.text = this.totalCalories.toString()

            binding.tvHealth.text = yesterdayScore?.levelCn
            // A missing yesterday score shows 0 on the gauge, while tvHealth may receive null
            // text.
            binding.scoreGaugePointerView.setCurrentScore(this.yesterdayScore?.score ?: 0)
            this.activityTimeline?.let {
                val chartData = ActivityChartHelper.convertToChartData(it)
                binding.activityChart.setData(chartData)
            }
            binding.tvSleep.text = TimeUtils.formatHoursMin(durationBreakdown?.sleep ?: 0.0)
            binding.tvRest.text = TimeUtils.formatHoursMin(durationBreakdown?.rest ?: 0.0)
            binding.tvActive.text = TimeUtils.formatHoursMin(durationBreakdown?.active ?: 0.0)


            // The target is multiplied by 60 before dividing, so duration is measured in units 60
            // times finer than the target's. Example: a total of 900 against a target of 30 gives
            // 900 / 1800 = 0.5. Results are clamped to 0..1, and zero values give 0.
            timeProgress = if (totalDuration > 0 && exerciseDuration > 0) {
                (totalDuration / (exerciseDuration * 60)).toFloat()
                    .coerceIn(0f, 1f)
            } else {
                0f
            }
            // Example: 3000 steps against a 4000 target gives 0.75, and 5000 steps is clamped to
            // 1.0.
            stepsProgress = if (this.totalSteps > 0 && totalSteps > 0) {
                (this.totalSteps.toFloat() / totalSteps).coerceIn(
                    0f, 1f
                )
            } else {
                0f
            }
            // The bare totalCalories here is the bean field, with no local of that name; example:
            // 200 against 400 gives 0.5.
            kcalProgress = if (totalCalories > 0 && totalKcal > 0) {
                (this.totalCalories.toFloat() / totalKcal)
                    .coerceIn(0f, 1f)
            } else {
                0f
            }
        }

        // 创建分层数组
        val layers = listOf(
            GaugeSeekBar.GaugeLayer(
                timeProgress,      // 蓝色：活动
                requireContext().getColor(R.color.color_5084FF),
                requireContext().getColor(R.color.color_5084FF_10),      // 浅蓝色底色
                40f                 //宽度
            ),
            GaugeSeekBar.GaugeLayer(
                stepsProgress,     // 橘黄色：行走
                requireContext().getColor(R.color.color_FF8250),
                requireContext().getColor(R.color.color_FF8250_10),      // 浅橘色底色
                40f
            ),
            GaugeSeekBar.GaugeLayer(
                kcalProgress,        // 橘红色：卡路里
                requireContext().getColor(R.color.color_FF5050),
                requireContext().getColor(R.color.color_FF5050_10),      // 浅橘红底色
                40f
            )
        )

        // 设置给 GaugeSeekBar
        binding.progress.setLayers(layers)
        // Scores are passed only when present; a null list leaves the spider web showing earlier
        // data.
        dataBean.dailyExInfo?.healthDimensionScores?.let {
            binding.spiderWebView.setHealthScores(it)
        }
        // 获取体态描述
        getPostureDescription(dataBean.dailyExInfo?.bcsScore)
        // 营养计划
        dataBean.dailyExInfo?.petNutritionPlan?.let {
            // A nutrition plan shows the health assistant card, and its absence hides it.
            binding.tvHealthTipsContent.text = it.nutritionSummary
            binding.layoutHealthAssistant.visibility = View.VISIBLE
        } ?: run {
            binding.layoutHealthAssistant.visibility = View.GONE
        }

        // 习惯摄入
        dataBean.dailyExInfo?.petNutritionPlan?.let {
            // The same plan also fills food grams, water and summary, and these are blanked or
            // hidden when the plan is absent.
            binding.tvDietNumber.text = it.recommendations?.foodGrams
            binding.tvCarbohydrate.text = it.recommendations?.waterMl
            binding.tvNutritionSummary.text = it.nutritionSummary
            binding.tvNutritionSummary.visibility = View.VISIBLE
        } ?: run {
            binding.tvDietNumber.text = ""
            binding.tvCarbohydrate.text = ""
            binding.tvNutritionSummary.visibility = View.GONE
        }


        //年龄和品种
        dataBean.dailyExInfo?.petCareGuide?.let {
            // Age, breed and advice come from the care guide and are cleared when the guide is
            // missing.
            binding.tvAgeNumber.text = it.petDetails?.ageDisplay
            binding.tvVarietyContent.text = it.petDetails?.breed
            binding.tvAdvice.text = it.advice
            binding.tvAdvice.visibility = View.VISIBLE
        } ?: run {
            binding.tvAgeNumber.text = ""
            binding.tvVarietyContent.text = ""
            binding.tvAdvice.visibility = View.GONE
        }

        // 生命阶段
        binding.tvLifeStage.text = dataBean.dailyExInfo?.lifeStagText
    }

    /**
     * Leaves the last displayed values unchanged.
     */
    override fun getDailyExInfoFailed() {
    }

    /**
     * When unbound, it clears saved Bluetooth state and shows the no-device layout. When bound, it
     * caches travel and device fields, reconnects or starts the service, and sets the travel
     * label. Battery and device status are written in both cases, and the profile is always
     * requested at the end.
     */
    override fun checkPetBindingSuccess(dataBean: CheckPetBindingBean.DataBean, petProfileId: Int) {
        if (dataBean.isBound != 1) {
            // 彻底清理蓝牙状态和设备信息
            bluetoothDeviceManager.setTemporaryReconnection(false)
            bluetoothDeviceManager.clearSavedDeviceGlobally()
            binding.layoutHasDevice.visibility = View.GONE
            binding.layoutSportsData.visibility = View.GONE
            binding.layoutBehavioralData.visibility = View.GONE
            binding.layoutNoDevice.visibility = View.VISIBLE
            binding.layoutMain.setBackgroundResource(R.drawable.bg_no_device)
            hasCollar = false
        } else {
            hasCollar = true
            binding.layoutHasDevice.visibility = View.VISIBLE
            binding.layoutSportsData.visibility = View.VISIBLE
            binding.layoutBehavioralData.visibility = View.VISIBLE
            binding.layoutNoDevice.visibility = View.GONE
            dataBean.ongoingTravel?.let {
                // Missing travel fields become 0 or "", the same values as when no travel is
                // ongoing.
                travelType = it.travel_type ?: 0
                travelId = it.id ?: 0
                startTime = it.start_time ?: ""
                if (travelType == 2) {
                    binding.layoutMain.setBackgroundResource(R.drawable.bg_device_data)
                } else {
                    binding.layoutMain.setBackgroundResource(R.drawable.bg_indoor)
                }
            } ?: run {
                travelType = 0
                travelId = 0
                startTime = ""
                binding.layoutMain.setBackgroundResource(R.drawable.bg_indoor)
            }
            // These cached values feed startWithOwner, the travel screen and device settings; each
            // defaults to 0 or "" when the binding or device info is missing.
            deviceBindingId = dataBean.bindingInfoBean?.id ?: 0
            location = dataBean.bindingInfoBean?.location ?: ""
            deviceMac = dataBean.deviceInfoBean?.device_mac ?: ""
            deviceId = dataBean.bindingInfoBean?.deviceId ?: 0
            petStatus = dataBean.bindingInfoBean?.petStatus ?: 0
            safetyRadius = dataBean.bindingInfoBean?.safetyRadius ?: 0

            LogUtils.e("travelId:$travelId")
            LogUtils.e("travelType==========:$travelType")
            LogUtils.e("设备是否连接:${bluetoothDeviceManager.isDeviceConnected(deviceMac)}")
            // If the collar is not connected, Bluetooth connect and fine location are requested,
            // and a forced reconnect starts only when both are granted and the adapter is on.
            if (!bluetoothDeviceManager.isDeviceConnected(deviceMac)) {
                // 主动请求蓝牙连接相关权限后再强制重连
                XXPermissions.with(this)
                    .permission(Permission.BLUETOOTH_CONNECT)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .interceptor(PermissionInterceptor())
                    .request { permissions, allGranted ->
                        LogUtils.e("allGranted:$allGranted")
                        if (allGranted) {
                            // 检查蓝牙是否开启
                            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                            if (!bluetoothAdapter.isEnabled) {
                                Toaster.show("请打开蓝牙")
                                return@request
                            }
                            // 强制重连设备
                            bluetoothDeviceManager.forceReconnectDevice(deviceMac)
                        }
                    }
                // Logged as soon as the request is issued, before the user answers, so it does not
                // mean a reconnect actually started.
                LogUtils.e("强制重连设备:$deviceMac")
            } else {
                // 设备已连接，更新服务状态通知
                BluetoothServiceManager.smartStartService(requireActivity())
            }

            // petStatus 3 shows the on_the_road label on blue and 2 shows traveling_alone on
            // orange; any other value hides the label.
            when (petStatus) {
                3 -> {
                    binding.tvTravelStatus.text = getString(R.string.on_the_road)
                    binding.tvTravelStatus.visibility = View.VISIBLE
                    binding.tvTravelStatus.shapeDrawableBuilder.setSolidColor(requireContext().getColor(R.color.color_447EFF))
                        .intoBackground()
                }

                2 -> {
                    binding.tvTravelStatus.text = getString(R.string.traveling_alone)
                    binding.tvTravelStatus.visibility = View.VISIBLE
                    binding.tvTravelStatus.shapeDrawableBuilder.setSolidColor(requireContext().getColor(R.color.color_FF8250))
                        .intoBackground()
                }

                else -> {
                    binding.tvTravelStatus.visibility = View.GONE
                }
            }
        }
        // A battery value of 0, or a missing one, is shown as 100%; for example 57 shows "57%" and
        // 0 shows "100%".
        val batteryPower = dataBean.deviceInfoBean?.batteryPower ?: 0
        val battery = if (batteryPower > 0) {
            dataBean.deviceInfoBean?.batteryPower
        } else {
            100
        }
        binding.tvBatteryPower.setText(battery.toString() + "%")
        // Only status codes 1, 2 and 3 set the text; other codes leave whatever tvDeviceStatus
        // already showed.
        when (dataBean.deviceInfoBean?.status) {
            1 -> {
                binding.tvDeviceStatus.text = "蓝牙在线"
            }

            2 -> {
                binding.tvDeviceStatus.text = "设备断开"
            }

            3 -> {
                binding.tvDeviceStatus.text = "离线"
            }
        }
        // Uses the pet id passed back with the result and shows the loading dialog. A status-1
        // reply then starts the 20-second poll.
        profileInfo(petProfileId, true)
    }

    /**
     * No UI change on failure; the cached device fields and hasCollar keep their earlier values.
     */
    override fun checkPetBindingFailed() {

    }

    /**
     * The count is shown only when hasUnread is true, even if unreadCount is non-zero.
     */
    override fun getReportUnreadCountSuccess(dataBean: ReportUnreadCountBean.DataBean) {
        if (dataBean.hasUnread) {
            binding.tvReportUnreadCount.visibility = View.VISIBLE
            binding.tvReportUnreadCount.text = dataBean.unreadCount.toString()
        } else {
            binding.tvReportUnreadCount.visibility = View.GONE
        }
    }

    /**
     * On failure the report badge keeps its previous state.
     */
    override fun getReportUnreadCountFailed() {

    }

    /**
     * The bubble timer starts even when logged out. Logged-in users get four requests for the
     * stored pet, and the binding check among them leads to the profile load.
     */
    override fun onResume() {
        super.onResume()
        // 启动气泡定时器
        startBubbleTimer()
        if (SharedPreferencesUtils.getIsLogin()) {
            mPresenter?.getUnreadCount()
            mPresenter?.getDailyExInfo(SharedPreferencesUtils.getCurrentPetProfileId())
            mPresenter?.checkPetBinding(SharedPreferencesUtils.getCurrentPetProfileId())
            // 获取每周未读数量
            mPresenter?.reportUnreadCount(
                "weekly",
                SharedPreferencesUtils.getCurrentPetProfileId()
            )
        }
    }

    /**
     * Removing both timers here means no handler runnable outlives the visible page. The next
     * resume restarts the bubble, and the poll restarts only after a new status-1 profile reply.
     */
    override fun onPause() {
        super.onPause()
        // 停止气泡定时器
        stopBubbleTimer()
        stopProfileInfoTimer()
    }

    /**
     * Cancelling the fade before the view is torn down stops its end action from running, since
     * ViewPropertyAnimator skips withEndAction runnables on cancel.
     */
    override fun onDestroyView() {
        // 清理动画
        binding.layoutSpeakContent.animate().cancel()
        super.onDestroyView()
    }
}
