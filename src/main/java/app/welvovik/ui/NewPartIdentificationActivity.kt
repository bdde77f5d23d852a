/*
 * Shows the intro screen for one photo-identification module, picked by the sub_module_type intent
 * extra, and routes the user to the analysis, add-pet and report screens. During setup it fills
 * the pet header from SharedPreferencesUtils, restyles the main picture, title, steps panel, tip
 * texts and four tag images for the chosen module, and creates the circle animator. Circle
 * animations are started from initData and onResume and stopped in onPause and onDestroy, where
 * the animator is released and dropped. The tag animation uses the same start/stop pairing, with
 * isTagAnimationRunning making start and cancel each take effect once per cycle.
 */
package app.welvovik.ui

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.ViewGroup

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.databinding.ActivityPetPartsBinding
import app.welvovik.popup.HomeSelectPetPopup
import app.welvovik.utils.LogUtils
import app.welvovik.utils.MultiCircleAnimationUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

/**
 * ARouter callers open this screen by this path and pass the costType and sub_module_type extras
 * that the lazy fields below read.
 */
@Route(path = "/home/activity_pet_parts/activity")
class NewPartIdentificationActivity : BaseBindingActivity<ActivityPetPartsBinding, BasePresenter>() {

    /**
     * Created in initCircleAnimation and released and set to null in onDestroy; every use goes
     * through ?., so calls before creation or after destroy do nothing.
     */
    private var multiCircleAnimationUtils: MultiCircleAnimationUtils? = null

    /**
     * startTagAnimation starts this only while it is non-null; onDestroy clears it.
     */
    private var tagAnimator: AnimatorSet? = null
    /**
     * Stops start() from running twice and cancel() from running on an animator that was never
     * started; it is set on start and cleared on stop.
     */
    private var isTagAnimationRunning = false

    /**
     * Read from the intent on first access and passed on unchanged to the analysis screen; a
     * missing extra gives 0.
     */
    private val costType by lazy { intent.getIntExtra("costType", 0) }
    /**
     * A missing extra gives 0, which matches no branch in subModuleFun, so the layout keeps its
     * own drawables and texts.
     */
    private val subModuleType: Int by lazy { intent.getIntExtra("sub_module_type", 0) }

    /**
     * Built once on first use, so every tap on the pet header shows this same popup instance; the
     * second callback does nothing.
     */
    private val selectMyPetPopup: HomeSelectPetPopup by lazy {
        HomeSelectPetPopup(this, {
            binding.ivAvatar.setImageURI(it.avatar)
            // The avatar is always replaced, but a pet with an empty name keeps the previous name
            // on screen; putCurrentPetInfo stores the choice, which initView reads back the next
            // time the screen opens.
            if (!TextUtils.isEmpty(it.name))
                binding.tvPetName.text = it.name
            SharedPreferencesUtils.putCurrentPetInfo(it)
        }, {

        })
    }

