/*
 * Runs a form that creates a new pet profile or edits an existing one, chosen by the type extra (1
 * creates, any other value updates the profile given by pet_profile_id). The popups for gender,
 * neutering, weight, birthday and name write into the bound views and into the category, gender,
 * isNeutered and petAvatar fields, and each change re-checks whether Save may be enabled. A new
 * avatar goes through a permission request, the image picker, a UCrop circle crop, a local preview
 * and then an upload; only the uploaded URL stored in petAvatar lets saving go ahead. Server work
 * goes through the presenter, which reports back through the View callbacks at the end of the
 * class; those publish RefreshPetEvent and close the screen.
 */
package app.welvovik.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.welvovik.MainApplication
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.base.Url
import app.welvovik.bean.PetInfoEditorBean
import app.welvovik.bean.ProfilesBean
import app.welvovik.bean.RefreshPetEvent
import app.welvovik.bean.SelectPetEvent
import app.welvovik.bean.UploadBean
import app.welvovik.databinding.ActivityAddAPetBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.BaseCenterPopup
import app.welvovik.popup.CategoryPopup
import app.welvovik.popup.PetNameInputPopup
import app.welvovik.popup.PetWeightPopup
import app.welvovik.popup.SelectPetCategoryPopup
import app.welvovik.popup.SterilizationPopup
import app.welvovik.popup.TimePopup
import app.welvovik.presenter.AddPetContactContract
import app.welvovik.presenter.AddPetPresenterImpl
import app.welvovik.utils.ActivityManager
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.ImageCropHelper
import app.welvovik.utils.LogUtils.e
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.PictureUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.utils.TimeUtils
import app.welvovik.utils.hideSoftInput
import app.welvovik.widget.CircleTransform
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.TimePickerListener
import com.trello.rxlifecycle3.android.lifecycle.kotlin.bindToLifecycle
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * DESC ：创建档案
 */
