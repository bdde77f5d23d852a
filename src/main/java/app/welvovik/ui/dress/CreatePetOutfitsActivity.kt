/*
 * A screen for making a styled pet outfit image: the user picks a photo, chooses one of four
 * styles and writes a description, then submits. Shared state in styleImage, styleName and
 * styleType is filled by the picker, crop result and style grid, and isEnabled enables submit only
 * when all inputs are present. Submit screens the text with filteringData, then calls the
 * presenter's sessionStart, whose success callback sends the image, session id, style name and
 * text to aiGenImage. aiGenImageSuccess reads the returned image_status and either returns a
 * result to the caller or shows a popup. mPresenter is assigned only through setPresenter, and the
 * click handlers dereference it with !!.
 */
package app.welvovik.ui.dress

import android.content.Intent
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewOutlineProvider

import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager

import app.welvovik.R
import app.welvovik.adapter.StyleAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.CreateEventBean
import app.welvovik.bean.SessionStartBean
import app.welvovik.bean.StyleBean
import app.welvovik.databinding.ActivityCreatePetOutfitsBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.BaseExitPopup
import app.welvovik.presenter.CreatePetOutfitsContract
import app.welvovik.presenter.CreatePetOutfitsContractImpl
import app.welvovik.utils.DensityUtils
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.PictureUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.setDebounceClickListener
import app.welvovik.widget.imagepicker.ActivityResult

import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.drake.softinput.setWindowSoftInput
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.luck.picture.lib.utils.PictureFileUtils
import com.lxj.xpopup.XPopup

import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur

/**
 * Opened by this route path; callers may pass "style" and "user_text" extras to preselect a style
 * and prefill the description.
 */
