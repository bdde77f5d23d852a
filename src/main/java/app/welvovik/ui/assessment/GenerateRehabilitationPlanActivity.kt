/*
 * Collects a pet's health history, asks the presenter to generate a rehabilitation plan, shows the
 * returned goals and treatment options, and submits the final form. initView builds the contract
 * implementation, which hands the presenter back through setPresenter. initData then fetches the
 * origin form and pet profile. Every presenter result arrives as a raw JSON string in a View
 * callback and is parsed with GsonUtils. Generate and submit both send the same five
 * key_name/value pairs, named by localized strings, and the generate response is matched back by
 * those same strings.
 */
package app.welvovik.ui.assessment

import android.text.TextUtils
import android.view.View
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.OriginFormBean
import app.welvovik.bean.OriginFormData
import app.welvovik.bean.PetInfoEditorBean
import app.welvovik.bean.PlanBean
import app.welvovik.bean.PlanGenerateBean
import app.welvovik.bean.PlanGenerateData
import app.welvovik.databinding.ActivityGenerateRehabilitationPlanBinding
import app.welvovik.presenter.GenerateRehabilitationPlanContract
import app.welvovik.presenter.GenerateRehabilitationPlanContractImpl
import app.welvovik.ui.AssessmentReportActivity
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.softinput.setWindowSoftInput
import com.hjq.toast.Toaster
import org.json.JSONArray
import org.json.JSONObject

@Route(path = "/report/generate_rehabilitation_plan/activity")
class GenerateRehabilitationPlanActivity : BaseBindingActivity<ActivityGenerateRehabilitationPlanBinding, GenerateRehabilitationPlanContract.Presenter>(), GenerateRehabilitationPlanContract.View {
    /**
     * Each id falls back to 0 when its extra is missing. lazy means the intent is read on first
     * use, not at construction.
     */
    private val agentId by lazy {
        intent.getIntExtra("agent_id", 0)
    }
    private val medicalReportId by lazy {
        intent.getIntExtra("medical_report_id", 0)
    }
    private val petProfileId by lazy {
        intent.getIntExtra("pet_profile_id", 0)
    }
    /**
     * May be null when the extra is absent. JSONObject.put with a null value removes the key, so
     * the sent object would then carry only key_name.
     */
    private val reportTime by lazy {
        intent.getStringExtra("report_time")
    }
    private val diagnosedDisease by lazy {
        intent.getStringExtra("diagnosed_disease")
    }

    // 错误提示
    private fun showError(message: String) {
        // Only logs. No message is shown to the user on any failure path.
        LogUtils.e("错误信息: $message")
    }

    // 显示生成的康复计划
    private fun showPlanResult(planData: PlanGenerateData) {
        // A null item list leaves the input layout in place. A field is found only when its
        // key_name equals the same localized string sent in startGenerate, otherwise its value
        // stays null.
        planData.items?.let { items ->
            val rehabilitation = items.find { it.key_name == getString(R.string.rehabilitation_goals) }?.value
            val treatmentOptions = items.find { it.key_name == getString(R.string.treatment_options) }?.value
            binding.tvRehabilitationGoals.setText(rehabilitation)
            binding.tvTreatmentOptions.setText(treatmentOptions)
            // Swaps from the input layout to the result layout and reveals the submit button,
            // which initView never sets.
            binding.mainLayout.visibility = View.GONE
            binding.layoutRehabilitation.visibility = View.VISIBLE
            binding.tvSubmit.visibility = View.VISIBLE
        }
    }

