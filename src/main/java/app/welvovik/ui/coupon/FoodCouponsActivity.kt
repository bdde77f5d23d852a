/*
 * Shows a coupon page with a weekly check-in calendar, the credit balance, newbie, daily and
 * monthly task lists, a single invite-friends task card and a product grid. Requests go out
 * through the null-safe mPresenter. Results come back as raw JSON strings in the *Success
 * callbacks, are parsed with GsonUtils, and are pushed into the lazily built adapters and view
 * visibility. Credit, check-in status and categories are requested again on every onResume.
 * Pull-to-refresh requests those three plus the products. Tapping a task either claims its reward
 * or routes to another screen by its actionType.
 */
package app.welvovik.ui.coupon

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.NewbieTaskAdapter
import app.welvovik.adapter.ProductAdapter
import app.welvovik.adapter.SignInItem
import app.welvovik.adapter.SignedInAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.bean.CategoriesResponseBean
import app.welvovik.bean.CheckInBean
import app.welvovik.bean.CheckInStatusBean
import app.welvovik.bean.CheckInStatusData
import app.welvovik.bean.CreditAccountBean
import app.welvovik.bean.FunHealthyEvent
import app.welvovik.bean.FunPlayPageEvent
import app.welvovik.bean.ProductBean
import app.welvovik.bean.TaskBean
import app.welvovik.bean.TaskCollectionBean
import app.welvovik.databinding.ActivityFoodCouponsBinding
import app.welvovik.popup.PetProfilePopup
import app.welvovik.popup.SignInSuccessfullyPopup
import app.welvovik.popup.WechatFollowPopup
import app.welvovik.presenter.FoodCouponsContract
import app.welvovik.presenter.FoodCouponsContractImpl
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.dp
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

/**
 * 卫宠券界面
 */
@Route(path = "/food/food_coupons/activity")
class FoodCouponsActivity : BaseBindingActivity<ActivityFoodCouponsBinding, FoodCouponsContract.Presenter>(), FoodCouponsContract.View {
    // 存储签到列表项数据的适配器
    private val signedInAdapter by lazy {
        // Filled only by updateCheckInUI. The span lookup in initView reads its data to decide how
        // many grid columns each item takes.
        SignedInAdapter()
    }
    
    // 产品列表适配器
    private val productAdapter by lazy {
        ProductAdapter()
    }
    
    // 新手任务适配器
    private val newbieTaskAdapter by lazy {
        // The only task adapter built with isShow = true. All three task adapters send clicks to
        // handleTaskClick and are searched by id in claimRewardSuccess.
        NewbieTaskAdapter(isShow = true)
    }
    
    // 日常任务适配器
    private val dailyQuestsAdapter by lazy {
        NewbieTaskAdapter(isShow = false)
    }
    
    // 每月任务适配器
    private val monthlyTasksAdapter by lazy {
        NewbieTaskAdapter(isShow = false)
    }
    /**
     * 获取任务状态
     * 0: 可领取, 1: 已领取, 2: 去完成
     */
    private fun getTaskStatus(task: TaskBean): Int {
        if (task.status == "claimed") {
            return 1
        } else if (task.status == "available" && task.canComplete) {
            return 2
        }
        return 0
    }
    