    /**
     * Order matters: the header comes from stored prefs, the module styling reads the lazy
     * subModuleType, and the animator must exist before startCircleAnimation uses it.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.ivAvatar.setImageURI(SharedPreferencesUtils.currentPetAvatar)
        binding.tvPetName.text = SharedPreferencesUtils.currentPetName
        subModuleFun(subModuleType)
        initCircleAnimation()
        initTagAnimation()
    }

    @SuppressLint("SetTextI18n")
    private fun subModuleFun(subModuleType: Int) {


        // Each branch sets the same picture, title and steps backgrounds, both tip texts and the
        // four tag images, then nudges some tag margins; margins are given in dp and multiplied by
        // display density to get pixels.
        when (subModuleType) {
            8-> {//眼睛
                binding.ivPicture.setBackgroundResource(R.drawable.icon_eye)
                binding.ivTitleEye.setBackgroundResource(R.drawable.title_eye)
                binding.layoutIdentificationSteps.setBackgroundResource(R.drawable.identification_steps_eye)
                binding.tvUploadTips.text = "上传清晰的宠物眼部照片，确保病症内容完整呈现。"
                binding.tvCareRecommendations.text = "提供个性化建议，帮助预防疾病"
                binding.ivCataracts.setBackgroundResource(R.drawable.cataracts)
                binding.ivEctropion.setBackgroundResource(R.drawable.ectropion)
                binding.ivKeratitis.setBackgroundResource(R.drawable.keratitis)
                binding.ivCornealUlcers.setBackgroundResource(R.drawable.corneal_ulcers)

                (binding.ivKeratitis.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.marginStart = (-33 * resources.displayMetrics.density).toInt()
                    // Assigning layoutParams back makes the view lay out again with the new
                    // margin. Worked example: at density 2.625, -33 dp gives -86.625, and toInt
                    // truncates toward zero to -86 px.
                    binding.ivKeratitis.layoutParams = params
                }
                (binding.ivKeratitis.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = (1 * resources.displayMetrics.density).toInt()
                }

                (binding.ivKeratitis.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.leftMargin = (-44 * resources.displayMetrics.density).toInt()
                    // The topMargin set in the block above changed this same params object without
                    // reassigning it; this assignment applies it together with leftMargin.
                    binding.ivKeratitis.layoutParams = params
                }


                (binding.ivEctropion.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.bottomMargin = (40 * resources.displayMetrics.density).toInt()
                    binding.ivEctropion.layoutParams = params
                }


                (binding.ivCataracts.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.rightMargin = (-50 * resources.displayMetrics.density).toInt()
                    binding.ivCataracts.layoutParams = params
                }
            }

            // The tag views keep the eye-screen names, but here each one shows an ear drawable
            // with a different name, for example ivEctropion shows keratitis_ear and
            // ivCornealUlcers shows ectropion_ear.
            7 -> {//耳朵
                binding.ivPicture.setBackgroundResource(R.drawable.icon_ear)
                binding.ivTitleEye.setBackgroundResource(R.drawable.iv_title_ear)
                binding.layoutIdentificationSteps.setBackgroundResource(R.drawable.identification_steps_ear)

                binding.ivCataracts.setBackgroundResource(R.drawable.cataracts_ear)
                binding.ivEctropion.setBackgroundResource(R.drawable.keratitis_ear)
                binding.ivKeratitis.setBackgroundResource(R.drawable.corneal_ulcers_ear)
                binding.ivCornealUlcers.setBackgroundResource(R.drawable.ectropion_ear)
                binding.tvUploadTips.text = "上传清晰的宠物耳道照片，确保病症内容完整呈现。"
                binding.tvCareRecommendations.text = "精准分析潜在风险，无声守护更贴心"

                (binding.ivCornealUlcers.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = (1 * resources.displayMetrics.density).toInt()
                    // 1 dp becomes 3 px at density 3.0, or 2 px at density 2.0.
                    binding.ivCornealUlcers.layoutParams = params
                }


                (binding.ivCornealUlcers.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.marginEnd = (-70 * resources.displayMetrics.density).toInt()
                }
            }

            6 -> {//皮肤
                binding.ivPicture.setBackgroundResource(R.drawable.icon_skin)
                binding.ivTitleEye.setBackgroundResource(R.drawable.iv_title_skin)
                binding.layoutIdentificationSteps.setBackgroundResource(R.drawable.identification_steps_skin)
                binding.tvUploadTips.text = "上传清晰的宠物皮肤照片，确保病症内容完整呈现。"
                binding.tvCareRecommendations.text = "让健康渗透到每一寸“毛绒皮肤”"
                // As in the other branches, the drawable suffix follows the module while the
                // prefix does not match the view name, for example ivCataracts shows
                // keratitis_skin.
                binding.ivCataracts.setBackgroundResource(R.drawable.keratitis_skin)
                binding.ivEctropion.setBackgroundResource(R.drawable.cataracts_skin)
                binding.ivKeratitis.setBackgroundResource(R.drawable.ectropion_skin)
                binding.ivCornealUlcers.setBackgroundResource(R.drawable.corneal_ulcers_skin)

                (binding.ivCornealUlcers.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.marginEnd = (-70 * resources.displayMetrics.density).toInt()
                }
                (binding.ivCornealUlcers.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = (1 * resources.displayMetrics.density).toInt()
                    // This assignment also applies the marginEnd written into the same params
                    // object by the block above.
                    binding.ivCornealUlcers.layoutParams = params
                }
                (binding.ivEctropion.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.leftMargin = (-58 * resources.displayMetrics.density).toInt()
                    // Example: -58 dp at density 3.0 gives -174 px.
                    binding.ivEctropion.layoutParams = params
                }
                // the cataracts margins stay unchanged, only the params are applied again
                (binding.ivCataracts.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    binding.ivCataracts.layoutParams = params
                }

            }

            5 -> {//呕吐物
                binding.ivPicture.setBackgroundResource(R.drawable.icon_vomit)
                binding.ivTitleEye.setBackgroundResource(R.drawable.iv_title_vomit)
                binding.layoutIdentificationSteps.setBackgroundResource(R.drawable.identification_steps_vomit)
                binding.tvUploadTips.text = "上传清晰的宠物呕吐物照片，确保病症内容完整呈现。"
                binding.tvCareRecommendations.text = "快速辨别病因，提供健康建议"

                binding.ivKeratitis.setBackgroundResource(R.drawable.ectropion_vomit)
                binding.ivEctropion.setBackgroundResource(R.drawable.cataracts_vomit)
                binding.ivCornealUlcers.setBackgroundResource(R.drawable.corneal_ulcers_vomit)
                binding.ivCataracts.setBackgroundResource(R.drawable.keratitis_vomit)

                (binding.ivEctropion.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.leftMargin = (-58 * resources.displayMetrics.density).toInt()
                }

                (binding.ivEctropion.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = (30 * resources.displayMetrics.density).toInt()
                    // Applies both the leftMargin from the block above and this topMargin, since
                    // both were written to the same params object.
                    binding.ivEctropion.layoutParams = params
                }

                (binding.ivCornealUlcers.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = (40 * resources.displayMetrics.density).toInt()
                    binding.ivCornealUlcers.layoutParams = params
                }

                (binding.ivKeratitis.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = (0 * resources.displayMetrics.density).toInt()
                    // 0 dp gives 0 px at any density, so this clears any top margin that came from
                    // the layout.
                    binding.ivKeratitis.layoutParams = params
                }
            }

            4 -> {//排泄物
                binding.ivPicture.setBackgroundResource(R.drawable.icon_excrement)
                binding.ivTitleEye.setBackgroundResource(R.drawable.iv_title_excrement)
                binding.layoutIdentificationSteps.setBackgroundResource(R.drawable.identification_steps_excrement)
                binding.tvUploadTips.text = "上传清晰的宠物排泄物照片，确保病症内容完整呈现。"
                binding.tvCareRecommendations.text = "科学检测，守护宠物健康动向"

                binding.ivKeratitis.setBackgroundResource(R.drawable.corneal_ulcers_excrement)
                binding.ivEctropion.setBackgroundResource(R.drawable.keratitis_excrement)
                binding.ivCornealUlcers.setBackgroundResource(R.drawable.ectropion_excrement)
                binding.ivCataracts.setBackgroundResource(R.drawable.cataracts_excrement)

                (binding.ivCornealUlcers.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = (1 * resources.displayMetrics.density).toInt()
                }

                (binding.ivCornealUlcers.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.leftMargin = (-80 * resources.displayMetrics.density).toInt()
                    // The 1 dp topMargin from the block above is applied here along with
                    // leftMargin. Example: -80 dp at density 2.0 gives -160 px.
                    binding.ivCornealUlcers.layoutParams = params
                }

                (binding.ivKeratitis.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.leftMargin = (-40 * resources.displayMetrics.density).toInt()
                    binding.ivKeratitis.layoutParams = params
                }

                (binding.ivEctropion.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.bottomMargin = (70 * resources.displayMetrics.density).toInt()
                    binding.ivEctropion.layoutParams = params
                }

                (binding.ivCataracts.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.bottomMargin = (32 * resources.displayMetrics.density).toInt()
                }

                (binding.ivCataracts.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.marginEnd = (-37 * resources.displayMetrics.density).toInt()
                    // Applies bottomMargin 32 dp and marginEnd -37 dp together, both written to
                    // the same params object.
                    binding.ivCataracts.layoutParams = params
                }

            }

            3 -> {//口腔
                binding.ivPicture.setBackgroundResource(R.drawable.icon_mouth_cavity)
                binding.ivTitleEye.setBackgroundResource(R.drawable.iv_title_mouth_cavity)
                binding.layoutIdentificationSteps.setBackgroundResource(R.drawable.identification_steps_mouth_cavity)
                binding.tvUploadTips.text = "上传清晰的宠物口腔照片，确保病症内容完整呈现。"
                binding.tvCareRecommendations.text = "轻松获取护理建议，呵护宠物健康"
                binding.ivKeratitis.setBackgroundResource(R.drawable.corneal_ulcers_mouth_cavity)
                binding.ivEctropion.setBackgroundResource(R.drawable.keratitis_mouth_cavity)
                binding.ivCornealUlcers.setBackgroundResource(R.drawable.ectropion_mouth_cavity)
                binding.ivCataracts.setBackgroundResource(R.drawable.cataracts_mouth_cavity)

                (binding.ivKeratitis.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = (0 * resources.displayMetrics.density).toInt()
                }

                (binding.ivKeratitis.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.leftMargin = (-44 * resources.displayMetrics.density).toInt()
                    // Zero top margin from the block above and -44 dp left margin are applied
                    // together here.
                    binding.ivKeratitis.layoutParams = params
                }

                (binding.ivCornealUlcers.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.topMargin = (20 * resources.displayMetrics.density).toInt()
                    binding.ivCornealUlcers.layoutParams = params
                }

            }
        }
    }

    /**
     * Back finishes the screen; the other handlers start routed screens or show the pet popup.
     */
    override fun initListen() {
        binding.ivBack.setOnClickListener {
            finish()
        }

        // Forwards this screen's own costType and sub_module_type to the analysis screen without
        // change.
        binding.layoutIdentifyImmediately.setDebounceClickListener {
            ARouter.getInstance().build("/home/video_analysis/activity")
                .withInt("costType", costType)
                .withInt("sub_module_type", subModuleType)
                .navigation()
        }

        binding.layoutUploadTips.setOnClickListener {
        }
        //点击切换宠物
        binding.linPetInfo.setDebounceClickListener {
            // With no stored pets there is nothing to pick from, so the user goes to the add-pet
            // screen in create mode instead of seeing an empty popup.
            if (SharedPreferencesUtils.getAllPet().isEmpty()) {
                ARouter.getInstance().build("/home/add_a_pet/activity")
                    .withInt(Parameters.type, Parameters.create)
                    .navigation()
            } else {
                // The popup slides in from the top with dragging turned off, a black navigation
                // bar and light status-bar icons.
                XPopup.Builder(this).popupAnimation(PopupAnimation.TranslateFromTop)
                    .enableDrag(false).navigationBarColor(getColor(R.color.black))
                    .isLightStatusBar(true)
                    .asCustom(selectMyPetPopup).show()
            }
        }
        //报告记录
        binding.ivReportRecord.setDebounceClickListener {
            LogUtils.e("报告记录")
            // The records screen always gets module_type 5, whatever subModuleType this screen was
            // opened with.
            ARouter.getInstance().build("/home/analyze_records/activity")
                .withInt("module_type", 5)
                .navigation()
        }
    }