    // 开始生成康复计划
    private fun startGenerate() {
        val healthHistory = binding.etHealthHistory.text.toString()
        // TextUtils.isEmpty checks only length, so a whitespace-only history passes.
        if (TextUtils.isEmpty(healthHistory)) {
            Toaster.show(getString(R.string.please_fill_in_your_health_history))
            return
        }

        // Order is fixed: date, disease, history, then goals and treatment options as empty
        // strings. The values returned under those last two names are what showPlanResult
        // displays.
        val jsonArray = JSONArray().apply {
            put(
                JSONObject().apply {
                    put("key_name", this@GenerateRehabilitationPlanActivity.getString(R.string.date_of_diagnosis))
                    put("value", reportTime)
                }
            )
            put(
                JSONObject().apply {
                    put("key_name", this@GenerateRehabilitationPlanActivity.getString(R.string.diagnosed_disease))
                    put("value", diagnosedDisease)
                }
            )
            put(
                JSONObject().apply {
                    put("key_name", this@GenerateRehabilitationPlanActivity.getString(R.string.health_history))
                    put("value", healthHistory)
                }
            )
            put(
                JSONObject().apply {
                    put("key_name", this@GenerateRehabilitationPlanActivity.getString(R.string.rehabilitation_goals))
                    put("value", "")
                }
            )
            put(
                JSONObject().apply {
                    put("key_name", this@GenerateRehabilitationPlanActivity.getString(R.string.treatment_options))
                    put("value", "")
                }
            )
        }
        // If mPresenter was never set, nothing is sent and the user gets no feedback.
        mPresenter?.generatePlan(agentId, medicalReportId, petProfileId, jsonArray)
    }

