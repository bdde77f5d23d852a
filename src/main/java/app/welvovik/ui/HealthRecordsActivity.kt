/*
 * Shows one pet's health profile: name and details, body condition score, nutrition figures,
 * growth stage, tabbed Markdown advice and the list of linked medical cases. On each resume where
 * an id is known, and on each pull-to-refresh, the screen asks the presenter for the profile by
 * petProfileId. The presenter answers through getPetProfileSuccess, which parses the JSON and
 * fills the views, or getPetProfileFailure, which only stops the refresh indicator. petProfileId
 * starts from the intent and changes when the user picks another pet in the top popup, which
 * triggers a new fetch. The type extra picks either that pet-switching mode or a mode with a
 * bottom bar for rebinding a medical case to another pet, whose success action runs once and
 * closes the screen.
 */
package app.welvovik.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.ArchivedMedicalCasesAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.bean.CurrentPageEvent
import app.welvovik.bean.MedicalCaseItemBean
import app.welvovik.bean.PetResponse
import app.welvovik.databinding.ActivityHealthRecordsBinding
import app.welvovik.popup.HomeSelectPetPopup
import app.welvovik.popup.SelectPetRelatedPopup
import app.welvovik.presenter.RehabilitationPlanContract
import app.welvovik.presenter.RehabilitationPlanContractImpl
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.dp
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import io.noties.markwon.Markwon