@Route(path = "/home/add_a_pet/activity")
class AddAPetActivity : BaseBindingActivity<ActivityAddAPetBinding, AddPetContactContract.Presenter>(),
    AddPetContactContract.View {

    /**
     * Breed label passed in by the caller; it is shown in the category field only in create mode.
     */
    private val variety by lazy {
        intent.getStringExtra("variety")
    }
    /**
     * Id of the profile being edited. A missing extra gives 0, so initListen loads nothing and the
     * category row stays selectable.
     */
    private val petProfileId by lazy {
        intent.getIntExtra("pet_profile_id", 0)
    }

    // 是否创建成功后直接前往问诊
    private val isToConsultation by lazy {
        intent.getBooleanExtra("isToConsultation", false)
    }

    // 1 : 创建 2 ： 编辑
    private val type by lazy {
        intent.getIntExtra(Parameters.type, 0)
    }

    // 宠物类别
    private var category = 0

    // 性别
    private var gender = 0

    // 绝育
    private var isNeutered = 0

    /**
     * Server URL of the uploaded avatar, or the loaded profile's avatar. Save refuses to go ahead
     * while it is empty, and a failed upload resets it to empty.
     */
    private var petAvatar = ""

    /**
     * 性别
     */
    private val genderPopup: CategoryPopup by lazy {
        // The callback keeps the chosen index as gender and recomputes the Save state with the
        // same three-field rule as setIsEnabled.
        CategoryPopup(this, 2) { info, position ->
            binding.tvGender.text = info
            gender = position
            e("gender:$gender")
            binding.tvSave.isEnabled =
                !TextUtils.isEmpty(binding.tvPetName.text) && !TextUtils.isEmpty(binding.tvCategory.text) && !TextUtils.isEmpty(binding.tvGender.text)
        }
    }

    /**
     * 绝育
     */
    private val sterilizationPopup: SterilizationPopup by lazy {
        SterilizationPopup(this) { info, position ->
            binding.tvSterilization.text = info
            e("position:$position")
            e("info:$info")
            // The first option (position 0) maps to isNeutered 1 and every other position maps to
            // 0; the label text is shown as given.
            isNeutered = if (position == 0) {
                1
            } else {
                0
            }
            setIsEnabled()
        }
    }

    /**
     * 宠物体重
     */
    private val petWeightPopup: PetWeightPopup by lazy {
        // The weight string is kept only in tvWeight; Save reads it back from there and rejects an
        // empty value.
        PetWeightPopup(this) {
            e("体重:$it")
            binding.tvWeight.text = it
            setIsEnabled()
        }
    }

    /**
     * 宠物类别
     */
    private val selectPetCategoryPopup: SelectPetCategoryPopup by lazy {
        // No selection callback is passed here; the category fields are updated by the
        // SelectPetEvent subscription in initListen.
        SelectPetCategoryPopup(this, 1)
    }

    /**
     * One shared helper starts the crop here and decodes the result in onActivityResult.
     */
    private val imageCropHelper = ImageCropHelper.getInstance()

    /**
     * 图片裁剪 - 使用UCrop裁剪为圆形
     */
    private fun cropToSquareExample(imagePath: String) {
        e("开始裁剪，图片路径: $imagePath")

        // 检查图片文件是否存在
        val imageFile = File(imagePath)
        // Guard before cropping: if the picked path no longer points to a file, the crop stops
        // here with a toast.
        if (!imageFile.exists()) {
            e("图片文件不存在: $imagePath")
            Toast.makeText(this, "图片文件不存在", Toast.LENGTH_SHORT).show()
            return
        }

        // The cropped output is handled in onActivityResult, which checks for the UCrop request
        // code and uploads the result.
        imageCropHelper.cropToCircle(this, imagePath, object : ImageCropHelper.CropCallback {
            override fun onCropSuccess(croppedImagePath: String) {
            }

            override fun onCropCancel() {
                e("用户取消裁剪")
                Toast.makeText(this@AddAPetActivity, "裁剪取消", Toast.LENGTH_SHORT).show()
            }

            override fun onCropError(error: String) {
                e("裁剪失败: $error")
                Toast.makeText(this@AddAPetActivity, "裁剪失败: $error", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Raw birthday string from the loaded profile. It is read only when the birthday popup is
     * first built, to pick the popup's default date.
     */
    private var birthDay = ""

    /**
     * Handle for the coroutine in getPetInfo, kept so that a repeat call or onDestroy can cancel
     * it.
     */
    private var petInfoJob: Job? = null

    /**
     * 出生日期
     */
    private val birthdayPopup: TimePopup by lazy {

        // 定义时间选择器的起止日期
        val startCalendar = Calendar.getInstance()
        startCalendar.set(1000, 1, 1)
        val date = LocalDate.now()
        val year = date.year
        val month = date.monthValue
        val day = date.dayOfMonth
        val endCalendar = Calendar.getInstance()
        // The range ends today. Calendar months are zero-based, so monthValue 5 becomes 4.
        endCalendar.set(year, month - 1, day)

        // 默认选择时间
        val defaultCalendar =
            if (TextUtils.isEmpty(birthDay)) endCalendar else getCalendar(birthDay)
        // The popup is lazy, so its default date is fixed the first time the birthday row is
        // tapped. birthDay must already be filled by profileInfoSuccess by then; later changes to
        // it do not move the default.
        TimePopup(this).setDateRange(startCalendar, endCalendar).setDefaultDate(defaultCalendar)
            .setShowLabel(true).setTimePickerListener(object : TimePickerListener {
                override fun onTimeChanged(date: Date) {
                }

                // The formatted text is the only record of the chosen date; Save turns it back
                // into a value with TimeUtils.convertDate.
                override fun onTimeConfirm(date: Date, v: View?) {
                    e("时间:" + TimeUtils.timeFormat(date.time))
                    // 时间回调
                    binding.tvBirthday.text = TimeUtils.timeFormat(date.time)
                    setIsEnabled()
                }

                override fun onCancel() {
                }
            })

    }

    override fun getTrackPageName(): String {
        return "ProfileDetails"
    }

    override fun initData() {

        // Save starts disabled and becomes enabled only after the name, category and gender all
        // have text.
        binding.tvSave.isEnabled = false

        binding.linBirthday.setDebounceClickListener {
            // 展开生日选择器
            XPopup.Builder(this).asCustom(birthdayPopup).show()
        }

        // Both CAMERA and READ_MEDIA_IMAGES must be granted (all true) before the picker opens; a
        // partial grant does nothing more.
        binding.layoutAvatar.setDebounceClickListener {
            // 选择头像
            XXPermissions.with(this).permission(Permission.CAMERA)
                .permission(Permission.READ_MEDIA_IMAGES).interceptor(PermissionInterceptor())
                .request { permissions: MutableList<String>, all: Boolean ->
                    e("allGranted:$all")
                    if (all) selectAvatar()
                }
        }

        binding.linCategory.setDebounceClickListener {
            // 选择宠物分类
            hideSoftInput(binding.linCategory)
            // The keyboard is hidden first so that it does not stay over the view-mode category
            // popup.
            XPopup.Builder(this).isViewMode(true).asCustom(selectPetCategoryPopup).show()
        }

        binding.linWeight.setDebounceClickListener {
            // 体重
            XPopup.Builder(this).asCustom(petWeightPopup).show()
        }

        binding.linGender.setDebounceClickListener {
            // 展开宠物性别
            XPopup.Builder(this).asCustom(genderPopup).show()
        }

        binding.linSterilization.setDebounceClickListener {
            // 展开是否绝育
            XPopup.Builder(this).asCustom(sterilizationPopup).show()
        }

        binding.linPetName.setDebounceClickListener {
            // 弹出宠物名称输入框
            XPopup.Builder(this).autoOpenSoftInput(true).autoFocusEditText(true).asCustom(
                PetNameInputPopup(
                    this, binding.tvPetName.text.toString()
                ) {
                    // The name goes into two views, the petName label and the tvPetName field;
                    // Save reads it from tvPetName.
                    binding.petName.text = it
                    binding.tvPetName.setText(it)
                    setIsEnabled()
                }).show()
        }
        // Save checks in this order: the avatar URL must exist, the name must pass the presenter's
        // sensitive-word check, and the weight must be non-empty. Only then does type choose
        // between create and update. Birthday, category label and weight are read from the views
        // at that moment.
        binding.tvSave.setDebounceClickListener {
            if (TextUtils.isEmpty(petAvatar)) {
                Toaster.show(R.string.please_upload_pet_s_profile_picture)
                return@setDebounceClickListener
            }
            val petName = binding.tvPetName.text.toString()
            mPresenter!!.filtering_data(petName) {
                // A true argument means sensitive words were found, and nothing is sent.
                if (it) {
                    Toaster.show(getString(R.string.contains_sensitive_words))
                } else {
                    // 保存
                    val convertDate = binding.tvBirthday.text.toString()
                    val tvCategory = binding.tvCategory.text.toString()
                    val tvWeight = binding.tvWeight.text.toString()
                    if (TextUtils.isEmpty(tvWeight)) {
                        Toaster.show(getString(R.string.please_select_your_pet_s_weight))
                    } else {
                        // Type 1 creates a profile without an id; any other value, including the
                        // default 0, updates petProfileId.
                        if (type == 1) {
                            // 创建宠物档案
                            mPresenter!!.createProfile(
                                petAvatar, petName, TimeUtils.convertDate(convertDate), gender, category, tvCategory, tvWeight, isNeutered
                            )
                        } else {
                            // 更新宠物档案
                            mPresenter!!.saveProfile(
                                petProfileId,
                                petAvatar,
                                petName,
                                TimeUtils.convertDate(convertDate),
                                gender,
                                category,
                                tvCategory,
                                tvWeight,
                                isNeutered
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 选择图片后进行裁剪
     */
    private fun selectAvatar() {
        // Only the first picked image (list[0]) is sent to the cropper.
        PictureUtils.createImageMin(this, ArrayList()) { list ->
            cropToSquareExample(list[0].realPath.toString())
        }
    }

    /**
     * Expects a string that starts with an ISO yyyy-MM-dd date. The first 10 characters are parsed
     * and the rest is ignored, and monthValue - 1 converts to Calendar's zero-based month. The
     * time-of-day fields keep the current time from getInstance.
     */
    private fun getCalendar(time: String?): Calendar {
        val substring = time?.substring(0, 10)
        val localDate = LocalDate.parse(substring)
        val calendar = Calendar.getInstance()
        calendar[localDate.year, localDate.monthValue - 1] = localDate.dayOfMonth
        return calendar
    }

    /**
     * 获取所有宠物档案
     */
    private fun getPetInfo() {
        // This runs only after a profile is created with isToConsultation set. Any earlier job is
        // cancelled so that two fetches cannot both navigate.
        showDialog()
        petInfoJob?.cancel()
        // This scope is not tied to the activity lifecycle; onDestroy cancels the job.
        petInfoJob = CoroutineScope(Dispatchers.Main).launch {
            val params = mapOf(
                "is_cat_dog" to "1"
            )
            val result = OkhttpUtils().get(Url.profiles, params)
            // On success the dialog is dismissed before parsing. If the bean or its data is null,
            // the screen stays open and does not navigate.
            if (result.exceptionOrNull() == null) {
                val jsonString = result.getOrNull() ?: ""
                dismissDialog()
                val bean = GsonUtils.fromJson(jsonString, ProfilesBean::class.java)
                if (bean != null) {
                    val profiles = bean.data
                    if (profiles != null) {
                        // The first returned profile becomes the current pet, and its type feeds
                        // option_type for the consultation screen. The whole list is also stored,
                        // and this activity then finishes.
                        SharedPreferencesUtils.putCurrentPetInfo(profiles[0]!!)
                        SharedPreferencesUtils.putAllPet(profiles)
                        ARouter.getInstance().build("/home/intelligent_consultation/activity")
                            .withInt("option_type", SharedPreferencesUtils.getCurrentPetType()).withInt("costType", 1)
                            .withInt("module_type", 1).withBoolean("is_show", true).navigation()
                        finish()
                    }
                }
            } else {
                dismissDialog()
            }
        }
    }

    /**
     * Save is enabled when the name, category label and gender label are all non-empty. Avatar and
     * weight are not part of this rule; they are checked when Save is tapped.
     */
    fun setIsEnabled() {
        binding.tvSave.isEnabled =
            !TextUtils.isEmpty(binding.tvPetName.text) && !TextUtils.isEmpty(binding.tvCategory.text) && !TextUtils.isEmpty(binding.tvGender.text)
    }

    @SuppressLint("AutoDispose", "CheckResult")
    override fun initListen() {
        // In edit mode the existing profile is loaded and the category row is locked, so the pet
        // type cannot change.
        if (petProfileId > 0) {
            mPresenter!!.profileInfo(petProfileId)
            binding.linCategory.isEnabled = false
        }
        // Category picks arrive as events: petType "cat" maps to 1 and any other type maps to 2.
        // The subscription is bound to the lifecycle, so it stops with the activity.
        EventBus.getFlowable(SelectPetEvent::class.java).bindToLifecycle(this)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                // 宠物类别切换
                category = if (it.petType == "cat") {
                    1
                } else {
                    2
                }
                binding.tvCategory.text = it.petName
                setIsEnabled()
            }

        // The delete button stays hidden until profileInfoSuccess shows it. The tracking call
        // below runs on every tap, whether or not the user confirms; only a confirmed dialog (it
        // true) calls deleteProfile.
        binding.tvDelete.setDebounceClickListener {
            // 执行删除操作
            XPopup.Builder(this).asCustom(
                BaseCenterPopup(
                    this,
                    getString(R.string.hint),
                    getString(R.string.are_you_sure_you_want_to_delete),
                    getString(R.string.cancel),
                    getString(R.string.confirm)) {
                    e("执行删除")
                    if (it) {
                        // 删除
                        mPresenter!!.deleteProfile(petProfileId)
                    }
                }).show()
            clickPoint("click", "Home", "DeletePet")
        }
    }

    override fun initView() {

        // The presenter receives this view and the lifecycle. mPresenter is assigned only in
        // setPresenter, and the later mPresenter!! calls depend on that assignment.
        AddPetPresenterImpl(this, this, lifecycle())

        binding.ivBack.setDebounceClickListener {
            finish()
        }

        // In create mode a passed variety prefills the category label; only the screen-view
        // tracking differs between the two modes.
        if (type == 1) {
            if (!TextUtils.isEmpty(variety)) {
                binding.tvCategory.text = variety
            }
            point("jump", "Home", "CreatePet")
        } else {
            point("jump", "Home", "EditPet")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only UCrop results are handled here; other request codes go only to super.
        if (requestCode == com.yalantis.ucrop.UCrop.REQUEST_CROP) {
            imageCropHelper.handleCropResult(
                requestCode, resultCode, data, object : ImageCropHelper.CropCallback {
                    // The local cropped file is previewed at once, and petAvatar is set later by
                    // uploadImageSuccess when the upload returns.
                    override fun onCropSuccess(croppedImagePath: String) {
                        e("UCrop裁剪成功: $croppedImagePath")
                        binding.ivAvatar.setImageURI(croppedImagePath)
                        mPresenter?.uploadImage(croppedImagePath, "2", "1")
                    }

                    override fun onCropCancel() {
                        e("用户取消UCrop裁剪")
                        Toast.makeText(this@AddAPetActivity, "裁剪取消", Toast.LENGTH_SHORT).show()
                    }

                    override fun onCropError(error: String) {
                        e("UCrop裁剪失败: $error")
                        Toast.makeText(this@AddAPetActivity, "裁剪失败: $error", Toast.LENGTH_SHORT)
                            .show()
                    }
                })
        }

    }

    /**
     * The parameter shadows the petProfileId property. The new id is stored as the current pet
     * only when isToConsultation is false; otherwise getPetInfo makes the first returned profile
     * current.
     */
    override fun createProfileSuccess(petProfileId: Int) {
        e("创建宠物成功:$petProfileId")
        // 创建成功，通知宠物档案
        EventBus.publishEvent(RefreshPetEvent())
        if (isToConsultation) {
            getPetInfo()
        } else {
            // 存储宠物信息
            SharedPreferencesUtils.putCurrentPetProfileId(petProfileId)
            finish()
        }
    }

    /**
     * Only dismisses the dialog and closes the screen, with no event and no change to the stored
     * pet, unlike deleteSuccess.
     */
    override fun deleteProfileSuccess(result: String) {
        dismissDialog()
        finish()
    }

    override fun deleteSuccess(result: String) {
        // If the deleted profile is the stored current pet, the stored pet info is cleared.
        // HealthRecordsActivity is also closed before the refresh event.
        if (petProfileId == SharedPreferencesUtils.getCurrentPetProfileId()) {
            SharedPreferencesUtils.clearCurrentPetInfo()
        }
        ActivityManager.finishActivity(HealthRecordsActivity::class.java)
        EventBus.publishEvent(RefreshPetEvent())
        finish()
    }

    override fun dismiss() {
        dismissDialog()
    }

    override fun uploadImageSuccess(result: String) {
        e("图片上传成功:$result")
        val bean = GsonUtils.fromJson(result, UploadBean::class.java)
        // Only code 1 counts as success, and data.url becomes petAvatar. Otherwise the avatar is
        // cleared and the server's msg is shown, so Save keeps refusing until another upload
        // succeeds.
        if (bean != null && bean.code == 1) {
            petAvatar = bean.data.url
            setIsEnabled()
        } else {
            petAvatar = ""
            Toaster.show(bean?.msg)
        }
    }

    override fun saveProfileSuccess(result: String) {
        // Publishes RefreshPetEvent for its listeners, as create and delete also do, before
        // closing.
        EventBus.publishEvent(RefreshPetEvent())
        finish()
    }

    override fun profileInfoSuccess(result: String) {
        // Fills the form from the loaded profile. This is also where the delete button first
        // becomes visible, so it shows only after a profile loads.
        binding.tvDelete.visibility = View.VISIBLE
        val bean = GsonUtils.fromJson(result, PetInfoEditorBean::class.java)
        if (bean!!.success) {
            val data = bean.data
            binding.tvPetName.setText(data.name)
            binding.petName.text = data.name

            val birthday = data.birthday
            // birthDay keeps the raw server string for getCalendar, while the label shows the
            // converted text. A null birthday clears both.
            if (birthday != null) birthDay = birthday
            if (data.birthday != null) {
                binding.tvBirthday.text = TimeUtils.convertTimeYYMMHHmm(data.birthday)
            } else {
                binding.tvBirthday.text = ""
                birthDay = ""
            }

            binding.tvCategory.text = data.petVariety
            // The category label is greyed to match the row that initListen disabled.
            binding.tvCategory.setTextColor(getColor(R.color.color_999999))

            // 头像处理
            val avatar = data.avatar
            // An existing avatar URL is reused as petAvatar, so an edit can be saved without a new
            // upload.
            if (avatar != null) {
                petAvatar = avatar
                binding.ivPhotograph.visibility = View.VISIBLE
                Glide.with(MainApplication.context)
                    .applyDefaultRequestOptions(RequestOptions().transform(CircleTransform()))
                    .load(avatar).into(binding.ivAvatar)
            }

            // 性别
            val gender = data.gender
            if (gender != null) {
                // Gender arrives as a localized label. It is compared with younger_brother (1) and
                // younger_sister (2); any other text gives 0 but is still shown, and the popup
                // gets the current label through setPetType.
                if (gender == getString(R.string.younger_brother)) {
                    this.gender = 1
                } else if (gender == getString(R.string.younger_sister)) {
                    this.gender = 2
                } else {
                    this.gender = 0
                }
                binding.tvGender.text = gender
                genderPopup.setPetType(gender)
            } else {
                this.gender = 0
            }

            e("gender:${this.gender}")

            // 宠物类别
            category = if (data.petType != null) {
                // dog maps to 2, cat to 1, and any other or null type to 3. The codes 1 and 2
                // match the SelectPetEvent handler; 3 is set only here.
                if (data.petType == "dog") {
                    2
                } else if (data.petType == "cat") {
                    1
                } else {
                    3 // 其他动物
                }
            } else {
                3 // 其他动物
            }

            // 是否绝育
            val neutered = data.isNeutered
            // Neutering also arrives as a localized label, and only an exact match with
            // R.string.neutered gives 1.
            isNeutered = if (neutered == getString(R.string.neutered)) 1 else 0
            binding.tvSterilization.text = neutered

            // 体重
            val weight = data.weight
            if (weight != null) {
                binding.tvWeight.text = weight
                // The weight popup preselects the loaded value. With no weight, tvWeight stays
                // empty and Save will ask for it.
                petWeightPopup.setDefaultSelectedValue(weight)
            }
        }
    }

    override fun setPresenter(presenter: BasePresenter) {
        // Sole place mPresenter is set; the cast fails if a presenter of another contract is
        // passed.
        mPresenter = presenter as AddPetContactContract.Presenter
    }

    override fun showError() {
        // Presenter errors only close the loading dialog; any message is left to the presenter.
        dismissDialog()
    }

    override fun showLoading() {
        showDialog()
    }

    override fun onDestroy() {
        // The coroutine is cancelled before super, so a pending fetch cannot navigate or touch the
        // binding after the activity is destroyed.
        petInfoJob?.cancel()
        petInfoJob = null
        super.onDestroy()
    }

}