    /**
     * 处理任务点击事件
     */
    private fun handleTaskClick(task: TaskBean, position: Int) {
        LogUtils.e("点击任务：${task.conditions.actionType}，位置：${position}")
        
        // 如果任务状态为已完成，执行领取操作
        if (task.status == "completed") {
            // The reply arrives in claimRewardSuccess or claimRewardFailure. claimRewardSuccess
            // removes the task by the task_id the server returns.
            mPresenter?.claimReward(task.id)
            return
        }
        
        // An actionType with no matching branch only logs, so the click does nothing visible.
        when (task.conditions.actionType) {
            // 情绪识别
            "emotion_recognition" -> {
                LogUtils.e("情绪识别")
                ARouter.getInstance().build("/home/first_variety_identification/activity").navigation()
                finish()
            }
            
            // 叫声识别
            "sound_recognition" -> {
                LogUtils.e("叫声识别")
                // With no saved pets, pet_variety is fixed at 1. Otherwise the current pet type
                // from SharedPreferencesUtils is passed.
                if (SharedPreferencesUtils.getAllPet().isEmpty()) {
                    ARouter.getInstance().build("/home/VoiceEmotionRecognition/activity").withInt("pet_variety", 1).navigation()
                } else {
                    ARouter.getInstance().build("/home/VoiceEmotionRecognition/activity").withInt("pet_variety", SharedPreferencesUtils.getCurrentPetType()).navigation()
                }
                finish()
            }
            
            // 智能问诊
            "ai_diagnosis" -> {
                LogUtils.e("智能问诊")
                // Does not call finish(), so this screen stays underneath and refreshes in
                // onResume.
                ARouter.getInstance().build("/home/intelligent_consultation/activity")
                    .withInt("option_type", SharedPreferencesUtils.getCurrentPetType())
                    .withInt("costType", 1)
                    .withInt("module_type", 1)
                    .withInt("pet_profile_id", SharedPreferencesUtils.getCurrentPetProfileId())
                    .navigation()
            }
            
            // 体征识别
            "symptom_recognition" -> {
                LogUtils.e("体征识别")
                // The event is published before navigating here, while share_moments and
                // first_share navigate first and publish afterwards.
                EventBus.publishEvent(FunHealthyEvent())
                ARouter.getInstance().build("/home/main/activity").navigation()
                finish()
            }
            
            // 分享到朋友圈
            "share_moments" -> {
                LogUtils.e("分享至朋友圈")
                ARouter.getInstance().build("/home/main/activity").navigation()
                EventBus.publishEvent(FunPlayPageEvent())
                finish()
            }
            
            // 发布表情包 / 表情包体验
            "publish_emoji", "pet_emoji_experience" -> {
                LogUtils.e("发布表情包")
                ARouter.getInstance().build("/home/emoticon/activity").navigation()
            }
            
            // 社区点赞
            "community_like" -> {
                LogUtils.e("社区点赞")
                EventBus.publishEvent(FunPlayPageEvent())
                ARouter.getInstance().build("/home/main/activity").navigation()
                finish()
            }
            
            // 宠物音乐
            "pet_music" -> {
                LogUtils.e("宠物音乐")
                ARouter.getInstance().build("/music/pet_music/activity").withInt("pet_variety", SharedPreferencesUtils.getCurrentPetType()).navigation()
                finish()
            }
            
            // 宠物健康评估
            "pet_assessment" -> {
                // With no saved pets, the PetProfilePopup is shown over this screen, which is not
                // finished. With pets, it opens the assessment and finishes.
                if (SharedPreferencesUtils.getAllPet().isEmpty()) {
                    XPopup.Builder(this)
                        .navigationBarColor(getColor(R.color.black))
                        .isLightStatusBar(true)
                        .hasShadowBg(true)
                        .asCustom(PetProfilePopup(this, false) {})
                        .show()
                } else {
                    ARouter.getInstance().build("/assessment/health_assessment/activity").navigation()
                    finish()
                }
            }
            
            // 宠物穿搭体验
            "pet_outfit_experience" -> {
                LogUtils.e("发布穿搭")
                ARouter.getInstance().build("/home/pet_dress/activity").navigation()
                finish()
            }
            
            // 个人资料完善
            "profile_complete" -> {
                ARouter.getInstance().build("/home/my_info/activity").navigation()
            }
            
            // 品种识别
            "breed_recognition" -> {
                LogUtils.e("品种识别")
                ARouter.getInstance().build("/music/variety_identification/activity").navigation()
                finish()
            }
            
            // 异宠识别
            "exotic_pet_recognition" -> {
                LogUtils.e("异宠识别")
                ARouter.getInstance().build("/home/exotic_pet_recognition/activity").navigation()
                finish()
            }
            
            // 发布萌宠视界
            "publish_pet_world" -> {
                LogUtils.e("发布萌宠视界")
                ARouter.getInstance().build("/home/new_horizon/activity").navigation()
                finish()
            }
            
            // 发布穿搭
            "publish_outfit" -> {
                LogUtils.e("发布穿搭")
                ARouter.getInstance().build("/home/pet_dress/activity").navigation()
                finish()
            }
            
            // 宠物档案创建
            "pet_profile_create" -> {
                // Opens the add-pet screen with Parameters.create as its type. update_pet_weight
                // below opens the same route with type 0 and the current pet profile id.
                ARouter.getInstance().build("/home/add_a_pet/activity").withInt(Parameters.type, Parameters.create).navigation()
            }
            
            // 发布萌宠视界体验
            "pet_world_experience" -> {
                LogUtils.e("发布萌宠视界")
                ARouter.getInstance().build("/home/new_horizon/activity").navigation()
                finish()
            }
            
            // 福利小屋兑换
            "welfare_exchange" -> {
                LogUtils.e("福利小屋兑换")
                ARouter.getInstance().build("/food/welfare_hut/activity").navigation()
            }
            
            // 更新宠物体重
            "update_pet_weight" -> {
                LogUtils.e("更新宠物体重")
                ARouter.getInstance().build("/home/add_a_pet/activity").withInt(Parameters.type, 0).withInt("pet_profile_id", SharedPreferencesUtils.getCurrentPetProfileId()).navigation()
            }
            
            // 首次分享
            "first_share" -> {
                LogUtils.e("显示分享功能")
                ARouter.getInstance().build("/home/main/activity").navigation()
                EventBus.publishEvent(FunPlayPageEvent())
                finish()
            }
            
            // 关注公众号，弹窗关闭后刷新任务列表
            "wechat_follow" -> {
                // Task categories are reloaded only in the popup's onDismiss, so the list reflects
                // the server state after the popup closes.
                tasksComplete(4)
                XPopup.Builder(this)
                    .navigationBarColor(getColor(R.color.black))
                    .isLightStatusBar(true)
                    .hasShadowBg(true)
                    .setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            mPresenter?.categories()
                        }
                    })
                    .asCustom(WechatFollowPopup(this)).show()
            }
            
            else -> {
                LogUtils.e("未知的任务类型：${task.conditions.actionType}")
            }
        }
    }
    
    /**
     * 更新签到UI
     */
    private fun updateCheckInUI(checkInStatusData: CheckInStatusData) {
        if (checkInStatusData.today_checked) {
            binding.tvSignIn.visibility = View.GONE
            binding.tvSignedIn.visibility = View.VISIBLE
        } else {
            binding.tvSignIn.visibility = View.VISIBLE
            binding.tvSignedIn.visibility = View.GONE
        }
        
        // 更新签到日历数据
        checkInStatusData.week_calendar?.let { weekCalendar ->
            val signInItems = mutableListOf<SignInItem>()
            // The calendar must contain an entry with is_today set. Otherwise the !! throws a
            // NullPointerException. Days are compared by their day number, not by list position.
            val todayPosition = weekCalendar.find {
                it.is_today
            }!!.day
            weekCalendar.forEach { item ->
                if (item.day < todayPosition) {
                    if (item.checked) {
                        signInItems.add(
                            SignInItem.createNormal(
                                title = "已签",
                                isSigned = true,
                                isEnabled = false,
                                showSignedIn = true,
                                showCouponsDouble = (item.is_bonus_day)
                            )
                        )
                    } else {
                        // Days 1 to 7 map to weekday names, and any other number falls back to
                        // "星期" followed by the number. For example, day 3 becomes "星期三".
                        val week = when (item.day) {
                            1 -> "星期一"
                            2 -> "星期二"
                            3 -> "星期三"
                            4 -> "星期四"
                            5 -> "星期五"
                            6 -> "星期六"
                            7 -> "星期日"
                            else -> "星期${item.day}"
                        }
                        signInItems.add(
                            SignInItem.createNormal(
                                title = week,
                                isSigned = false,
                                isEnabled = true,
                                showSignedIn = false,
                                showCouponsDouble = false
                            )
                        )
                    }
                } else {
                    // Same day-name mapping as for missed days. Only today-checked items replace
                    // the name with "已签".
                    val week = when (item.day) {
                        1 -> "星期一"
                        2 -> "星期二"
                        3 -> "星期三"
                        4 -> "星期四"
                        5 -> "星期五"
                        6 -> "星期六"
                        7 -> "星期日"
                        else -> "星期${item.day}"
                    }

                    // 今天
                    if (item.is_today) {
                        if (item.checked) {
                            // 今天已签到
                            signInItems.add(
                                SignInItem.createNormal(
                                    title = "已签",
                                    isSigned = true,
                                    isEnabled = false,
                                    showSignedIn = true,
                                    showCouponsDouble = (item.is_bonus_day)
                                )
                            )
                        } else {
                            // 今天可以签到
                            signInItems.add(
                                SignInItem.createNormal(
                                    title = week,
                                    isSigned = true,
                                    isEnabled = false,
                                    showSignedIn = false,
                                    showCouponsDouble = (item.is_bonus_day)
                                )
                            )
                        }
                    } else {
                        // 其他未来的日期

                        signInItems.add(
                            SignInItem.createNormal(
                                title = week,
                                isSigned = true,
                                isEnabled = false,
                                showSignedIn = false,
                                showCouponsDouble =(item.is_bonus_day)
                            )
                        )
                    }
                }

            }

            // 不足7天时补齐空白项
            while (signInItems.size < 7) {
                signInItems.add(
                    SignInItem.createNormal(
                        title = "",
                        isSigned = true,
                        isEnabled = false,
                        showSignedIn = false,
                        showCouponsDouble = false
                    )
                )
            }

            // 第7天替换为带奖励的第7天项目
            if (signInItems.size >= 7) {
                // Index 6 is treated as the seventh day whatever its day number. Its fields are
                // copied into a createSeventhDay item with a fixed "+10" bonus text. The span
                // lookup in initView gives items whose itemType is 1 two columns.
                val seventhDayItem = signInItems[6]

                val updatedSeventhDayItem = SignInItem.createSeventhDay(
                    title = seventhDayItem.status,
                    isSigned = seventhDayItem.isSigned,
                    bonusAmount = "+10", // 第7天奖励额度
                    showCouponsCard = seventhDayItem.showFoodCouponsN,
                    showSignedIn = seventhDayItem.showSignedIn,
                    showCouponsDouble = seventhDayItem.showCouponsDouble
                )

                signInItems[6] = updatedSeventhDayItem
            }

            // setList replaces the whole calendar, so each status reload rebuilds every item.
            signedInAdapter.setList(signInItems)
        }
        
        // 更新签到天数统计
        binding.tvSignInDays.text = checkInStatusData.week_checkin_days.toString()
        
        LogUtils.e("签到UI更新完成，今天已签到：${checkInStatusData.today_checked}，签到天数：${checkInStatusData.week_checkin_days}")
    }

    /**
     * Only logs, leaving the sign-in label visible so the user can tap it again.
     */
    override fun checkInFailure() {
        LogUtils.e("签到失败")
    }

    /**
     * Swaps the labels at once instead of waiting for the status reload. rewardCredits falls back
     * to an empty string when the JSON has no data, and the popup is still shown. The status and
     * credit requests that follow bring the calendar and balance up to date.
     */
    override fun checkInSuccess(result: String) {
        LogUtils.e("签到成功：${result}")
        binding.tvSignIn.visibility = View.GONE
        binding.tvSignedIn.visibility = View.VISIBLE
        
        // 解析签到成功的数据
        val checkInBean = GsonUtils.fromJson(result, CheckInBean::class.java)
        val rewardCredits = checkInBean?.data?.rewardCredits ?: ""
        
        // 弹出签到成功提示弹框
        XPopup.Builder(this).navigationBarColor(getColor(R.color.white)).hasShadowBg(true)
            .asCustom(SignInSuccessfullyPopup(this, rewardCredits)).show()
            
        // 刷新签到状态信息，更新UI显示
        mPresenter?.getCheckInStatus()
        
        // 刷新账户积分信息，确保积分显示为最新状态
        mPresenter?.getCreditAccount()
    }

    override fun claimRewardFailure() {

    }

    /**
     * Shows the server message, or "领取成功" when it is absent, and requests categories again. It
     * also removes the claimed task from the lists locally by task_id. No local removal happens
     * when task_id is null. The invite card is not touched here and is only updated by the
     * categories reload.
     */
    override fun claimRewardSuccess(taskCollectionBean: TaskCollectionBean) {
        // 解析领奖成功的数据
        val message = taskCollectionBean.data?.message ?: "领取成功"
        Toaster.show(message)
        mPresenter?.categories()
        // 领取成功后，从对应的适配器中删除该任务
        val taskId = taskCollectionBean.data?.task_id
        if (taskId != null) {
            // 从所有适配器中删除该任务
            val adapters = listOf(newbieTaskAdapter, dailyQuestsAdapter, monthlyTasksAdapter)
            // All three adapters are searched, so an id present in several lists is removed from
            // each of them.
            adapters.forEach { adapter ->
                val index = adapter.data.indexOfFirst { it.id == taskId }
                if (index != -1) {
                    adapter.removeAt(index)
                }
            }
        }
        
        // 检查各个列表是否为空，更新相应的空状态显示
        if (newbieTaskAdapter.data.isEmpty()) {
            binding.layoutLimitedTimeTasks.visibility = View.GONE
            binding.layoutTask.visibility = View.GONE
        } else {
            binding.layoutLimitedTimeTasks.visibility = View.VISIBLE
            binding.layoutTask.visibility = View.VISIBLE
        }
        
        if (dailyQuestsAdapter.data.isEmpty()) {
            binding.dailyQuestsList.visibility = View.GONE
            binding.layoutDailyEmpty.visibility = View.VISIBLE
        } else {
            binding.dailyQuestsList.visibility = View.VISIBLE
            binding.layoutDailyEmpty.visibility = View.GONE
        }
        
        if (monthlyTasksAdapter.data.isEmpty()) {
            binding.monthlyTasksList.visibility = View.GONE
            binding.layoutMonthlyDailyEmpty.visibility = View.VISIBLE
        } else {
            binding.monthlyTasksList.visibility = View.VISIBLE
            binding.layoutMonthlyDailyEmpty.visibility = View.GONE
        }
        
        // 刷新账户积分信息，确保积分显示为最新状态
        mPresenter?.getCreditAccount()
    }

    override fun dismiss() {
        dismissDialog()
    }

    /**
     * Hides the lists and shows the daily and monthly placeholders. The adapters keep their
     * previous items and are only hidden.
     */
    override fun getCategoriesFailure() {
        LogUtils.e("获取任务分类失败")
        // 显示空状态
        binding.layoutLimitedTimeTasks.visibility = View.GONE
        binding.layoutTask.visibility = View.GONE
        binding.dailyQuestsList.visibility = View.GONE
        binding.layoutDailyEmpty.visibility = View.VISIBLE
        binding.monthlyTasksList.visibility = View.GONE
        binding.layoutMonthlyDailyEmpty.visibility = View.VISIBLE
    }

    /**
     * Categories are matched by comparing categoryName with the text of a string resource, so a
     * category is found only when the server name equals that text exactly. A category that is
     * absent, or has no tasks, hides its list.
     */
    override fun getCategoriesSuccess(result: String) {
        LogUtils.e("获取任务分类成功：$result")
        val categoriesResponseBean = GsonUtils.fromJson(result, CategoriesResponseBean::class.java)
        categoriesResponseBean?.also { response ->
            if (response.success) {
                // 获取不同类型的任务分类
                val promotionTaskCategory = response.data.categories.find { it.categoryName == getString(
                    R.string.promotion_task
                ) }
                val newbieTaskCategory = response.data.categories.find { it.categoryName  == getString(
                    R.string.newbie_tasks
                ) }
                val dailyQuestsCategory = response.data.categories.find { it.categoryName  == getString(
                    R.string.daily_quests
                ) }
                val monthlyTasksCategory = response.data.categories.find { it.categoryName  == getString(R.string.monthly_tasks) }
                
                // 设置新手任务列表
                if (newbieTaskCategory != null) {
                    if (newbieTaskCategory.tasks.isNotEmpty()) {
                        binding.layoutLimitedTimeTasks.visibility = View.VISIBLE
                        binding.layoutTask.visibility = View.VISIBLE
                        newbieTaskAdapter.setList(newbieTaskCategory.tasks)
                    } else {
                        binding.layoutLimitedTimeTasks.visibility = View.GONE
                        binding.layoutTask.visibility = View.GONE
                    }
                } else {
                    binding.layoutLimitedTimeTasks.visibility = View.GONE
                    binding.layoutTask.visibility = View.GONE
                }
                
                // 设置日常任务列表
                if (dailyQuestsCategory != null) {
                    if (dailyQuestsCategory.tasks.isNotEmpty()) {
                        binding.dailyQuestsList.visibility = View.VISIBLE
                        binding.layoutDailyEmpty.visibility = View.GONE
                        dailyQuestsAdapter.setList(dailyQuestsCategory.tasks)
                    } else {
                        binding.dailyQuestsList.visibility = View.GONE
                        binding.layoutDailyEmpty.visibility = View.VISIBLE
                    }
                } else {
                    binding.dailyQuestsList.visibility = View.GONE
                    binding.layoutDailyEmpty.visibility = View.VISIBLE
                }
                
                // 设置每月任务列表
                if (monthlyTasksCategory != null) {
                    if (monthlyTasksCategory.tasks.isNotEmpty()) {
                        binding.monthlyTasksList.visibility = View.VISIBLE
                        binding.layoutMonthlyDailyEmpty.visibility = View.GONE
                        monthlyTasksAdapter.setList(monthlyTasksCategory.tasks)
                    } else {
                        binding.monthlyTasksList.visibility = View.GONE
                        binding.layoutMonthlyDailyEmpty.visibility = View.VISIBLE
                    }
                } else {
                    binding.monthlyTasksList.visibility = View.GONE
                    binding.layoutMonthlyDailyEmpty.visibility = View.VISIBLE
                }
                
                // 如果找到对应类别，获取邀请有礼任务并更新UI
                promotionTaskCategory?.let { category ->
                    // 查找邀请好友任务（推广任务）
                    val promotionTask = category.tasks.find {
                        it.title == getString(R.string.invite_friends)
                    }
                    promotionTask?.let { item ->
                        // 更新任务图标
                        binding.ivTaskIcon.setImageURI(promotionTask.icon ?: "")
                        // 更新任务描述
                        binding.tvTaskDescription.text = promotionTask.description
                        // 更新奖励积分
                        binding.tvTaskReward.text = "+${promotionTask.rewardCredits}"
                        // The button style comes from getTaskStatus, while the click handler below
                        // branches on status == "completed" directly.
                        setStatus(getTaskStatus(promotionTask))
                        // 更新任务标题（附未领取次数）
                        LogUtils.e("item.completionCount:${promotionTask.completionCount}")
                        // The unclaimed count is appended only when positive. A title with
                        // unclaimedCount 2 is shown as "title(2)".
                        if (promotionTask.unclaimedCount > 0) {
                            binding.tvTaskTitle.text = "${promotionTask.title}(${promotionTask.unclaimedCount})"
                        } else {
                            binding.tvTaskTitle.text = promotionTask.title
                        }

                        // The listener is replaced on every successful load and captures this
                        // load's promotionTask. A tap therefore acts on the status from the most
                        // recent categories reply.
                        binding.btnComplete.setDebounceClickListener {
                            if (promotionTask.status == "completed") {
                                mPresenter?.claimReward(promotionTask.id)
                            } else {
                                ARouter.getInstance().build("/food/invite_friends/activity").navigation()
                            }
                        }
                    }
                }
            } else {
                // 显示空状态
                binding.layoutLimitedTimeTasks.visibility = View.GONE
                binding.layoutTask.visibility = View.GONE
                binding.dailyQuestsList.visibility = View.GONE
                binding.layoutDailyEmpty.visibility = View.VISIBLE
                binding.monthlyTasksList.visibility = View.GONE
                binding.layoutMonthlyDailyEmpty.visibility = View.VISIBLE
            }
        } ?: run {
            // 解析失败，显示空状态
            binding.layoutLimitedTimeTasks.visibility = View.GONE
            binding.layoutTask.visibility = View.GONE
            binding.dailyQuestsList.visibility = View.GONE
            binding.layoutDailyEmpty.visibility = View.VISIBLE
            binding.monthlyTasksList.visibility = View.GONE
            binding.layoutMonthlyDailyEmpty.visibility = View.VISIBLE
        }
    }

    override fun getCheckInStatusFailure() {
        LogUtils.e("获取签到状态信息失败")
    }

    /**
     * A reply without data is ignored, leaving the calendar as it was.
     */
    override fun getCheckInStatusSuccess(result: String) {
        LogUtils.e("获取签到状态信息成功：${result}")
        
        // 解析签到状态信息
        val checkInStatusBean = GsonUtils.fromJson(result, CheckInStatusBean::class.java)
        checkInStatusBean?.data?.let { checkInStatusData ->
            updateCheckInUI(checkInStatusData)
        }
    }

    /**
     * Ending the refresh here and in getCreditAccountSuccess ties the pull-to-refresh spinner to
     * the credit request alone. The other three refresh requests may still be running when it
     * stops.
     */
    override fun getCreditAccountFailure() {
        binding.refreshLayout.finishRefresh()
        LogUtils.e("获取积分账户信息失败")
    }

    override fun getCreditAccountSuccess(result: String) {
        binding.refreshLayout.finishRefresh()
        LogUtils.e("获取积分账户信息成功：${result}")
        
        // 解析积分账户信息
        val creditAccountBean = GsonUtils.fromJson(result, CreditAccountBean::class.java)
        // Shows 0 when the account data or its field is missing.
        val availableCredits = creditAccountBean?.data?.available_credits ?: 0
        
        // 更新积分显示
        binding.tvTotalCredits.text = availableCredits.toString()
    }

    override fun getProductsFailure() {

    }

    /**
     * The grid is replaced only when data is present. A missing data block and getProductsFailure
     * both leave the previous products in place.
     */
    override fun getProductsSuccess(result: String) {
        LogUtils.e("商品列表获取成功：${result}")
        val productBean = GsonUtils.fromJson(result,ProductBean::class.java)
        productBean?.data?.let {
            productAdapter.setList(it.items)
        }
    }

    override fun getTrackPageName(): String {
       return ""
    }

    /**
     * Only the newbie list's decoration is built with true as its second argument. Disabling
     * nested scrolling stops these lists from dispatching nested scroll events to their parent.
     */
    override fun initData() {
        // 设置新手任务列表
        binding.limitedTimeTasksList.layoutManager = LinearLayoutManager(this)
        binding.limitedTimeTasksList.adapter = newbieTaskAdapter
        binding.limitedTimeTasksList.addItemDecoration(LinearItemDecoration(20.dp, true))

        // 设置日常任务列表
        binding.dailyQuestsList.layoutManager = LinearLayoutManager(this)
        binding.dailyQuestsList.adapter = dailyQuestsAdapter
        binding.dailyQuestsList.addItemDecoration(LinearItemDecoration(20.dp, false))

        // 设置每月任务列表
        binding.monthlyTasksList.layoutManager = LinearLayoutManager(this)
        binding.monthlyTasksList.adapter = monthlyTasksAdapter
        binding.monthlyTasksList.addItemDecoration(LinearItemDecoration(20.dp, false))

        // 确保RecyclerView不会嵌套滚动
        binding.limitedTimeTasksList.isNestedScrollingEnabled = false
        binding.dailyQuestsList.isNestedScrollingEnabled = false
        binding.monthlyTasksList.isNestedScrollingEnabled = false

        // 设置新手任务点击监听
        newbieTaskAdapter.setOnTaskClickListener { task, position ->
            handleTaskClick(task, position.toInt())
        }

        // 设置日常任务点击监听
        dailyQuestsAdapter.setOnTaskClickListener { task, position ->
            handleTaskClick(task, position.toInt())
        }

        // 设置每月任务点击监听
        monthlyTasksAdapter.setOnTaskClickListener { task, position ->
            handleTaskClick(task, position.toInt())
        }
    }

    /**
     * Tapping the sign-in label sends checkIn, which answers through checkInSuccess or
     * checkInFailure. Product clicks read the id from productAdapter.data at the tapped position.
     */
    override fun initListen() {
        binding.tvSignIn.setDebounceClickListener {
            mPresenter?.checkIn()
        }
        binding.layoutCouponDetails.setDebounceClickListener {
            ARouter.getInstance().build("/food/my_coupon/activity")
                .withInt("position", 0).navigation()
        }
        binding.ivBack.setDebounceClickListener {
            finish()
        }

        binding.tvViewAll.setDebounceClickListener {
            ARouter.getInstance().build("/food/welfare_hut/activity").navigation()
        }
        
        // 设置产品列表点击监听
        productAdapter.setOnItemClickListener { adapter, view, position ->
            val id = productAdapter.data[position].id
            ARouter.getInstance().build("/food/product_detail/activity")
                .withInt("id", id)
                .navigation()
        }

        // Issues four requests. Only the credit account callbacks call finishRefresh. getProducts
        // uses the same arguments as in initView.
        binding.refreshLayout.setOnRefreshListener {
            mPresenter?.getCreditAccount()
            mPresenter?.getCheckInStatus()
            mPresenter?.categories()
            mPresenter?.getProducts(1, 6, "active", "")
        }
    }

    /**
     * Builds the contract implementation before anything else, because the requests at the end go
     * through the null-safe mPresenter and would be skipped while it is unset.
     */
    override fun initView() {
        FoodCouponsContractImpl(this, this, lifecycle())

        // 签到列表使用4列Grid布局，第7天项目占两格
        val gridLayoutManager = GridLayoutManager(this, 4)

        // With seven calendar items where index 6 has itemType 1, indices 0 to 3 fill the first
        // row of four. Indices 4 and 5 take one column each and index 6 takes two, so the second
        // row also totals four.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 第7天项目（itemType为1）占两个列宽，其他项占一个列宽
                return if (position < signedInAdapter.data.size &&
                    signedInAdapter.data[position].itemType == 1) {
                    2
                } else {
                    1
                }
            }
        }

        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        binding.recyclerView.addItemDecoration(GridItemDecoration(spacing = 6.dp))

        binding.recyclerView.adapter = signedInAdapter

        // Products are laid out two per row with a 5 dp gap, while the calendar above uses 6 dp.
        binding.productList.layoutManager = GridLayoutManager(this, 2)
        binding.productList.overScrollMode = View.OVER_SCROLL_NEVER
        binding.productList.addItemDecoration(GridItemDecoration(spacing = 5.dp))

        // 设置产品列表适配器
        binding.productList.adapter = productAdapter

        // Categories are also requested in onResume, so on first display they can be requested
        // from both places.
        mPresenter?.categories()
        mPresenter?.getProducts(1, 6, "active", "")
    }

    /**
     * Reloads credit, check-in status and tasks on every return to this screen, which is how work
     * done in the screens opened by handleTaskClick shows up here.
     */
    override fun onResume() {
        super.onResume()
        mPresenter?.getCreditAccount()
        mPresenter?.getCheckInStatus()
        mPresenter?.categories()
    }

    /**
     * The cast throws a ClassCastException if the presenter passed in is not a
     * FoodCouponsContract.Presenter.
     */
    override fun setPresenter(presenter: BasePresenter) {
        setMPresenter(presenter as FoodCouponsContract.Presenter)
    }

    /**
     * Styles the invite card button only. 0 gets the receive text on a filled background, and 1
     * gets the completed text on a light fill. Any other value, including 2, gets the to_complete
     * text on a white fill with a dark stroke.
     */
    fun setStatus(status: Int) {
        when (status) {
            0 -> {
                binding.btnComplete.text = getString(R.string.receive)
                binding.btnComplete.setTextColor(getColor(R.color.color_01FFAD))
                binding.btnComplete.shapeDrawableBuilder.setStrokeColor(getColor(R.color.color_262626))
                    .setSolidColor(getColor(R.color.color_262626)).intoBackground()
            }

            1 -> {
                binding.btnComplete.text = getString(R.string.completed)
                binding.btnComplete.setTextColor(getColor(R.color.color_9A9A9A))
                binding.btnComplete.shapeDrawableBuilder.setStrokeColor(getColor(R.color.color_F7F7F9))
                    .setSolidColor(getColor(R.color.color_F7F7F9)).intoBackground()
            }

            else -> {
                binding.btnComplete.text = getString(R.string.to_complete)
                binding.btnComplete.setTextColor(getColor(R.color.color_262626))
                binding.btnComplete.shapeDrawableBuilder.setStrokeColor(getColor(R.color.color_262626))
                    .setSolidColor(getColor(R.color.white)).intoBackground()
            }
        }
    }


    /**
     * Together with dismiss, this maps the view's loading callbacks onto the base activity's
     * dialog.
     */
    override fun showLoading() {
        showDialog()
    }
}