    /**
     * Both starts run again in onResume; the tag start is a no-op while the animation is running
     * or no animator exists.
     */
    override fun initData() {
        startCircleAnimation()
        startTagAnimation()
    }

    private fun initCircleAnimation() {
        multiCircleAnimationUtils = MultiCircleAnimationUtils()
    }

    private fun initTagAnimation() {

    }

    /**
     * A fixed literal, so renaming the class does not change the page name.
     */
    override fun getTrackPageName(): String {
        return "NewPartIdentificationActivity"
    }

    // 开始圆圈动画
    private fun startCircleAnimation() {
        // The main picture uses different arguments (10f, 4000) from the four tag images (8f,
        // 6000), and ivCornealUlcers and ivCataracts add a trailing false that the other calls
        // leave out.
        multiCircleAnimationUtils?.apply {
            startCircleAnimation(
                binding.ivPicture,
                10f, 4000, -1
            )

            startCircleAnimation(
                binding.ivCornealUlcers,
                8f, 6000, -1, false
            )

            startCircleAnimation(
                binding.ivCataracts,
                8f, 6000, -1, false
            )
            startCircleAnimation(
                binding.ivKeratitis,
                8f, 6000, -1
            )

            startCircleAnimation(
                binding.ivEctropion,
                8f, 6000, -1
            )
        }
    }