@Route(path = "/home/create_pet_outfits/activity")
class CreatePetOutfitsActivity :
    BaseBindingActivity<ActivityCreatePetOutfitsBinding, CreatePetOutfitsContract.Presenter>(),
    CreatePetOutfitsContract.View {
    /**
     * Local path of the chosen image; an empty string keeps submit disabled in isEnabled.
     */
    private var styleImage: String = ""
    /**
     * Display name of the selected style; this, not styleType, is what isEnabled checks and what
     * aiGenImage receives.
     */
    private var styleName: String = ""
    /**
     * Key of the selected style, such as "festive_holiday"; only fashionTemplate uses it.
     */
    private var styleType: String = ""
    private val styleAdapter by lazy {
        StyleAdapter()
    }

    /**
     * Compared in initView against the style display names, not the keys.
     */
    private val style by lazy {
        intent.getStringExtra("style")
    }
    /**
     * Put into the description only when the "style" extra is non-empty.
     */
    private val userText by lazy {
        intent.getStringExtra("user_text")
    }

    /**
     * Parses the JSON into CreateEventBean and branches on success, then on data.image_status: 1
     * sets result code 10086 with an empty Intent and closes; 0 and 2 show popups that cannot be
     * dismissed by touch or back. A null bean or null success falls into the empty else branch.
     */
    override fun aiGenImageSuccess(result: String) {
        LogUtils.e("图片上传成功:$result")
        val createEventBean = GsonUtils.fromJson(result, CreateEventBean::class.java)
        when (createEventBean?.success) {
            true -> {
                val image_status = createEventBean.data?.image_status
                if (image_status == 1) {
                    setResult(10086, Intent())
                    finish()
                } else if (image_status == 0) {
                    XPopup.Builder(this)
                        .navigationBarColor(getColor(R.color.white))
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(
                            BaseExitPopup(
                                this,
                                getString(R.string.image_is_not_compliant),
                                getString(R.string.image_is_not_compliant_content),
                                getString(R.string.to_home),
                                getString(R.string.again_upload), {

                                }, {
                                    finish()
                                }
                            )
                        )
                        .show()
                } else if (image_status == 2) {
                    XPopup.Builder(this)
                        .navigationBarColor(getColor(R.color.white))
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isDestroyOnDismiss(true)
                        .asCustom(
                            BaseExitPopup(
                                this,
                                getString(R.string.expression_generation_failed),
                                getString(R.string.expression_generation_failed_content),
                                getString(R.string.to_home),
                                getString(R.string.again_upload), {
                                    // Restores the picker layout: the select area shows and the
                                    // preview and re-upload button hide. styleImage is not
                                    // cleared, so isEnabled still sees the previous path.
                                    binding.linSelectPicture.isVisible = true
                                    binding.layoutShowPicture.isVisible = false
                                    binding.linAgainUpload.isVisible = false
                                }, {
                                    finish()
                                }
                            )
                        )
                        .show()
                }

            }

            // The request reached the server but failed, so its message is shown as a toast.
            false -> {
                Toaster.show(createEventBean.message)
            }

            else -> {

            }
        }
    }

    override fun dismiss() {
        dismissDialog()
    }

    /**
     * The template text replaces the description. setText also fires the TextWatcher, which
     * updates the counter.
     */
    override fun fashionTemplateSuccess(result: String) {
        binding.etKeywordDescription.setText(result)
        isEnabled()
    }

    override fun getTrackPageName(): String {
        return ""
    }

    /**
     * The outline provider copies the blur view's background outline, for example rounded corners,
     * so clipToOutline trims the blurred content to that shape.
     */
    override fun initData() {
        binding.blurView.clipToOutline = true
        binding.blurView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                binding.blurView.background.getOutline(outline)
                outline.alpha = 1f
            }
        }
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }

        // filteringData reports true when the text contains sensitive words. The dialog is
        // dismissed in both cases, and only clean text starts a session with sessionStart(12).
        binding.tvSubmit.setDebounceClickListener {
            filteringData(binding.etKeywordDescription.text.toString()){
                dismissDialog()
                if (it){
                    Toaster.show(getString(R.string.contains_sensitive_words))
                }else{
                    mPresenter!!.sessionStart(12)
                }
            }

        }
        // Requests template text for the selected style key; the text arrives in
        // fashionTemplateSuccess.
        binding.linAiSmartWriting.setDebounceClickListener {
            mPresenter!!.fashionTemplate(12,styleType)
        }

        // Asks for the three READ_MEDIA permissions. The picker opens only when all are granted,
        // and permanent denial opens the app's permission settings page.
        binding.layoutUploadPhotos.setDebounceClickListener {

            XXPermissions.with(this)
                // 申请单个权限
                .permission("android.permission.READ_MEDIA_IMAGES")
                // 申请多个权限
                .permission("android.permission.READ_MEDIA_AUDIO")
                .permission("android.permission.READ_MEDIA_VIDEO")
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {

                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (!allGranted) {
                            return
                        }
                        getPicture()
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        if (doNotAskAgain) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(
                                this@CreatePetOutfitsActivity,
                                permissions
                            )
                        }
                    }
                })

        }

        // Same permission flow as the upload area, reached from the re-upload button after an
        // image is shown.
        binding.linAgainUpload.setDebounceClickListener {
            XXPermissions.with(this)
                // 申请单个权限
                .permission("android.permission.READ_MEDIA_IMAGES")
                // 申请多个权限
                .permission("android.permission.READ_MEDIA_AUDIO")
                .permission("android.permission.READ_MEDIA_VIDEO")
                .interceptor(PermissionInterceptor())
                .request(object : OnPermissionCallback {

                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        if (!allGranted) {
                            return
                        }
                        getPicture()
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        if (doNotAskAgain) {
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            XXPermissions.startPermissionActivity(
                                this@CreatePetOutfitsActivity,
                                permissions
                            )
                        }
                    }
                })

        }

        // Stores the tapped style's name and key, moves the highlight, and re-evaluates submit.
        styleAdapter.setOnItemClickListener { _, _, position ->
            this.styleName = styleAdapter.data[position].styleName
            this.styleType = styleAdapter.data[position].style
            styleAdapter.setCurrentSelect(position)
            isEnabled()
        }


        binding.etKeywordDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }

            // Counter label built from the text length, e.g. 37 characters shows "37/100"; the
            // limit appears here only as text.
            override fun afterTextChanged(s: Editable?) {
                isEnabled()
                binding.tvWordLimit.text = "${s.toString().length}/100"
            }

        })
    }

    /**
     * The picker callback takes the first result's realPath. The same image goes into both the
     * background and foreground views, then the layout switches to preview mode.
     */
    private fun getPicture() {
        PictureUtils.createImageMin(
            this@CreatePetOutfitsActivity,
            ArrayList()
        ) { result ->
            styleImage = result[0].realPath.toString()
            Glide.with(this@CreatePetOutfitsActivity)
                .load(styleImage)
                .placeholder(R.drawable.ps_image_placeholder)
                .error(R.drawable.ps_image_placeholder)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                .into(binding.ivBackground)
            Glide.with(this@CreatePetOutfitsActivity)
                .load(styleImage)
                .placeholder(R.drawable.ps_image_placeholder)
                .error(R.drawable.ps_image_placeholder)
                .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
                .into(binding.ivProspect)
            binding.linSelectPicture.isVisible = false
            binding.layoutShowPicture.isVisible = true
            binding.linAgainUpload.isVisible = true
            // Set up after the new image is loaded so the blur samples the upload area with that
            // image.
            setupBlurView()
            isEnabled()
        }
    }

    /**
     * Reads the crop result parcelable, using the typed getParcelableExtra overload on API 33 and
     * above and the older overload below. The content URI is resolved to a file path through
     * PictureFileUtils.getPath, then the same display steps as getPicture run.
     */
    private fun handleCropResult(data: Intent?) {
        data ?: return
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT", ActivityResult::class.java)
        } else {
            data.getParcelableExtra<ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
        }

        val imageUri = result?.uri!!

        styleImage = PictureFileUtils.getPath(this@CreatePetOutfitsActivity, imageUri)

        Glide.with(this@CreatePetOutfitsActivity)
            .load(styleImage)
            .placeholder(R.drawable.ps_image_placeholder)
            .error(R.drawable.ps_image_placeholder)
            .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
            .into(binding.ivBackground)
        Glide.with(this@CreatePetOutfitsActivity)
            .load(styleImage)
            .placeholder(R.drawable.ps_image_placeholder)
            .error(R.drawable.ps_image_placeholder)
            .centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()
            .into(binding.ivProspect)
        LogUtils.e("imageUri.scheme:${result?.uri?.scheme}")
        LogUtils.e("localImagePath:$styleImage")
        binding.linSelectPicture.isVisible = false
        binding.layoutShowPicture.isVisible = true
        binding.linAgainUpload.isVisible = true
        setupBlurView()
        isEnabled()
    }

    /**
     * Only request code 203 is routed, to handleCropResult, whatever the resultCode; a null Intent
     * returns there early.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // crop result
            203 -> {
                handleCropResult(data)
            }
        }

    }

    /**
     * Submit is enabled only when description, image path and style name are all non-empty. For
     * example, text "cat" with a style chosen but styleImage "" leaves it disabled.
     */
    private fun isEnabled() {
        binding.tvSubmit.isEnabled = !TextUtils.isEmpty(binding.etKeywordDescription.text.toString())
                && !TextUtils.isEmpty(styleImage) && !TextUtils.isEmpty(styleName)
    }

    /**
     * Builds the presenter with this view and the lifecycle, then lays the styles out in a
     * 4-column grid with 8dp spacing.
     */
    override fun initView() {
        val lifecycle = lifecycle()
        CreatePetOutfitsContractImpl(this, this, lifecycle)
        binding.styleRecyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.styleRecyclerView.adapter = styleAdapter
        binding.styleRecyclerView.addItemDecoration(
            GridItemDecoration(
                DensityUtils.dpToPx(
                    resources,
                    8f
                ).toInt()
            )
        )

        // Ties the description field and its container to soft keyboard changes on the main
        // layout.
        this.setWindowSoftInput(
            binding.layoutKeywordDescription,
            binding.mainLayout,
            binding.etKeywordDescription
        )

        // Each entry pairs a preview drawable, a display name and the key that styleType takes.
        val list = arrayListOf<StyleBean>()
        list.add(StyleBean(R.drawable.style_1, getString(R.string.style_1), "free"))
        list.add(StyleBean(R.drawable.style_2, getString(R.string.style_2), "office_professional"))
        list.add(StyleBean(R.drawable.style_3, getString(R.string.style_3), "festive_holiday"))
        list.add(StyleBean(R.drawable.style_4, getString(R.string.style_4), "fashion_trendsetter"))

        styleAdapter.setList(list)



        // With a "style" extra, styleName takes it as is. The highlight and styleType change only
        // if a display name matches; e.g. a match at index 2 gives styleType "festive_holiday".
        // With no match, styleType stays "".
        if (!TextUtils.isEmpty(style)) {
            styleName = style!!
            val indexOfFirst = list.indexOfFirst { it.styleName == style }
            if (indexOfFirst > -1) {
                styleAdapter.setCurrentSelect(indexOfFirst)
                styleType = styleAdapter.data[indexOfFirst].style
            }
            binding.etKeywordDescription.setText(userText)
        } else {
            // Without the extra, the first style, key "free", is selected by default.
            styleAdapter.setCurrentSelect(0)
            styleName = styleAdapter.data[0].styleName
            styleType = styleAdapter.data[0].style
        }

    }

    override fun sessionStartFailure() {

    }

    /**
     * Parses the session response; when data is present, the session_id starts image generation
     * with the current path, style name and text. The reply comes back in aiGenImageSuccess, and a
     * null bean or null data does nothing.
     */
    override fun sessionStartSuccess(result: String) {
        GsonUtils.fromJson(result, SessionStartBean::class.java)?.apply {
            data?.apply {
                mPresenter!!.aiGenImage(
                    styleImage,
                    session_id!!,
                    styleName,
                    binding.etKeywordDescription.text.toString()
                )
            }
        }
    }

    /**
     * The cast throws ClassCastException if a presenter of another type is passed.
     */
    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as CreatePetOutfitsContract.Presenter
    }

    /**
     * showLoading and dismiss map the presenter's loading callbacks onto the base dialog.
     */
    override fun showLoading() {
        showDialog()
    }

    /**
     * The blur view samples layoutUploadPhotos, and the window background clears each frame. The
     * radius is 50f / 4f = 12.5.
     */
    private fun setupBlurView() {
        val decorView: View = window.decorView

        val windowBackground: Drawable = decorView.background

        val algorithm = this.blurAlgorithm

        binding.blurView.setupWith(
            binding.layoutUploadPhotos,
            algorithm
        )
            .setFrameClearDrawable(windowBackground) // Optional
            .setBlurRadius(50f / 4f)
    }

    /**
     * Each read builds a new instance: RenderEffectBlur on API 31 (S) and above, RenderScriptBlur
     * below.
     */
    private val blurAlgorithm: BlurAlgorithm
        get() {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // RenderEffectBlur 需要在Android S以上的设备
                RenderEffectBlur()
            } else {
                RenderScriptBlur(this)
            }
        }

}
