/*
 * Renders the profile screen from shared app state, wires its entries to other screens, and
 * refreshes two server-backed indicators on every resume. User info and the pet list come from
 * ViewModels scoped to the host MainActivity, so another screen's update to them reaches this
 * fragment's observers. The banner is built in initView, and the pet observer in initListen later
 * swaps its data with refreshData. Each resume launches two independent GET requests: one toggles
 * the reward badge and the other fills the medical case count. Navigation goes through ARouter
 * path strings, and some taps also send a tracking event.
 */
package app.welvovik.fragment

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.welvovik.MainActivity
import app.welvovik.R
import app.welvovik.adapter.ViewBindingSampleAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.base.Url
import app.welvovik.bean.HasRewardBean
import app.welvovik.bean.MedicalCaseListBean
import app.welvovik.databinding.FragmentMineBinding
import app.welvovik.popup.LocationPermissionRequestPopup
import app.welvovik.popup.PetAssistantPopup
import app.welvovik.presenter.PetInfoViewModel
import app.welvovik.presenter.UserInfoViewModel
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocationClient
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.zhpan.bannerview.utils.BannerUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Binds FragmentMineBinding through BaseBindingFragment and relies on that base class to call
 * initView, initData and initListen.
 */
class MineFragment : BaseBindingFragment<FragmentMineBinding, BasePresenter>() {
    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * 获取医疗病历文件列表
     * @param page 页码
     * @param limit 每页数量
     * @param petType 宠物类型
     * @param sortType 排序类型
     * @param sortOrder 排序顺序
     */
    private fun getMedicalCaseList(
        page: Int,
        limit: Int,
        petType: Int,
        petProfileIds: String,
        sortType: Int,
        sortOrder: String
    ) = viewLifecycleOwner.lifecycleScope.launch {
        // With the values from onResume, this map is page=1, limit=10, sort_type=2,
        // sort_order=desc, pet_type=0 and an empty pet_profile_ids, all sent as query parameters.
        val params = mutableMapOf(
            "page" to page,
            "limit" to limit,
            "sort_type" to sortType,
            "sort_order" to sortOrder,
            "pet_type" to petType,
            "pet_profile_ids" to petProfileIds
        )
        LogUtils.e("病历列表传参: $params")
        // The request runs in viewLifecycleOwner.lifecycleScope, so it is cancelled when the view
        // is destroyed and never writes to a detached binding.
        OkhttpUtils().get(Url.medical_case_list,params).onSuccess {
            LogUtils.e("获取医疗病历列表成功$it")
            val bean = GsonUtils.fromJson(it,MedicalCaseListBean::class.java)
            bean?.let {
                // Only data.total is used here, formatted into the copies string resource; for
                // example, a total of 3 becomes that template with "3" filled in.
                if ((bean.success == true) && (bean.data != null)){
                    //获取成功
                    binding.tvCopies.text = String.format(getString(R.string.copies),bean.data!!.total.toString())

                }else{
                    val msg = bean.message
                    // Falls back to a fixed Chinese error text when the server sends no message.
                    Toaster.show(msg?:"获取数据失败")
                }
            }
        }
    }
    /**
     * Runs in a standalone main-thread scope rather than the view lifecycle scope, so its callback
     * can still run after the view is gone.
     */
    private fun hasReward() = CoroutineScope(Dispatchers.Main).launch {
        OkhttpUtils().get(Url.has_reward)
            .onSuccess { json ->
                val bean = GsonUtils.fromJson(json, HasRewardBean::class.java)
                bean?.let {
                    LogUtils.e("检查奖励状态$json")
                    // If success is true but data is null, the badge keeps whatever visibility it
                    // already had.
                    if (bean.success) {
                        bean.data?.let { data ->
                            updateRewardUI(data.has_reward, data.completed_count)
                        }
                    } else {
                        LogUtils.e("检查奖励状态失败: ${bean.message}")
                    }
                } ?: LogUtils.e("解析奖励状态数据失败")
            }
            .onFailure { e ->
                LogUtils.e("检查是否有可领取奖励: ${e.message}")
            }
    }
    /**
     * Only hasReward affects the UI: false hides the badge and true shows it.
     */
    private fun updateRewardUI(hasReward: Boolean, completedCount: Int) {
        if (!hasReward) {
           binding.ivHasReward.visibility = View.GONE
        } else {
            binding.ivHasReward.visibility = View.VISIBLE
        }
    }

