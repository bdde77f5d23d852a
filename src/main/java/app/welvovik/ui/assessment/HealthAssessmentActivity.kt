/*
 * Starts a health assessment for the current pet. Tapping the identify button opens a session
 * through the presenter if none is held, asks for the pet's weight, saves it, and after a
 * successful save routes to the answer-generation screen with the session id. The presenter
 * answers through the View callbacks, and currentSessionId carries state between them. Picking
 * another pet in the top popup rewrites the stored current pet and clears the session. Rotation
 * animations are created in initView, started in initData and onResume, stopped in onPause and
 * released in onDestroy.
 */
package app.welvovik.ui.assessment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.text.TextUtils

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseResponseBean
import app.welvovik.databinding.ActivityHealthAssessmentBinding
import app.welvovik.popup.HomeSelectPetPopup
import app.welvovik.popup.PetWeightPopup
import app.welvovik.presenter.HealthAssessmentContract
import app.welvovik.presenter.HealthAssessmentContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.MultiCircleAnimationUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

/**
 * 类描述：健康评估
 */
@Route(path = "/assessment/health_assessment/activity")
class HealthAssessmentActivity : BaseBindingActivity<ActivityHealthAssessmentBinding, HealthAssessmentContract.Presenter>(),
    HealthAssessmentContract.View {

    // 多圆动画控制
    private var multiCircleAnimationUtils: MultiCircleAnimationUtils? = null

    /**
     * Null or empty means no session yet, so the identify click starts one instead of showing the
     * weight popup. It is set in sessionStartSuccess and reset to empty when another pet is
     * picked.
     */
    private var currentSessionId: String? = null

    // 标签动画控制
    private var tagAnimator: AnimatorSet? = null
    /**
     * Both initData and onResume call startTagAnimation, so this flag keeps the animator from
     * being started twice before it is stopped.
     */
    private var isTagAnimationRunning = false

    /**
     * Built on first access. The callback gets the chosen weight string and passes it to the
     * presenter, whose reply arrives in savePetWeightSuccess or savePetWeightFailure.
     */
    private val petWeightPopup by lazy {
        PetWeightPopup(this) {
            LogUtils.e("体重:$it")
            savePetWeight(it)
        }
    }

    private val selectMyPetPopup by lazy {
        HomeSelectPetPopup(this, {
            // Picking the pet that is already current changes nothing, so an open session is kept.
            if (it.id != SharedPreferencesUtils.currentPetProfileId) {
                binding.ivAvatar.setImageURI(it.avatar)
                binding.tvPetName.text = it.name.orEmpty()
                SharedPreferencesUtils.putCurrentPetInfo(it)
                // An empty string also counts as no session for the TextUtils.isEmpty check, so
                // the next tap runs a new sessionStart for the new pet.
                currentSessionId = ""
                LogUtils.e("当前体重:${it.weight}")
                LogUtils.e("当前体重:${it.weight_info}")
                LogUtils.e("本地体重:${SharedPreferencesUtils.currentPetWeight}")
                // This is read only after putCurrentPetInfo has stored the chosen pet, so the
                // popup takes whatever weight the preferences hold at that point.
                petWeightPopup.setSelectedValue(SharedPreferencesUtils.currentPetWeight)
            }
        }) {
        }
    }


    /**
     * 初始化多圆动画工具类
     */
    private fun initCircleAnimation() {
        multiCircleAnimationUtils = MultiCircleAnimationUtils()
    }

    private fun savePetWeight(weight: String) {
        mPresenter?.savePetWeight(weight)
    }

    /**
     * 开启多圆旋转动画
     */
    private fun startCircleAnimation() {
        // Does nothing until initCircleAnimation has run, and nothing after onDestroy clears the
        // utility. The logo gets 10f and 6000 ms per loop, and the four suspension images get 8f
        // with the extra false flag.
        multiCircleAnimationUtils?.also {
            it.startCircleAnimation(binding.ivLogo, 10f, 6000L, ObjectAnimator.INFINITE)
            it.startCircleAnimation(binding.ivSuspension1, 8f, 6000L, ObjectAnimator.INFINITE, false)
            it.startCircleAnimation(binding.ivSuspension2, 8f, 6000L, ObjectAnimator.INFINITE, false)
            it.startCircleAnimation(binding.ivSuspension4, 8f, 6000L, ObjectAnimator.INFINITE, false)
            it.startCircleAnimation(binding.ivSuspension5, 8f, 6000L, ObjectAnimator.INFINITE, false)
        }
    }

    private fun startTagAnimation() {
        if (!isTagAnimationRunning && tagAnimator != null) {
            tagAnimator?.start()
            isTagAnimationRunning = true
        }
    }

    /**
     * 停止多圆旋转动画
     */
    private fun stopCircleAnimation() {
        multiCircleAnimationUtils?.stopAllAnimations()
    }

    /**
     * Cancels only if a start was recorded, then clears the flag so onResume can start the
     * animator again.
     */
    private fun stopTagAnimation() {
        if (isTagAnimationRunning) {
            tagAnimator?.cancel()
            isTagAnimationRunning = false
        }
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    override fun getTrackPageName(): String {
        return ""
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
            //记录
            ARouter.getInstance().build("/home/analyze_records/activity")
                .withInt("module_type", 18)
                .navigation()
        }
        binding.layoutIdentifyImmediately.setDebounceClickListener {
            // On the first tap there is no session, so the presenter is asked to open one with
            // module type 18 and the stored pet profile id, and sessionStartSuccess then shows the
            // weight popup. Later taps reuse the held session and go straight to the weight popup.
            if (TextUtils.isEmpty(currentSessionId)) {
                mPresenter?.sessionStart(
                    18, SharedPreferencesUtils.currentPetProfileId
                )
            } else {
                XPopup.Builder(this)
                    .asCustom(petWeightPopup)
                    .show()
            }
        }

        // 宠物头像和名称
        binding.ivAvatar.setImageURI(SharedPreferencesUtils.currentPetAvatar)
        binding.tvPetName.text = SharedPreferencesUtils.currentPetName

        //设置宠物数据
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


        // Preselecting the stored weight here also constructs the lazy weight popup.
        LogUtils.e("当前体重:${SharedPreferencesUtils.currentPetWeight}")
        // 设置默认选中值
        petWeightPopup.setDefaultSelectedValue(SharedPreferencesUtils.currentPetWeight)
    }

    override fun initView() {
        // The created contract object is not kept here. mPresenter is only filled when
        // setPresenter receives it, and until then every mPresenter?. call does nothing.
        HealthAssessmentContractImpl(this, this)
        initCircleAnimation()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopCircleAnimation()
        stopTagAnimation()
        // Animations are stopped before release, and then the references are dropped so later
        // start calls do nothing.
        multiCircleAnimationUtils?.release()
        multiCircleAnimationUtils = null
        tagAnimator = null
    }

    override fun onPause() {
        super.onPause()
        stopCircleAnimation()
        stopTagAnimation()
    }

    override fun onResume() {
        super.onResume()
        startCircleAnimation()
        startTagAnimation()
    }

    override fun savePetWeightFailure() {
        LogUtils.e("保存宠物体重失败")
        Toaster.show(R.string.network_fluctuations)
    }

    override fun savePetWeightSuccess(result: String) {
        LogUtils.e("保存宠物体重成功: $result")
        val model = GsonUtils.fromJson<BaseResponseBean>(result, BaseResponseBean::class.java)
        // A null parse result, or a success flag that is missing or false, counts as failure and
        // shows the generic network toast.
        if (model?.success == true) {
            // Navigation needs a non-null session id, so without one a successful save stays on
            // this screen.
            currentSessionId?.also {
                ARouter.getInstance().build("/assessment/generating_answers/activity").withInt("module_type", 18)
                    .withInt("pet_profile_id", SharedPreferencesUtils.currentPetProfileId).withString("session_id", it).navigation()
            }
        } else {
            Toaster.show(R.string.network_fluctuations)
        }

    }

    override fun sessionStartFailure(errorMessage: String?) {
        LogUtils.e("启动健康评估会话失败: $errorMessage")
        // Falls back to the generic network message when the presenter passes null.
        Toaster.show(errorMessage ?: getString(R.string.network_fluctuations))
    }

    override fun sessionStartSuccess(sessionId: String) {
        LogUtils.e("启动健康评估会话成功，会话ID: $sessionId")
        // The popup is shown before the id is stored, but the id is only read once the user saves
        // a weight, so it is set by then.
        XPopup.Builder(this)
            .asCustom(petWeightPopup)
            .show()
        currentSessionId = sessionId
    }

    @SuppressLint("MissingSuperCall")
    override fun setPresenter(presenter: BasePresenter) {
        // Throws ClassCastException for any other presenter type.
        mPresenter = presenter as HealthAssessmentContract.Presenter
    }

    override fun showLoading() {
        showDialog()
    }
}
