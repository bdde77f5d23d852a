/*
 * Builds the profile screen from values cached in SharedPreferencesUtils and keeps its pet banner
 * and reward badge current from the network. initView fills the header and creates the banner from
 * the cached pet list. initData and initListen attach debounced taps that open ARouter routes or
 * popups, and most of them also send a tracking event. Each onResume reruns two requests on the
 * main dispatcher. One shows or hides the reward badge. The other picks the current pet, writes
 * the pet data back to SharedPreferencesUtils, and switches between the banner and the empty-pet
 * layout.
 */
package app.welvovik.ui

import android.view.View
import app.welvovik.R
import app.welvovik.adapter.ViewBindingSampleAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.base.Url
import app.welvovik.bean.HasRewardBean
import app.welvovik.bean.ProfilesBean
import app.welvovik.databinding.FragmentMineBinding
import app.welvovik.popup.LocationPermissionRequestPopup
import app.welvovik.popup.PetAssistantPopup
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocationClient
import com.lxj.xpopup.XPopup
import com.zhpan.bannerview.utils.BannerUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** * 页面埋点：
 * 1、my_info "jump", "Profile", "MyInfo"
 * 2、settings "jump", "Profile", "Settings"
 * 3、petcare_assistant "click", "Profile", "PetCareAssistant"
 * 4、business_cooperation "jump", "Profile", "BusinessCooperation"
 * 5、report_records "jump", "Profile", "ReportRecords"
 * 6、feedback "jump", "Profile", "Feedback"
 * 7、 "jump", "Profile", "HealthPlan"
 */

@Route(path = "/mine/mine/activity")
class MineActivity : BaseBindingActivity<FragmentMineBinding, BasePresenter>() {
    /**
     * Gives the base class an empty page name for its tracking hook.
     */
    override fun getTrackPageName(): String {
        return ""
    }
    override fun initView() {
        setTabLayoutBelowStatusBar(binding.layoutTitle)
        binding.ivAvatar.setImageURI(SharedPreferencesUtils.avatar)
        val strInfo = getString(R.string.pet_owner)
        // The pet_owner string resource is used as a format pattern, with the stored petOwnerId as
        // its only argument.
        val str = String.format(strInfo, SharedPreferencesUtils.petOwnerId)
        binding.tvPetInfo.text = str
        binding.tvPhone.text = SharedPreferencesUtils.username
        // These two offsets are passed to setIndicatorSliderWidth below in the order hightHMargin,
        // then margin.
        val margin = resources.getDimensionPixelOffset(R.dimen.dp_12)
        val hightHMargin = resources.getDimensionPixelOffset(R.dimen.dp_4)
        // The page-click listener is empty, so tapping a page does nothing. create() comes last
        // and seeds the pages from the cached allPet list, so the banner has content before
        // getPetInfo refreshes it.
        binding.banner.setIndicatorSliderGap(BannerUtils.dp2px(6f))
            .setIndicatorView(binding.indicatorView)
            .setIndicatorStyle(4)
            .registerLifecycleObserver(lifecycle)
            .setIndicatorSlideMode(4)
            .setRoundCorner(resources.getDimensionPixelOffset(R.dimen.dp_12))
            .setCanLoop(false)
            .setOnPageClickListener { _, _ -> }
            .setAdapter(ViewBindingSampleAdapter(this))
            .setIndicatorSliderWidth(hightHMargin,margin)
            .setIndicatorSliderColor(getColor(R.color.white_50), getColor(R.color.white))
            .create(SharedPreferencesUtils.allPet)
    }

    override fun initData() {

        // The stored locationPermission flag decides the path: when it is true the device list
        // opens at once; otherwise a permission popup is shown first.
        binding.layoutSmartDevices.setDebounceClickListener {
            val hasPermission = SharedPreferencesUtils.locationPermission

            if (hasPermission) {
                // 有权限，直接跳转
                ARouter.getInstance().build("/bluetooth/device_list/activity").navigation()
            } else {
                // The popup reports the user's choice through the callback; when the user
                // declines, nothing further happens.
                XPopup.Builder(this@MineActivity)
                    .navigationBarColor(getColor(R.color.white))
                    .isLightStatusBar(true)
                    .hasShadowBg(java.lang.Boolean.TRUE)
                    .asCustom(LocationPermissionRequestPopup(this@MineActivity) { agree ->
                        if (agree) {
                            // On agreement, the location client's privacy consent and display
                            // flags are set before navigating. The stored locationPermission flag
                            // is not written here, so the next tap reads the same value again.
                            AMapLocationClient.updatePrivacyAgree(this@MineActivity, true)
                            AMapLocationClient.updatePrivacyShow(this@MineActivity, true, true)
                            ARouter.getInstance().build("/bluetooth/device_list/activity").navigation()
                        }
                    })
                    .show()
            }
        }
    }