    /**
     * 展示数据
     */
    override fun initView() {

        // The cast requires MainActivity as the host, and any other activity throws
        // ClassCastException; scoping to the activity shares one ViewModel across its fragments.
        val mineViewModel = ViewModelProvider(activity as MainActivity)[UserInfoViewModel::class.java]
        mineViewModel.userInfoLiveData.observe(viewLifecycleOwner){
            // Avatar and username are read from SharedPreferencesUtils, not from the LiveData
            // payload, and only user_uuid comes from the payload, used to look up the owner id;
            // null data masks the phone field instead.
            it?.data?.let {
                binding.ivAvatar.setImageURI(SharedPreferencesUtils.avatar)
                binding.tvPetInfo.text = String.format(getString(R.string.pet_owner),SharedPreferencesUtils.getPetOwnerId(it.user_uuid))
                binding.tvPhone.text = SharedPreferencesUtils.username
            }?: run {
                binding.tvPhone.text = "***********"
            }
        }

        // These two dp values are handed to setIndicatorSliderWidth below as the indicator slider
        // widths.
        val margin = resources.getDimensionPixelOffset(R.dimen.dp_12)
        val size = resources.getDimensionPixelOffset(R.dimen.dp_4)

        val pager = binding.banner.apply {
            setIndicatorSliderGap(BannerUtils.dp2px(6f))
            //设置 indicator
            setIndicatorView(binding.indicatorView)
            //设置指示器样式
            setIndicatorStyle(4)
            //注册生命周期观察者
            registerLifecycleObserver(lifecycle)
            setIndicatorSlideMode(4)
            //将背景裁剪为圆角。
            setRoundCorner(resources.getDimensionPixelOffset(R.dimen.dp_12))
            // Looping is off and the page click handler does nothing, so the banner only swipes
            // through pets.
            setCanLoop(false)
            setOnPageClickListener { _, _ ->
            }
        }
        // The banner is first filled from SharedPreferencesUtils.allPet, and the pet LiveData
        // observer replaces that list whenever it emits.
        pager.setAdapter(ViewBindingSampleAdapter(requireContext()))
            .setIndicatorSliderWidth(size, margin)
            .setIndicatorSliderColor(requireContext().getColor(R.color.white_50),requireContext().getColor(R.color.white))
            .create(SharedPreferencesUtils.allPet)

    }
    /**
     * These getters read binding on every access, so they only work while the fragment's view
     * exists.
     */
    val layoutFoodStampMission :  LinearLayout  get() = binding.layoutCoupon
    val layoutWelfareHut :  ShapeConstraintLayout  get() = binding.layoutWelfareHut
    val layoutMedicalRecords :  ShapeConstraintLayout  get() = binding.layoutMedicalRecords
    @SuppressLint("SetTextI18n")
    override fun initData() {
        // Without the stored location permission flag, a popup asks first; declining does nothing,
        // and allowing marks AMap privacy as shown and agreed before opening the device list.
        binding.layoutSmartDevices.setDebounceClickListener {
            if (!SharedPreferencesUtils.locationPermission){
                XPopup.Builder(requireContext()).navigationBarColor(requireContext().getColor(R.color.white)).isLightStatusBar(true).hasShadowBg(true).asCustom(LocationPermissionRequestPopup(requireContext()){allow->
                    if (allow){
                        // AMap expects these privacy consent calls before its location client is
                        // used, so they run before navigation.
                        AMapLocationClient.updatePrivacyAgree(requireContext(),true);
                        AMapLocationClient.updatePrivacyShow(requireContext(),true,true)
                        ARouter.getInstance().build("/bluetooth/device_list/activity").navigation()}
                }).show()
            }else{
                ARouter.getInstance().build("/bluetooth/device_list/activity").navigation()
            }

        }
    }
    /**
     * 设置点击监听
     */
    override fun initListen() {
        // Home management and medical records both open the same case file route.
        binding.layoutHomeManagement.setDebounceClickListener {
            ARouter.getInstance().build("/case/case_file/activity").navigation()
        }
        binding.layoutMedicalRecords.setDebounceClickListener {
            ARouter.getInstance().build("/case/case_file/activity").navigation()
        }
        binding.ivAvatar.setDebounceClickListener {
            ARouter.getInstance().build("/home/my_info/activity").navigation()
            // Logs a jump event with page Profile and target MyInfo after starting navigation.
            point("jump","Profile","MyInfo")
        }
        binding.tvAddPet.setDebounceClickListener {
            ARouter.getInstance().build("/home/add_a_pet/activity").withInt(Parameters.type, Parameters.create).navigation()
        }
        binding.tvCreativeHomepage.setDebounceClickListener {
            // The creation record screen is opened with empty avatar and user name and position 0.
            ARouter.getInstance().build("/home/creation_record/activity").withString("avatar","").withString("user_name","").withInt("position",0).navigation()
        }
        binding.layoutWelfareHut.setDebounceClickListener {
            ARouter.getInstance().build("/food/welfare_hut/activity").navigation()
        }
        binding.linSetting.setDebounceClickListener {
            ARouter.getInstance().build("/home/setting/activity").navigation()
            point("jump","Profile","Settings")
        }

        binding.tvAddPet.setDebounceClickListener{
            ARouter.getInstance().build("/home/add_a_pet/activity").withInt(Parameters.type, Parameters.create).navigation()
        }

        binding.linPetAssistant.setDebounceClickListener {
            XPopup.Builder(requireContext()).navigationBarColor(requireContext().getColor(R.color.black)).isLightStatusBar(true).hasShadowBg(true).asCustom(PetAssistantPopup(requireContext())).show()
            // This entry opens a popup in place instead of navigating, so it uses clickPoint with
            // action "click" rather than a jump event.
            clickPoint("click","Profile","PetCareAssistant")
        }
        binding.linBusinessCooperation.setDebounceClickListener {
            ARouter.getInstance().build("/home/business_cooperation/activity").navigation()
            point("jump","Profile","BusinessCooperation")
        }
        binding.layoutReportRecord.setDebounceClickListener {
            // Report records is the only entry here gated on login, and logged-out users are sent
            // to the login route with no tracking event.
            if (SharedPreferencesUtils.getIsLogin()){
                ARouter.getInstance().build("/home/analyze_records/activity").navigation()
                point("jump","Profile","ReportRecords")
            }else{
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }
        binding.linFeedback.setDebounceClickListener {
            ARouter.getInstance().build("/home/feedback/activity").navigation()
            point("jump","Profile","Feedback")
        }
        binding.layoutHealthPlan.setDebounceClickListener {
            ARouter.getInstance().build("/plan/health_plan/activity").navigation()
            point("jump","Profile","HealthPlan")
        }
        binding.layoutInviteFriends.setDebounceClickListener {
            ARouter.getInstance().build("/food/invite_friends/activity").navigation()
        }
        binding.layoutFoodStampMission.setDebounceClickListener {
            ARouter.getInstance().build("/food/food_coupons/activity").navigation()
        }

        // This is the same activity-scoped PetInfoViewModel instance that other fragments of
        // MainActivity see.
        val petInfoLiveData = ViewModelProvider(activity as MainActivity)[PetInfoViewModel::class.java].petInfoLiveData
        petInfoLiveData.observe(viewLifecycleOwner){it->
            it?.data?.let {
                // An empty list and null data both show the empty-pet layout and hide the banner
                // and indicator, so the two states look the same.
                if (it.isEmpty()){
                    binding.layoutPetEmpty.visibility = View.VISIBLE
                    binding.indicatorView.visibility = View.GONE
                    binding.banner.visibility = View.GONE
                }else{
                    binding.banner.visibility = View.VISIBLE
                    binding.indicatorView.visibility = View.VISIBLE
                    binding.layoutPetEmpty.visibility = View.GONE
                    // refreshData assumes create already ran on the banner in initView.
                    binding.banner.refreshData(it)
                }
            }?: run {
                binding.layoutPetEmpty.visibility = View.VISIBLE
                binding.indicatorView.visibility = View.GONE
                binding.banner.visibility = View.GONE
            }
        }

    }
    /**
     * Runs on every resume, so the badge and case count update after returning from any screen
     * opened here.
     */
    override fun onResume() {
        super.onResume()
        hasReward()
        getMedicalCaseList(1,10,0,"",2,"desc")
    }
}