@Route(path = "/home/health_records/activity")
class HealthRecordsActivity: BaseBindingActivity<ActivityHealthRecordsBinding, RehabilitationPlanContract.Presenter>(),
    RehabilitationPlanContract.View {

    /**
     * Backs the linked-cases list. getPetProfileSuccess replaces its data with setList, and
     * initListen wires its row and button clicks.
     */
    private val archivedMedicalCasesAdapter by lazy { ArchivedMedicalCasesAdapter() }

    /**
     * 选择亲属宠物
     */
    private val selectPetRelatedPopup by lazy { 
        // Asks to move the case identified by medicalCaseId onto the chosen pet, and stores that
        // pet as current once the move succeeds. On success the screen closes.
        SelectPetRelatedPopup(this) {
            //选择亲属宠物回调
            onChangePetProfileSuccess = {
                petProfileId = it.id
                //设置当前选中的宠物
                SharedPreferencesUtils.putCurrentPetInfo(it)
            }
            //发起网络请求 将病历绑定到该宠物
            mPresenter?.changePetProfile(medicalCaseId, it.id)
        }
    }

    /**
     * Pending action set by selectPetRelatedPopup. changePetProfileSuccess runs it once and then
     * nulls it, so it only applies to the request it was set for. It stays null if a success
     * arrives with no popup selection.
     */
    private var onChangePetProfileSuccess: (() -> Unit)? = null

    /**
     * 0 when the extra is missing. This is the case id that changePetProfile sends.
     */
    private val medicalCaseId by lazy { intent.getIntExtra("medical_case_id", 0) }
    /**
     * Only the starting value. initData copies it into petProfileId, which is what the rest of the
     * screen reads.
     */
    private val intentPetProfileId by lazy { intent.getIntExtra("pet_profile_id", 0) }
    private val recordTitle by lazy { intent.getStringExtra("title") }
    /**
     * The pet currently shown. It stays 0 until initData runs, and while it is 0 onResume skips
     * the fetch. Every navigation that passes pet_profile_id reads it at tap time, so after a
     * switch they use the new pet.
     */
    private var petProfileId = 0
    /**
     * Pet switcher opened by tapping the pet name when type is not 1. Picking the pet already
     * shown does nothing. Picking another stores it as the current pet and fetches its profile,
     * and the answer repaints the whole screen. The delete callback only logs.
     */
    private val selectMyPetPopup by lazy {
        HomeSelectPetPopup(context = this,
            onClickListener = {
                if (it.id != petProfileId) {
                    //更新宠物
                    petProfileId = it.id
                    SharedPreferencesUtils.putCurrentPetInfo(it)
                    mPresenter?.getPetProfile(petProfileId)
                }

            }, onDeleteListener = {
                LogUtils.e("执行删除$it")
            })
    }

    /**
     * A value of 1 selects the case-rebinding layout in initData. Any other value, including the
     * default 0 when the extra is absent, selects pet-switching mode.
     */
    private val type by lazy {
        intent.getIntExtra("type", 0)
    }

    /**
     * A single Markdown renderer, reused for every advice tab. It is built on first use in
     * getPetProfileSuccess.
     */
    private val markwon by lazy {
        Markwon.builder(this).build()
    }

    override fun getAgentPlanFailure() {
    }

    override fun getAgentPlanSuccess(result: String) {
    }

    /**
     * The screen stays open and onChangePetProfileSuccess is left as it was set.
     */
    override fun changePetProfileFailure() {
        Toaster.show("更新失败,请重试")
    }

    /**
     * The stored action, which records the new pet as current, runs before finish. It is cleared
     * afterwards so a repeated success cannot apply it twice.
     */
    override fun changePetProfileSuccess() {
        Toaster.show("更新成功")
        onChangePetProfileSuccess?.invoke()
        onChangePetProfileSuccess = null
        finish()
    }

    /**
     * Stops the pull-to-refresh indicator. The views keep whatever they showed before.
     */
    override fun getPetProfileFailure() {
        LogUtils.e("获取宠物档案失败")
        binding.refreshLayout.finishRefresh()
    }

    /**
     * finishRefresh runs before parsing, so the indicator stops even when the JSON yields no
     * usable data.
     */
    override fun getPetProfileSuccess(result: String) {
        LogUtils.e("获取宠物档案成功: $result")
        binding.refreshLayout.finishRefresh()
        val petResponse = GsonUtils.fromJson(result, PetResponse::class.java)
        // The fallback after ?: runs whenever the chain gives null: GsonUtils returned null, data
        // is null, or data.items is null (the inner let then yields null). In each case the case
        // list is hidden and the empty-case layout is shown. When only items is null, the other
        // fields have already been updated above.
        petResponse?.let { response ->
            response.data?.let { data ->
                // 设置基本信息
                binding.tvPetName.text = data.name ?: ""

                // 设置头像
                binding.ivAvatar.setPetAvatar(data.avatar)

                // 设置宠物详细信息 (年龄 | 性别 | 是否绝育)
                val age = data.age ?: getString(R.string.other)
                val gender = data.gender ?: getString(R.string.other)
                val neutered = data.isNeutered ?: getString(R.string.not_sterilized) // 如果isNeutered为null，默认设为"未绝育"
                // Missing values fall back to string resources, so the line always has three
                // parts. For example, a null gender and null isNeutered give "<age> | <other> |
                // <not_sterilized>".
                val petDetails = listOf(age, gender, neutered).joinToString(" | ")
                binding.tvPetDetail.text = petDetails

                // 设置品种
                binding.tvVariety.text = data.petVariety

                // 设置体重信息
                binding.tvWeightInfo.text = data.weightInfo

                // 设置BCS分数和描述
                val bcs = data.appExInfo?.suggest?.bcs
                // The score is shown out of 9: a bcs of 5 shows "5/9", and a missing score shows
                // "--/9".
                binding.tvBcs.text = "${bcs ?: "--"}/9"

                // 根据BCS分数设置姿态描述
                binding.tvPosture.text = getPostureDescription(bcs)

                //每天建议摄入
                binding.tvDailyFeedingAmount.text = data.appExInfo?.suggest?.recommendBasicinfo?.feedAmount ?:"0"

                //蛋白质
                binding.tvProtein.text = data.appExInfo?.suggest?.recommendBasicinfo?.protein?:"0"

                //碳水化合物
                binding.tvCarbohydrate.text = data.appExInfo?.suggest?.recommendBasicinfo?.carbohydrate?:"0"

                //纤维素
                binding.tvFiberDemand.text = data.appExInfo?.suggest?.recommendBasicinfo?.fibre?:"0"

                //脂肪摄入量
                binding.tvFatIntake.text = data.appExInfo?.suggest?.recommendBasicinfo?.fat?:"0"

                //营养供给
                binding.tvNutritionSupply.text = data.appExInfo?.suggest?.recommendBasicinfo?.nutritionSupply?:""

                //营养建议
                binding.tvFeedRecommend.text = data.appExInfo?.suggest?.recommendBasicinfo?.feedRecommend?:""

                //生日
                binding.tvBirthday.text = TimeUtils.convertTimeYYMMHHmm(data.birthday?:"")

                //计算年龄并设置成长阶段
                calculateAgeAndSetGrowthPeriod(data.birthday)

                //设置默认选中为健康状态
                binding.radioGroup.check(R.id.btn_health_status)

                //健康状态
                markwon.setMarkdown(binding.tvDevelopmentSuggestions, data.appExInfo?.suggest?.healthSuggest?:"")
                // The listener is attached after the default tab has been checked and its text
                // filled. It is replaced on every successful fetch, so each tab reads its
                // suggestion from the latest data. A null suggestion shows empty text.
                binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
                    when(checkedId){
                        R.id.btn_health_status -> {
                            val healthSuggest = data.appExInfo?.suggest?.healthSuggest
                            LogUtils.e("健康状态:"+healthSuggest)
                            markwon.setMarkdown(binding.tvDevelopmentSuggestions, healthSuggest?:"")
                        }
                        R.id.btn_behavioral_manifestations -> {
                            val actSuggest = data.appExInfo?.suggest?.actSuggest
                            LogUtils.e("行为表现:"+actSuggest)
                            markwon.setMarkdown(binding.tvDevelopmentSuggestions, actSuggest?:"")
                        }
                        R.id.btn_dietary_recommendations -> {
                            val drinkSuggest = data.appExInfo?.suggest?.drinkSuggest
                            LogUtils.e("饮食建议:"+drinkSuggest)
                            markwon.setMarkdown(binding.tvDevelopmentSuggestions, drinkSuggest?:"")
                        }
                        R.id.btn_training_effect -> {
                            val liveSuggest = data.appExInfo?.suggest?.liveSuggest
                            LogUtils.e("训练效果:"+liveSuggest)
                            markwon.setMarkdown(binding.tvDevelopmentSuggestions, liveSuggest?:"")
                        }
                    }
                }


                //关联病历
                data.items?.let {
                    // An empty list hides the list and the upload link and shows the empty-case
                    // layout. A non-empty list does the reverse and then hands the items to the
                    // adapter.
                    if (it.isEmpty()){
                        binding.recyclerView.visibility = View.GONE
                        binding.tvUploadCase.visibility = View.GONE
                        binding.layoutEmptyCase.visibility = View.VISIBLE
                    }else{
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.tvUploadCase.visibility = View.VISIBLE
                        binding.layoutEmptyCase.visibility = View.GONE
                        archivedMedicalCasesAdapter.setList(it)
                    }
                }
            }
        }?:let {
            //无数据或关联病历为空
            binding.recyclerView.visibility = View.GONE
            binding.tvUploadCase.visibility = View.GONE
            binding.layoutEmptyCase.visibility = View.VISIBLE
        }
    }

    /**
     * 根据生日计算年龄并设置成长阶段
     */
    private fun calculateAgeAndSetGrowthPeriod(birthdayString: String?) {
        // A null or empty birthday goes straight to stage 2.
        if (birthdayString.isNullOrEmpty()) {
            // 如果生日为空，默认设置为成年期
            growthPeriod(2)
            return
        }

        try {
            // Expects a string such as "2021-03-15T08:00:00". A string in another form makes parse
            // throw, which lands in the catch and again gives stage 2.
            val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.getDefault())
            val birthday: java.util.Date? = dateFormat.parse(birthdayString)

            if (birthday == null) {
                // 如果解析失败，默认设置为成年期
                growthPeriod(2)
                return
            }

            val today = java.util.Calendar.getInstance()
            val birthdayCalendar = java.util.Calendar.getInstance().apply {
                time = birthday
            }

            // Counts whole years: the difference in years, minus one when today's month and day
            // have not yet reached the birthday's. For example, born 2020-08-10 and checked
            // 2024-05-01 gives 4; May is before August, so the age is 3.
            var age = today.get(java.util.Calendar.YEAR) - birthdayCalendar.get(java.util.Calendar.YEAR)

            // 如果今天还没到生日，年龄减一
            if (today.get(java.util.Calendar.MONTH) < birthdayCalendar.get(java.util.Calendar.MONTH) ||
                (today.get(java.util.Calendar.MONTH) == birthdayCalendar.get(java.util.Calendar.MONTH) &&
                 today.get(java.util.Calendar.DAY_OF_MONTH) < birthdayCalendar.get(java.util.Calendar.DAY_OF_MONTH))) {
                age--
            }

            // 根据成长阶段对应的年龄范围来设置状态码
            // 1: 幼年期 (0-1岁)
            // 2: 成年期 (1-15岁)
            // 3: 老年期 (15+岁)
            when {
                // Ages map to stages: below 1 gives 1 (this includes a future birthday, which
                // yields a negative age), 1 through 15 gives 2, and above 15 gives 3. For example,
                // born 2023-09-01 and checked 2024-06-01 gives 1 minus 1 = 0, so stage 1.
                age < 1 -> growthPeriod(1)  // 幼年期: 0-1岁
                age in 1..15 -> growthPeriod(2)  // 成年期: 1-15岁
                age > 15 -> growthPeriod(3)  // 老年期: 15+岁
                else -> growthPeriod(2)  // 默认为成年期
            }

        } catch (e: Exception) {
            // 如果解析过程中发生异常，默认设置为成年期
            LogUtils.e("解析生日失败: ${e.message}")
            // Any exception, including a parse failure, is logged and falls back to stage 2.
            growthPeriod(2)
        }
    }

    /**
     * 根据BCS分数获取身体状况描述
     * @param bcs BCS分数
     * @return 返回姿态描述
     */
    private fun getPostureDescription(bcs: Int?): String {
        // All three body-type icons are hidden first, so exactly one is visible after the when.
        // Besides returning the posture text, this method also sets tvBodyShape.
        binding.ivThinType.visibility = View.INVISIBLE
        binding.ivNormalType.visibility = View.INVISIBLE
        binding.ivFatType.visibility = View.INVISIBLE
        // Scores 1–3 are thin, 4–6 normal and 7–9 fat. A null score, or any value outside 1–9, is
        // shown the same as 4–6.
        return when (bcs) {
            1, 2, 3 -> {
                binding.ivThinType.visibility = View.VISIBLE
                binding.tvBodyShape.text = getString(R.string.skinny)
                getString(R.string.thin)
            }
            4, 5, 6 -> {
                binding.ivNormalType.visibility = View.VISIBLE
                binding.tvBodyShape.text = getString(R.string.body_type)
                getString(R.string.normal)
            }
            7, 8, 9 -> {
                binding.ivFatType.visibility = View.VISIBLE
                binding.tvBodyShape.text = getString(R.string.slightly_plump)
                getString(R.string.fat)
            }
            else -> {
                binding.ivNormalType.visibility = View.VISIBLE
                binding.tvBodyShape.text = getString(R.string.body_type)
                getString(R.string.normal)
            }
        }
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    override fun getTrackPageName(): String {
        return "健康档案页"
    }

    override fun initData() {
        // Seeds the working id from the intent. Pet switching later overwrites it.
        petProfileId = intentPetProfileId

        // In mode 1 the name has no switch icon, the edit link is hidden, and the bottom bar and
        // divider are shown. In every other mode the edit link and switch icon are shown, and
        // tapping the name opens the pet popup from the top.
        if (type == 1) {
            binding.tvPetName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.tvEditInfo.visibility = View.GONE
            binding.layoutBottom.visibility = View.VISIBLE
            binding.layoutLine.visibility = View.VISIBLE
        } else {
            binding.tvEditInfo.visibility = View.VISIBLE
            binding.layoutBottom.visibility = View.GONE
            binding.layoutLine.visibility = View.GONE
            //更新宠物名称右侧图标
            binding.tvPetName.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(this@HealthRecordsActivity, R.drawable.icon_change),
                null
            )
            binding.tvPetName.compoundDrawablePadding = 4.dp
            //添加点击事件
            selectMyPetPopup.setStatus(false)
            binding.tvPetName.setDebounceClickListener {
                // The same lazily built popup instance is shown on every tap.
                XPopup.Builder(this@HealthRecordsActivity)
                    .popupAnimation(PopupAnimation.TranslateFromTop)//从顶部弹出
                    .enableDrag(false)
                    .navigationBarColor(this.getColor(R.color.black))
                    .isLightStatusBar(true)//亮色状态栏
                    .asCustom(selectMyPetPopup)
                    .show()
            }
        }
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }

        binding.tvCancel.setDebounceClickListener {
            finish()
        }

        // Opens the full case list for whichever pet is shown at tap time.
        binding.tvViewAll.setDebounceClickListener {
            ARouter.getInstance()
                .build("/case/case_file/activity")
                .withInt("pet_profile_id", petProfileId)
                .navigation()
        }

        // Opens the add-pet screen with type 0 and this pet's id. When the user comes back,
        // onResume refetches, so any edits appear.
        binding.tvEditInfo.setDebounceClickListener {
            ARouter.getInstance().build("/home/add_a_pet/activity")
                .withInt(Parameters.type, 0)
                .withInt("pet_profile_id", petProfileId)
                .navigation()
        }

        binding.tvEnquireNow.setDebounceClickListener {
            // The shown pet becomes the current one only if it is in the stored pet list;
            // otherwise the current pet is left unchanged. The event is published before
            // navigating to the main screen.
            SharedPreferencesUtils.allPet.find { it.id == petProfileId }?.let { SharedPreferencesUtils.putCurrentPetInfo(it) }
            EventBus.publishEvent(CurrentPageEvent())
            // 跳转到首页
            ARouter.getInstance().build("/home/main/activity")
                .navigation()
        }

        // Both presenter callbacks call finishRefresh, which ends the indicator started by this
        // pull.
        binding.refreshLayout.setOnRefreshListener{
            mPresenter?.getPetProfile(petProfileId)
        }

        // Opens the related-pet popup. Choosing a pet there starts the rebinding request for
        // medicalCaseId.
        binding.tvUpdateRelatedPets.setDebounceClickListener {
            //选择关联宠物
            XPopup.Builder(this)
                .navigationBarColor(this.getColor(R.color.black))
                .isLightStatusBar(true)//亮色状态栏
                .asCustom(selectPetRelatedPopup)
                .show()
        }

        // Uses the same route and extra as tvUploadCase below, so both buttons lead to the same
        // screen.
        binding.tvUploadCaseFile.setDebounceClickListener {
            // 跳转到关联宠物页面
            ARouter.getInstance().build("/case/case_file_related_pets/activity")
                .withInt("pet_profile_id", petProfileId)
                .navigation()
        }
        binding.tvUploadCase.setDebounceClickListener {
            //跳转关联病例
            ARouter.getInstance().build("/case/case_file_related_pets/activity")
                .withInt("pet_profile_id", petProfileId)
                .navigation()
        }

        // A row tap opens the report only for cases with status 3, passing the case id or 0 if it
        // is missing. Rows with any other status do nothing.
        archivedMedicalCasesAdapter.setOnItemClickListener { adapter, view, position ->
            val status = (adapter.data[position] as MedicalCaseItemBean).status
            val id = (adapter.data[position] as MedicalCaseItemBean).id?:0
            val petProfileId = (adapter.data[position] as MedicalCaseItemBean).petProfileId
            if (status ==3){
                //状态为3的病历，跳转到病例报告页
                ARouter.getInstance().build("/case/case_file_report/activity")
                    .withInt("id", id)
                    .navigation()
            }
        }

        archivedMedicalCasesAdapter.addChildClickViewIds(R.id.tv_view_case,R.id.iv_edit)
        // The view-case button sends the tapped case's fields to the details screen, using "" or 0
        // for missing values. It navigates only when pdfUrl is non-empty; otherwise it shows a
        // toast.
        archivedMedicalCasesAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tv_view_case -> {
                    //查看病历详情
                    val pdfUrl = (adapter.data[position] as MedicalCaseItemBean).pdfUrl
                    val title = (adapter.data[position] as MedicalCaseItemBean).title?:"病历详情"
                    val medicalCaseId = (adapter.data[position] as MedicalCaseItemBean).id?:0
                    val avatar = (adapter.data[position] as MedicalCaseItemBean).petInfo?.avatar?:""
                    val name = (adapter.data[position] as MedicalCaseItemBean).petInfo?.name?:""
                    val petVariety = (adapter.data[position] as MedicalCaseItemBean).petInfo?.petVariety?:""
                    val age = (adapter.data[position] as MedicalCaseItemBean).petInfo?.age?:""
                    val gender = (adapter.data[position] as MedicalCaseItemBean).petInfo?.gender?:""
                    // This is the case's own pet (petInfo.id), not the activity field of the same
                    // name, and the two may differ.
                    val petProfileId =  (adapter.data[position] as MedicalCaseItemBean).petInfo?.id?:0
                    val status =  (adapter.data[position] as MedicalCaseItemBean).status?:0
                    val isArchived =  (adapter.data[position] as MedicalCaseItemBean).isArchived?:0
                    val sessionId =  (adapter.data[position] as MedicalCaseItemBean).sessionId?:""
                    if (!pdfUrl.isNullOrEmpty()){
                        LogUtils.e("查看病历")
                        ARouter.getInstance().build("/case/case_details/activity")
                            .withString("title", title)
                            .withString("url", pdfUrl)
                            .withString("age", age)
                            .withString("pet_variety", petVariety)
                            .withString("name", name)
                            .withString("avatar", avatar)
                            .withString("gender", gender)
                            .withString("session_id", sessionId)
                            .withInt("id", medicalCaseId)
                            .withInt("status",status)
                            .withInt("is_archived", isArchived)
                            .withInt("pet_profile_id", petProfileId)
                            .navigation()
                    }else{
                        Toaster.show("PDF链接为空")
                    }
                }
            }
        }
    }

    override fun initView() {
        // The presenter receives this activity and its lifecycle. It has to exist before onResume
        // fetches and before any click calls mPresenter, or those calls are skipped by the ?.
        // operator.
        mPresenter = RehabilitationPlanContractImpl(this, this, lifecycle())
        // 配置相关宠物列表
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Puts 12 dp of spacing between case rows.
        binding.recyclerView.addItemDecoration(LinearItemDecoration(12.dp, true))
        binding.recyclerView.adapter = archivedMedicalCasesAdapter
        // The title is null when no "title" extra was passed.
        binding.tvTitle.text = recordTitle
    }

    /**
     * Runs on first show and on every return to this screen, so changes made on other screens are
     * fetched again. Nothing is fetched while the id is 0.
     */
    override fun onResume() {
        super.onResume()
        if (petProfileId > 0) {
            mPresenter?.getPetProfile(petProfileId)
        }
    }

    override fun setPresenter(presenter: BasePresenter) {
        // Throws ClassCastException if the presenter passed in does not implement
        // RehabilitationPlanContract.Presenter.
        mPresenter = presenter as RehabilitationPlanContract.Presenter
    }

    override fun showLoading() {
        showDialog()
    }

    /**
     * 各阶段
     * */
    private fun growthPeriod(status: Int) {
        // Resets everything first: all three stage labels lose their background and turn gray, all
        // Y markers and progress bars are hidden, and all N markers are shown.
        binding.tvUnder1YearOld.setBackgroundResource(0)
        binding.tvUnder1YearOld.setTextColor(getColor(R.color.color_888888))
        binding.tv115YearsOld.setBackgroundResource(0)
        binding.tv115YearsOld.setTextColor(getColor(R.color.color_888888))
        binding.tvOver15YearsOld.setBackgroundResource(0)
        binding.tvOver15YearsOld.setTextColor(getColor(R.color.color_888888))
        binding.svChildhoodY.visibility = View.INVISIBLE
        binding.svChildhoodN.visibility = View.VISIBLE
        binding.svChildhoodProgress.visibility = View.INVISIBLE
        binding.svChildhoodY.visibility = View.INVISIBLE
        binding.svAdulthoodY.visibility = View.INVISIBLE
        binding.svChildhoodN.visibility = View.VISIBLE
        binding.svAdulthoodN.visibility = View.VISIBLE
        binding.svAdulthoodProgress.visibility = View.INVISIBLE
        binding.svChildhoodY.visibility = View.INVISIBLE
        binding.svAdulthoodY.visibility = View.INVISIBLE
        binding.svAgingY.visibility = View.INVISIBLE
        binding.svAgingProgress.visibility = View.INVISIBLE
        binding.svChildhoodN.visibility = View.VISIBLE
        binding.svAdulthoodN.visibility = View.VISIBLE
        binding.svAgingN.visibility = View.VISIBLE

        // Stages are cumulative: stage 2 also shows the childhood Y marker, and stage 3 shows all
        // three Y markers. Only the current stage's progress bar appears, and only its label gets
        // the highlighted background and white text. Any other status leaves the reset state in
        // place.
        when (status) {
            1 -> {
                binding.tvUnder1YearOld.setBackgroundResource(R.drawable.bg_date_of_birth)
                binding.tvUnder1YearOld.setTextColor(getColor(R.color.white))
                binding.svChildhoodY.visibility = View.VISIBLE
                binding.svChildhoodN.visibility = View.INVISIBLE
                binding.svChildhoodProgress.visibility = View.VISIBLE
            }
            2 -> {
                binding.tv115YearsOld.setBackgroundResource(R.drawable.bg_date_of_birth)
                binding.tv115YearsOld.setTextColor(getColor(R.color.white))
                binding.svChildhoodY.visibility = View.VISIBLE
                binding.svAdulthoodY.visibility = View.VISIBLE
                binding.svChildhoodN.visibility = View.INVISIBLE
                binding.svAdulthoodN.visibility = View.INVISIBLE
                binding.svAdulthoodProgress.visibility = View.VISIBLE
            }
            3 -> {
                binding.tvOver15YearsOld.setBackgroundResource(R.drawable.bg_date_of_birth)
                binding.tvOver15YearsOld.setTextColor(getColor(R.color.white))
                binding.svChildhoodY.visibility = View.VISIBLE
                binding.svAdulthoodY.visibility = View.VISIBLE
                binding.svAgingY.visibility = View.VISIBLE
                binding.svChildhoodN.visibility = View.INVISIBLE
                binding.svAdulthoodN.visibility = View.INVISIBLE
                binding.svAgingN.visibility = View.INVISIBLE
                binding.svAgingProgress.visibility = View.VISIBLE
            }
        }
    }

}
