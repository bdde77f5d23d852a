/*
 * Shows a personality-assessment entry screen for the currently selected pet and sends the user
 * into the evaluation flow. Tapping the start area either asks the presenter to open a session or,
 * if one is already cached, routes straight to the evaluation page with the cached session and
 * record ids. sessionStartSuccess fills that cache and navigates. Choosing a different pet in the
 * popup clears the cached session id, so the next tap opens a new session. Animations start in
 * initData and onResume, stop in onPause, and are released in onDestroy.
 */
package app.welvovik.ui

import android.animation.AnimatorSet
import android.text.TextUtils
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityPersonalityTestBinding
import app.welvovik.popup.HomeSelectPetPopup
import app.welvovik.presenter.StartEvaluationContract
import app.welvovik.presenter.StartEvaluationContractImpl
import app.welvovik.utils.LogUtils
import app.welvovik.utils.MultiCircleAnimationUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

@Route(path = "/assessment/personality_test/activity")
class PersonalityTestActivity :
    BaseBindingActivity<ActivityPersonalityTestBinding, StartEvaluationContract.Presenter>(),
    StartEvaluationContract.View {

    // 动画相关控制
    private var multiCircleAnimationUtils: MultiCircleAnimationUtils? = null
    /**
     * Only started or cancelled through startTagAnimation and stopTagAnimation, whose
     * isTagAnimationRunning guard keeps start and cancel from being issued twice in a row; it is
     * nulled in onDestroy.
     */
    private var tagAnimator: AnimatorSet? = null
    private var isTagAnimationRunning = false

    // 存储当前评测相关数据
    private var currentSessionId: String = ""
    /**
     * Set together with currentSessionId in sessionStartSuccess; an empty session id, the initial
     * state and the state after a pet switch, makes the start click request a new session instead
     * of reusing these values.
     */
    private var currentMedicalRecordId: Int = 0

    /**
     * Called from initView; until it runs, startCircleAnimation's safe call does nothing.
     */
    private fun initCircleAnimation() {
        multiCircleAnimationUtils = MultiCircleAnimationUtils()
    }

    private fun startCircleAnimation() {
        multiCircleAnimationUtils?.apply {
            // 三个悬浮图标做环绕动画，时长6秒，无限循环
            startCircleAnimation(binding.ivSuspension1, 8f, 6000, -1, false)
            startCircleAnimation(binding.ivSuspension2, 8f, 6000, -1, false)
            startCircleAnimation(binding.ivSuspension3, 8f, 6000, -1, false)
        }
    }

    private fun startTagAnimation() {
        if (!isTagAnimationRunning && tagAnimator != null) {
            tagAnimator?.start()
            isTagAnimationRunning = true
        }
    }

    private fun stopCircleAnimation() {
        multiCircleAnimationUtils?.stopAllAnimations()
    }

    private fun stopTagAnimation() {
        if (isTagAnimationRunning) {
            tagAnimator?.cancel()
            isTagAnimationRunning = false
        }
    }

    override fun getTrackPageName(): String {
        return ""
    }

    /**
     * Lazy, so the popup is built on first access in initListen. For example, if the stored pet id
     * is 5 and the user picks pet 7, the session is cleared, the header updates and pet 7 is
     * saved; picking pet 5 again changes nothing.
     */
    private val selectMyPetPopup: HomeSelectPetPopup by lazy {
        HomeSelectPetPopup(
            this,
            {
                // 切换宠物，刷新UI
                if (it.id != SharedPreferencesUtils.getCurrentPetProfileId()) {
                    // Clearing the session means the next start tap opens a session for the new
                    // pet instead of reusing the previous pet's session.
                    currentSessionId = ""
                    binding.ivAvatar.setImageURI(it.avatar)
                    binding.tvPetName.text = it.name
                    // 保存当前宠物信息
                    SharedPreferencesUtils.putCurrentPetInfo(it)
                    LogUtils.e("当前选中宠物id : ${it.id}")
                }
            },
            {

            })
    }

    override fun initData() {
        startCircleAnimation()
        startTagAnimation()
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }

        binding.tvReportRecord.setDebounceClickListener {
            ARouter.getInstance().build("/home/analyze_records/activity")
                .withInt("module_type", 20)
                .navigation()
        }

        binding.layoutIdentifyImmediately.setDebounceClickListener {
            if (TextUtils.isEmpty(currentSessionId)) {
                // The result comes back asynchronously through sessionStartSuccess or
                // sessionStartFailure; mPresenter stays null until setPresenter runs, and then the
                // call is skipped.
                mPresenter?.sessionStart(20, SharedPreferencesUtils.getCurrentPetProfileId())
            } else {
                LogUtils.e("当前传递宠物id : ${SharedPreferencesUtils.getCurrentPetProfileId()}")
                // A session already exists, so these cached ids are reused without a new request.
                ARouter.getInstance().build("/mbti/start_evaluation/activity")
                    .withInt("module_type", 20)
                    .withInt("pet_profile_id", SharedPreferencesUtils.getCurrentPetProfileId())
                    .withString("session_id", currentSessionId)
                    .withInt("medical_record_id", currentMedicalRecordId)
                    .navigation()
            }
        }

        binding.ivAvatar.setImageURI(SharedPreferencesUtils.getCurrentPetAvatar())
        binding.tvPetName.text = SharedPreferencesUtils.getCurrentPetName()

        // Loads the pet list before the popup is ever shown.
        selectMyPetPopup.setNewData()
        binding.linPetInfo.setDebounceClickListener {
            XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .enableDrag(false)
                .navigationBarColor(getColor(R.color.black))
                .isLightStatusBar(true)
                .asCustom(selectMyPetPopup)
                .show()
        }
    }

    /**
     * Constructing the contract impl with this page as the view is enough; the presenter is handed
     * back through setPresenter, not assigned here.
     */
    override fun initView() {
        // Presenter 通过 setPresenter 回传给当前页面
        StartEvaluationContractImpl(this, this, lifecycle())
        // 初始化多环动画工具类
        initCircleAnimation()
    }

    override fun setPresenter(presenter: BasePresenter) {
        // The cast throws if a presenter of another type is passed.
        mPresenter = presenter as StartEvaluationContract.Presenter
    }

    override fun dismiss() {
        dismissDialog()
    }

    override fun showLoading() {
        showDialog()
    }

    override fun questionsSuccess(result: String) {
    }

    override fun questionsFailure() {
    }

    override fun answerSuccess() {
    }

    override fun answerFailure() {
    }

    override fun reportSuccess(result: String) {
    }

    override fun reportFailure() {
    }

    override fun sessionStartFailure(errorMessage: String?) {

    }

    /**
     * Caching the ids means later start taps navigate directly with the same session until the pet
     * changes.
     */
    override fun sessionStartSuccess(sessionId: String, medicalRecordId: Int) {
        LogUtils.e("当前传递宠物id : ${SharedPreferencesUtils.getCurrentPetProfileId()}")
        // 存储会话和病历ID
        currentSessionId = sessionId
        currentMedicalRecordId = medicalRecordId

        // 跳转到开始评测页面
        ARouter.getInstance().build("/mbti/start_evaluation/activity")
            .withInt("module_type", 20)
            .withInt("pet_profile_id", SharedPreferencesUtils.getCurrentPetProfileId())
            .withString("session_id", sessionId)
            .withInt("medical_record_id", medicalRecordId)
            .navigation()
    }

    override fun onResume() {
        super.onResume()
        startCircleAnimation()
        startTagAnimation()
    }

    /**
     * Paired with onResume, so the animations only run while the page is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        // 暂停时停止所有动画
        stopCircleAnimation()
        stopTagAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // 销毁时释放所有动画资源
        stopCircleAnimation()
        stopTagAnimation()
        // Released after stopping; nulling the fields turns any later start call into a no-op
        // through the safe calls.
        multiCircleAnimationUtils?.release()
        multiCircleAnimationUtils = null
        tagAnimator = null
    }
}