    // 更新表单UI
    private fun updateFormUI(formData: OriginFormData) {
        // Logs the field count and each field. No view is changed.
        formData.items?.let { items ->
            LogUtils.e("表单字段数量: ${items.size}")
            items.forEach { field ->
                LogUtils.e("字段名称: ${field.key_name}, 字段值: ${field.value}, 属性: ${field.form_attr}")
            }
        }
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    override fun generatePlanFailure() {
        LogUtils.e("生成康复计划失败")
        showError("生成康复计划失败，请重试")
    }

    override fun generatePlanSuccess(result: String) {
        LogUtils.e("生成康复计划成功: $result")
        // A null parse result does nothing. success false or missing data is logged and routed to
        // showError.
        GsonUtils.fromJson(result, PlanGenerateBean::class.java)?.let { response ->
            val planData = response.data
            if (response.success && planData != null) {
                showPlanResult(planData)
            } else {
                LogUtils.e("生成康复计划失败: ${response.message}")
                showError("生成康复计划失败")
            }
        }
    }

    override fun getOriginFormFailure() {
        LogUtils.e("获取原始表单失败")
        showError("网络请求失败，请重试")
    }

    override fun getOriginFormSuccess(result: String) {
        LogUtils.e("获取原始表单成功: $result")
        // Same handling as the plan response: an unparsable body is silently ignored.
        GsonUtils.fromJson(result, OriginFormBean::class.java)?.let { response ->
            val formData = response.data
            if (response.success && formData != null) {
                updateFormUI(formData)
            } else {
                LogUtils.e("获取原始表单失败: ${response.message}")
                showError("获取表单数据失败")
            }
        }
    }

    override fun getPetProfileInfoFailure() {
    }

    override fun getPetProfileInfoSuccess(result: String) {
        LogUtils.e("获取宠物信息:")
        // If data is null, the pet name and avatar keep whatever the layout shows.
        GsonUtils.fromJson(result, PetInfoEditorBean::class.java)?.let { response ->
            response.data?.let { initData ->
                binding.tvPetName.setText(initData.name)
                binding.ivPetAvatar.setPetAvatar(initData.avatar)
            }
        }
    }

    /**
     * Fixed name reported for page tracking.
     */
    override fun getTrackPageName(): String {
        return "GenerateRehabilitationPlanActivity"
    }

    override fun initData() {
        // 获取原始表单
        mPresenter?.getOriginForm(agentId)
        // 获取宠物信息
        mPresenter?.getPetProfileInfo(petProfileId)
        // Ties keyboard show/hide handling to etHealthHistory, with mainLayout as the layout that
        // adjusts.
        setWindowSoftInput(binding.etHealthHistory, binding.mainLayout, binding.etHealthHistory)
    }

    override fun initListen() {
        binding.ivBack.setOnClickListener { finish() }
        binding.layoutStartGenerate.setDebounceClickListener { startGenerate() }
        // Regenerate runs the same path as start. It re-reads the current health history, and a
        // successful response overwrites the shown plan.
        binding.tvRegenerate.setDebounceClickListener { startGenerate() }
        // Sends the same five names but takes goals and treatment options from the result views'
        // current text, so user edits are included. There is no empty check here.
        binding.tvSubmit.setDebounceClickListener {
            val healthHistory = binding.etHealthHistory.text.toString()
            val rehabilitationGoals = binding.tvRehabilitationGoals.text.toString()
            val treatmentOptions = binding.tvTreatmentOptions.text.toString()

            val jsonArray = JSONArray().apply {
                put(
                    JSONObject().apply {
                        put("key_name", this@GenerateRehabilitationPlanActivity.getString(R.string.date_of_diagnosis))
                        put("value", reportTime)
                    }
                )
                put(
                    JSONObject().apply {
                        put("key_name", this@GenerateRehabilitationPlanActivity.getString(R.string.diagnosed_disease))
                        put("value", diagnosedDisease)
                    }
                )
                put(
                    JSONObject().apply {
                        put("key_name", this@GenerateRehabilitationPlanActivity.getString(R.string.health_history))
                        put("value", healthHistory)
                    }
                )
                put(
                    JSONObject().apply {
                        put("key_name", this@GenerateRehabilitationPlanActivity.getString(R.string.rehabilitation_goals))
                        put("value", rehabilitationGoals)
                    }
                )
                put(
                    JSONObject().apply {
                        put("key_name", this@GenerateRehabilitationPlanActivity.getString(R.string.treatment_options))
                        put("value", treatmentOptions)
                    }
                )
            }
            // Only a successful submit response leaves this screen.
            mPresenter?.submitForm(agentId, medicalReportId, petProfileId, jsonArray)
        }
    }

    override fun initView() {
        // The instance is not kept. The wiring depends on it calling setPresenter, and initData
        // and the listeners need mPresenter set by then.
        GenerateRehabilitationPlanContractImpl(this, this, lifecycle())
        // 显示数据
        binding.tvDiagnosisDate.setText(reportTime)
        binding.tvDiagnosedDisease.setText(diagnosedDisease)
        // Initial state: input shown, result hidden.
        binding.mainLayout.visibility = View.VISIBLE
        binding.layoutRehabilitation.visibility = View.GONE
    }

    override fun setPresenter(presenter: BasePresenter) {
        // An unchecked cast. Any other presenter type throws ClassCastException.
        mPresenter = presenter as GenerateRehabilitationPlanContract.Presenter
    }

    override fun showLoading() {
        showDialog()
    }

    override fun submitFormFailure() {
        LogUtils.e("提交表单失败")
        showError("提交表单失败，请重试")
    }

    override fun submitFormSuccess(result: String) {
        LogUtils.e("提交表单成功: $result")
        GsonUtils.fromJson(result, PlanBean::class.java)?.let { response ->
            val planData = response.data
            if (response.success && planData != null) {
                // A missing id is forwarded as 0 to the plan screen.
                val agentPlanId = planData.id ?: 0
                ARouter.getInstance().build("/plan/rehabilitation_plan/activity").withInt("agent_plan_id", agentPlanId).withInt("pet_profile_id", petProfileId).navigation()
                // Closes the report screen and this one, so neither stays in the back stack under
                // the opened plan screen.
                ActivityManager.finishActivity(AssessmentReportActivity::class.java)
                finish()
            } else {
                LogUtils.e("提交表单失败")
                showError("提交表单失败")
            }
        }
    }

}