    //暂停圆形动画
    private fun pauseCircleAnimation() {
        multiCircleAnimationUtils?.pauseAllAnimations()
    }

    //恢复圆形动画
    private fun resumeCircleAnimation() {
        multiCircleAnimationUtils?.resumeAllAnimations()
    }

    //开始标签动画
    private fun startTagAnimation() {
        // Requires both no running animation and an animator; this also keeps onResume from
        // restarting one that is already running.
        if (!isTagAnimationRunning && tagAnimator != null) {
            tagAnimator?.start()
            isTagAnimationRunning = true
        }
    }

    private fun stopCircleAnimation() {
        multiCircleAnimationUtils?.stopAllAnimations()
    }

    private fun stopTagAnimation() {
        // Clearing the flag after cancel lets the next onResume start the animation again.
        if (isTagAnimationRunning) {
            tagAnimator?.cancel()
            isTagAnimationRunning = false
        }
    }

    /**
     * Animations are stopped whenever the screen leaves the foreground and started again in
     * onResume.
     */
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

    /**
     * Stops before releasing so the animator is not disposed while still running; clearing the
     * fields then turns any later ?. calls into no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopCircleAnimation()
        stopTagAnimation()


        multiCircleAnimationUtils?.let {
            it.release()

        }
        multiCircleAnimationUtils = null
        tagAnimator = null
    }

}