    override fun initListen() {
        // Home management and medical records both open the same case-file route.
        binding.layoutHomeManagement.setDebounceClickListener {
            ARouter.getInstance().build("/case/case_file/activity").navigation()
        }
        // The back icon and the title both just close this screen.
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        binding.linMedicalRecords.setDebounceClickListener {
            ARouter.getInstance().build("/case/case_file/activity").navigation()
        }
        binding.ivAvatar.setDebounceClickListener {
            ARouter.getInstance().build("/home/my_info/activity").navigation()
            // Jump events are sent after navigation starts, and their labels match the tracking
            // table in the class comment.
            point("jump", "Profile", "MyInfo")
        }
        binding.tvAddPet.setDebounceClickListener {
            // The add-pet screen is opened in create mode through the Parameters.type extra.
            ARouter.getInstance().build("/home/add_a_pet/activity")
                .withInt(Parameters.type, Parameters.create)
                .navigation()
        }
        binding.ivMessage.setDebounceClickListener {
            // The message and schedule icons open the same route and differ only in the position
            // extra, 0 and 1.
            ARouter.getInstance().build("/home/newsActivity/activity").withInt("position", 0)
                .navigation()
        }
        binding.ivSchedule.setDebounceClickListener {
            ARouter.getInstance().build("/home/newsActivity/activity").withInt("position", 1)
                .navigation()
        }
        binding.tvTitle.setDebounceClickListener {
            finish()
        }
        binding.layoutWelfareHut.setDebounceClickListener {
            ARouter.getInstance().build("/food/welfare_hut/activity").navigation()
        }
        binding.linSetting.setDebounceClickListener {
            ARouter.getInstance().build("/home/setting/activity").navigation()
            point("jump", "Profile", "Settings")
        }
        binding.tvAddPet.setDebounceClickListener {
            ARouter.getInstance().build("/home/add_a_pet/activity")
                .withInt(Parameters.type, Parameters.create)
                .navigation()
        }
        binding.linPetAssistant.setDebounceClickListener {
            // The assistant opens as a popup rather than a new screen, so the event is sent with
            // clickPoint and the action "click" instead of point with "jump".
            XPopup.Builder(this@MineActivity)
                .navigationBarColor(getColor(R.color.black))
                .isLightStatusBar(true)
                .hasShadowBg(java.lang.Boolean.TRUE)
                .asCustom(PetAssistantPopup(this@MineActivity))
                .show()
            clickPoint("click", "Profile", "PetCareAssistant")
        }
        binding.linBusinessCooperation.setDebounceClickListener {
            ARouter.getInstance().build("/home/business_cooperation/activity").navigation()
            point("jump", "Profile", "BusinessCooperation")
        }
        binding.linReportRecord.setDebounceClickListener {
            // Report records require login; a guest is sent to the login route and no tracking
            // event is sent.
            if (SharedPreferencesUtils.isLogin) {
                ARouter.getInstance().build("/home/analyze_records/activity").navigation()
                point("jump", "Profile", "ReportRecords")
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }
        binding.linFeedback.setDebounceClickListener {
            ARouter.getInstance().build("/home/feedback/activity").navigation()
            point("jump", "Profile", "Feedback")
        }
        binding.linHealth.setDebounceClickListener {
            ARouter.getInstance().build("/plan/health_plan/activity").navigation()
            point("jump", "Profile", "HealthPlan")
        }
        binding.layoutInviteFriends.setDebounceClickListener {
            ARouter.getInstance().build("/food/invite_friends/activity").navigation()
        }
        binding.layoutFoodStampMission.setDebounceClickListener {
            ARouter.getInstance().build("/food/food_coupons/activity").navigation()
        }
    }

    override fun onResume() {
        // Both requests run on every resume, so returning from add-pet, info or login screens
        // refreshes the badge and the banner.
        super.onResume()
        hasReward()
        getPetInfo()
    }

    /**
     * Sends a GET to Url.has_reward in a new coroutine on Dispatchers.Main, so the callbacks can
     * touch views directly. There are three outcomes: a body that fails to parse is only logged;
     * success=false logs the server message; success with null data leaves the badge as it was.
     */
    private fun hasReward() {
        // 检查是否有可领取的奖励
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.has_reward)
                .onSuccess { resultJson ->
                val hasReward = GsonUtils.fromJson(resultJson, HasRewardBean::class.java)
                hasReward?.let {
                    LogUtils.e("检查奖励状态${resultJson}")
                    if (hasReward.success) {
                        hasReward.data?.let { orderData ->
                            updateRewardUI(orderData.has_reward, orderData.completed_count)
                        }
                    } else {
                        LogUtils.e("检查奖励状态失败: ${hasReward.message}")
                    }
                } ?: run {
                    LogUtils.e("解析奖励状态数据失败")
                }
            }.onFailure { throwable ->
                LogUtils.e("检查是否有可领取奖励: ${throwable.message}")
            }
        }
    }

    /**
     * The badge is shown or removed purely from hasReward; GONE also frees its layout space.
     */
    private fun updateRewardUI(hasReward: Boolean, completedCount: Int) {
        // 根据奖励状态更新 UI
        if (hasReward) {
            binding.ivHasReward.visibility = View.VISIBLE
        } else {
            binding.ivHasReward.visibility = View.GONE
        }
    }

    /**
     * 获取宠物信息和获取宠物列表
     */
    fun getPetInfo() {
        // The query carries is_cat_dog as the string "1".
        val map: MutableMap<String, Any?> = mutableMapOf()
        map["is_cat_dog"] = "1"
        CoroutineScope(Dispatchers.Main).launch {
            // Requests the pet profiles. Only a parsed body with success=true and non-null data
            // reaches the branch logic; any other response changes no view and no stored value.
            OkhttpUtils().get(Url.profiles, map)
                .onSuccess { resultJson ->
                val bean = GsonUtils.fromJson(resultJson, ProfilesBean::class.java)
                if (bean != null && bean.success) {
                    bean.data?.let { petList ->
                        // 尝试找到当前选中的宠物
                        val currentPetProfileId = SharedPreferencesUtils.currentPetProfileId
                        // The current pet is matched by id against the stored currentPetProfileId.
                        // Example: stored id 7 with a response of ids [3, 7] keeps pet 7 and
                        // rewrites its stored info. Stored id 9 with [3, 7] clears the current pet
                        // and selects pet 3, the first element.
                        val currentPet = petList.find { it.id == currentPetProfileId }
                        // Finding a match implies the list is not empty, so this branch shows the
                        // banner with the new list.
                        if (currentPet != null) {
                            // 存在匹配的当前宠物，更新数据
                            SharedPreferencesUtils.putCurrentPetInfo(currentPet)
                            if (petList.isEmpty()) {
                                binding.layoutPetEmpty.visibility = View.VISIBLE
                                binding.indicatorView.visibility = View.GONE
                                binding.banner.visibility = View.GONE
                            } else {
                                binding.banner.visibility = View.VISIBLE
                                binding.indicatorView.visibility = View.VISIBLE
                                binding.layoutPetEmpty.visibility = View.GONE
                                binding.banner.refreshData(petList)
                            }
                        } else {
                            // 列表为空或没有匹配的宠物，清除当前信息并设置第一条（如果存在）
                            SharedPreferencesUtils.clearCurrentPetInfo()
                            // With an empty response, no current pet is left stored; the banner
                            // and indicator are hidden and the empty-pet layout is shown.
                            if (petList.isNotEmpty()) {
                                // 列表不为空，设置新的第一条宠物信息
                                SharedPreferencesUtils.putCurrentPetInfo(petList.first())
                                binding.banner.visibility = View.VISIBLE
                                binding.indicatorView.visibility = View.VISIBLE
                                binding.layoutPetEmpty.visibility = View.GONE
                                binding.banner.refreshData(petList)
                            } else {
                                binding.layoutPetEmpty.visibility = View.VISIBLE
                                binding.indicatorView.visibility = View.GONE
                                binding.banner.visibility = View.GONE
                            }
                        }
                        // The whole list, even an empty one, is cached on every successful
                        // response, so the next initView creates the banner from it.
                        SharedPreferencesUtils.putAllPet(petList)
                    }
                }
            }.onFailure {
                // 处理网络或解析错误
                LogUtils.e("获取宠物信息失败:$it")
            }
        }
    }
}
