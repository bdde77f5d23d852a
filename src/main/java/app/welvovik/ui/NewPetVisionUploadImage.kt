/*
 * Lets the user pick a pet photo, crop it to a 9:16 ratio, choose a style from a four-column grid
 * and write or fetch a style description, then passes all of it to the next screen through
 * ARouter. initView fills the style list and preselects a style from the launch extras; initListen
 * wires the buttons and starts the usage-count request. The remaining count from the network
 * decides what the generate button does: a positive count leads to a sensitive-word check and
 * navigation, otherwise one of two popups opens. Picking an image runs a camera permission
 * request, then a media permission request, then a picker, then a crop whose result comes back in
 * onActivityResult under request code 69.
 */
package app.welvovik.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.welvovik.R
import app.welvovik.adapter.SelectStyleAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.UsageAccountBean
import app.welvovik.databinding.NewPetVisionUploadImageBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.TodayUsedPopup
import app.welvovik.popup.VisionUsedUpPopup
import app.welvovik.presenter.ReleaseProcessContract
import app.welvovik.presenter.ReleaseProcessContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.ImageCropHelper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.PictureUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * mPresenter is only assigned in setPresenter, and the magic-generation click dereferences it with
 * !!, so it must be set before that button is used.
 */
@Route(path = "/home/new_pet_vision_upload_image/activity")
class NewPetVisionUploadImage : BaseBindingActivity<NewPetVisionUploadImageBinding, ReleaseProcessContract.Presenter>(),
    ReleaseProcessContract.View {
    /**
     * May be null or empty; in that case initView selects the first style in the list.
     */
    private val selectStyle by lazy {
        intent.getStringExtra("style")
    }
    /**
     * Applied to the description field at the end of initView, after the style has been chosen.
     */
    private val userText by lazy {
        intent.getStringExtra("user_text")
    }
    private val styleAdapter by lazy {
        SelectStyleAdapter()
    }
    /**
     * Defaults to 0 when the extra is missing. Any value other than 12 takes the else branches, so
     * 0 gets the regular style list and reads the `_$17` usage field.
     */
    private val moduleType:Int by lazy {
        intent.getIntExtra("module_type", 0)
    }
    /**
     * Stays empty until initView selects a style; it is then sent to the template requests and to
     * the next screen.
     */
    private var style = ""
    /**
     * Chooses between the two popups shown when no uses remain.
     */
    private var isAddWechat =false
    /**
     * An empty value means no image; both the generate and magic-generation buttons test for this.
     */
    private var selectedImagePath = "" // 存储选择的图片路径
    /**
     * Stays 0 until the usage request succeeds, so a tap on generate before the response arrives,
     * or after a failed one, shows the used-up popup.
     */
    private var usageAccount=0
    /**
     * Kept so that a new request or onDestroy can cancel the one still running.
     */
    private var usageJob: Job? = null
    // ImageCropHelper 实例
    private val imageCropHelper = ImageCropHelper.getInstance()
    override fun getTrackPageName(): String {
        return ""
    }

    override fun initView() {
        // Builds the presenter for this view, which acts as both context and contract view.
        ReleaseProcessContractImpl(this, this, lifecycle())
        // 设置样式列表
        binding.styleRecyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.styleRecyclerView.adapter = styleAdapter
        binding.styleRecyclerView.addItemDecoration(GridItemDecoration(12.getDp()))
        LogUtils.e("moduleType:"+moduleType)
        // 根据模块类型设置样式列表和输入提示
        if(moduleType==12){
            styleAdapter.setList(getOutfitsStyleList())
              binding.etStyleDescription.hint=getString(R.string.style_outfit_hint)
        }else{
            styleAdapter.setList(getStyleList())
            binding.etStyleDescription.hint=getString(R.string.style_description_hint)
        }

        // Tapping a different style clears the description, because the old text belonged to the
        // previous style. Tapping the current style does nothing.
        styleAdapter.setOnItemClickListener { adapter, view, position ->
            if (styleAdapter.data[position].style != style) {
                style = styleAdapter.data[position].style
                styleAdapter.setCurrentSelect(position)
                binding.etStyleDescription.setText("")
            }
        }
        // Preselection does not use the click listener, so the description is not cleared here.
        // For example, a "style" extra not found in the list gives index -1, so the first item is
        // selected. data.first() throws if the list is empty, so both style lists must be
        // non-empty.
        if(!TextUtils.isEmpty(selectStyle)){
            val index = styleAdapter.data.indexOfFirst { it.style == selectStyle }
            LogUtils.e("selectStyle:"+selectStyle)
            LogUtils.e("index:"+index)
            if(index!=-1){
                styleAdapter.setCurrentSelect(index)
                style=styleAdapter.data[index].style
            }else{
                styleAdapter.setCurrentSelect(0)
                style=styleAdapter.data.first().style
            }
        }else{
            LogUtils.e("selectStyle:"+selectStyle)
            styleAdapter.setCurrentSelect(0)
             style=styleAdapter.data.first().style
        }
        // Runs after preselection, so the passed-in text stays in the field.
        if(!TextUtils.isEmpty(userText)){
          binding.etStyleDescription.setText(userText)
        }
    }
    /**
     * Cancels any running request, then fetches usage on the main dispatcher. dismissDialog runs
     * on both the success and failure paths. The !! on the parsed bean and on the module field
     * throws if parsing returns null or if data, module_count or the field is missing. When the
     * bean reports failure, usageAccount and isAddWechat keep their old values.
     */
    @SuppressLint("DefaultLocale")
    private fun getNumberTimes(){
        usageJob?.cancel()
        usageJob = CoroutineScope(Dispatchers.Main).launch{
            val result = OkhttpUtils().get(Url.usage_account)
            if(result.isSuccess){
                val string = result.getOrThrow()
                LogUtils.e("获取模块当月使用次数:$string")
                dismissDialog()
                val usageAccountBean=GsonUtils.fromToJson(string, UsageAccountBean::class.java)!!
                if (usageAccountBean.isSuccess){
                    // A missing is_add_wecome is treated as false.
                    isAddWechat=usageAccountBean.data?.is_add_wecome ?: false
                    // Module 12 reads `_$12` and uses the remaining_opportunities text; every
                    // other module reads `_$17` and uses remaining_times.
                    if (moduleType == 12) {
                        usageAccount = usageAccountBean.data?.module_count?.`_$12`!!
                        binding.tvRemainingOpportunities.text =
                            String.format(getString(R.string.remaining_opportunities), usageAccount.toString())
                    } else {
                        usageAccount = usageAccountBean.data?.module_count?.`_$17`!!
                        binding.tvRemainingOpportunities.text =
                            String.format(getString(R.string.remaining_times), usageAccount.toString())
                    }
                }
            }else{
                dismissDialog()
            }
        }
    }
    override fun initListen() {
        //返回
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        //立即生成
        binding.layoutGenerateNow.setDebounceClickListener {
            // Checks run in this order: image present, uses remaining, description not empty. The
            // first check that fails shows its message and stops.
            if (TextUtils.isEmpty(selectedImagePath)) {
                Toaster.show(getString(R.string.upload_pet_pictures))
                return@setDebounceClickListener
            }
            // The count is not decremented here; it only changes when the usage request runs
            // again.
            if(usageAccount>0){
                val content = binding.etStyleDescription.text.toString()
                if (TextUtils.isEmpty(content)) {
                    Toaster.show("请输入生成风格")
                    return@setDebounceClickListener
                }
                // A true state is treated as the text containing sensitive words, so navigation is
                // blocked.
                filteringData(content) { state ->
                    dismissDialog()
                    if (state) {
                        Toaster.show(getString(R.string.contains_sensitive_words))
                    } else {
                        // is_gif is always false from this screen. The activity finishes after
                        // navigating, so pressing back does not return here.
                        ARouter.getInstance().build("/home/voice_emotion_recognition/activity")
                            .withString("imagePath", selectedImagePath)
                            .withString("user_text",content)
                            .withString("style", style)
                            .withBoolean("is_gif",false)
                            .withInt("module_type",moduleType)
                            .withBoolean("is_automatic_publishing",binding.cbAutomaticPublishing.isChecked)
                            .navigation()
                        LogUtils.e("moduleType:"+moduleType)
                        finish()
                    }
                }
            }else{
                // A true is_add_wecome opens TodayUsedPopup. Otherwise VisionUsedUpPopup opens
                // with "20" for module 12 and "6" for all other modules.
                if (isAddWechat){
                    XPopup.Builder(this)
                        .navigationBarColor(getColor(R.color.white))
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .hasShadowBg(true)
                        .asCustom(TodayUsedPopup(this))
                        .show()
                }else{
                    val string=if (moduleType==12){
                        "20"
                    }else{
                        "6"
                    }
                    XPopup.Builder(this)
                        .navigationBarColor(getColor(R.color.white))
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .hasShadowBg(true)
                        .asCustom(VisionUsedUpPopup(this,string))
                        .show()
                }
            }



        }
        //删除图片
        binding.ivDelete.setDebounceClickListener {
            // Restores the picker button. Clearing the path makes both generate buttons reject the
            // next tap.
            binding.ivPicture.visibility = View.GONE
            binding.ivDelete.visibility = View.GONE
            binding.ivSelectPicture.visibility = View.VISIBLE
            selectedImagePath = ""
        }
        //选择图片
        binding.ivSelectPicture.setDebounceClickListener {
           selectPicture()
        }
        // Tapping the preview opens the picker again, which replaces the current image.
        binding.ivPicture.setDebounceClickListener {
            selectPicture()
        }
        //魔法生成
        binding.tvMagicGeneration.setDebounceClickListener {
            // Module 17 requests a wallpaper template; every other module, including 12, requests
            // a fashion template. The results come back through the template success callbacks.
            if (TextUtils.isEmpty(selectedImagePath)) {
                Toaster.show(getString(R.string.upload_pet_pictures))
                return@setDebounceClickListener
            }
            if(moduleType==17){
                mPresenter!!.wallpaperTemplate(style)
            }else{
                mPresenter!!.fashionTemplate(moduleType,style)
            }
        }
        // 添加文本变化监听器
        binding.etStyleDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // 在文本改变之前调用
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 在文本改变时调用
            }

            // Shows only the length. For example, 37 characters gives "37/100". Text set by code,
            // such as template results, also updates this counter.
            override fun afterTextChanged(s: Editable?) {
                // 在文本改变之后调用，更新字数统计
                val length = s.toString().length
                binding.tvWordLimit.text = "$length/100"
            }
        })
        // Starts the usage fetch once, after all listeners are attached.
        getNumberTimes()
    }
    // 按 9:16 比例裁剪图片
    private fun cropToSquareExample(imagePath: String) {
        LogUtils.e("开始正方形裁剪，图片路径: $imagePath")

        // 检查图片文件是否存在
        val file = File(imagePath)
        if (!file.exists()) {
            LogUtils.e("图片文件不存在: $imagePath")
            Toast.makeText(this, "图片文件不存在", Toast.LENGTH_SHORT).show()
            return
        }

        imageCropHelper.cropToRatio(this, imagePath, 9f, 16f, object : ImageCropHelper.CropCallback {
            override fun onCropSuccess(croppedImagePath: String) {
                LogUtils.e("正方形裁剪成功: $croppedImagePath")
                // 更新图片路径
                selectedImagePath = croppedImagePath
            }

            override fun onCropError(error: String) {
                Toast.makeText(this@NewPetVisionUploadImage, "裁剪失败: $error", Toast.LENGTH_SHORT).show()
            }

            override fun onCropCancel() {
                LogUtils.e("用户取消正方形裁剪")
                Toast.makeText(this@NewPetVisionUploadImage, "裁剪取消", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // 处理裁剪结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Calls super first so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.e("requestCode:$requestCode")
        LogUtils.e("resultCode:$resultCode")

        when (requestCode) {
            // Only request code 69 is handled; all other codes are ignored here.
            69 -> {
                // 处理 UCrop 的结果
                imageCropHelper.handleCropResult(requestCode, resultCode, data, object : ImageCropHelper.CropCallback {
                    override fun onCropSuccess(croppedImagePath: String) {
                        LogUtils.e("UCrop裁剪成功: $croppedImagePath")
                        // 更新图片路径
                        selectedImagePath = croppedImagePath

                        // Replaces the uncropped preview set in selectPicture with the cropped
                        // file.
                        binding.ivPicture.setImageURI(selectedImagePath)
                        binding.ivPicture.visibility = View.VISIBLE
                        binding.ivDelete.visibility = View.VISIBLE
                        binding.ivSelectPicture.visibility = View.GONE
                    }

                    override fun onCropError(error: String) {
                        LogUtils.e("UCrop裁剪失败: $error")
                        Toast.makeText(this@NewPetVisionUploadImage, "裁剪失败: $error", Toast.LENGTH_SHORT).show()
                    }

                    // After a cancel or an error, selectedImagePath still holds the original
                    // uncropped path, so generation can go ahead with that image.
                    override fun onCropCancel() {
                        LogUtils.e("用户取消UCrop裁剪")
                        Toast.makeText(this@NewPetVisionUploadImage, "裁剪取消", Toast.LENGTH_SHORT).show()
                    }
                })
            }
        }
    }
    /**
     * Cancels the usage request so its callback cannot touch views after the screen is destroyed.
     */
    override fun onDestroy() {
        usageJob?.cancel()
        usageJob = null
        super.onDestroy()
    }

    override fun setPresenter(presenter: BasePresenter) {
        // Throws ClassCastException if any other presenter type is passed in.
        mPresenter = presenter as ReleaseProcessContract.Presenter
    }

    /**
     * Loading, session, upload and delete callbacks of the contract have no behaviour on this
     * screen.
     */
    override fun showLoading() {

    }

    override fun dismissLoading() {

    }

    override fun sessionStartSuccess(sessionId: String) {

    }

    override fun sessionStartFailure() {

    }

    override fun uploadImageSuccess(result: String) {

    }

    override fun uploadImageFailure(errorMessage: String) {

    }

    override fun updateUploadProgress(progress: Int) {

    }

    override fun deleterSuccess() {

    }

    override fun deleterFailure() {

    }

    override fun wallpaperTemplateSuccess(result: String) {
        LogUtils.e("生成成功:$result")
        // Overwrites whatever the user typed with the template text.
        binding.etStyleDescription.setText(result)
    }

    override fun wallpaperTemplateFailure() {
        // On failure the description is left unchanged and only a log is written.
        LogUtils.e("生成失败")
    }

    override fun fashionTemplateSuccess(result: String) {

        binding.etStyleDescription.setText(result)
    }

    override fun initData() {
        // Auto-publish starts checked; its state is read only when navigating.
        binding.cbAutomaticPublishing.isChecked=true
    }
    /**
     * The media permissions are requested only after the camera permission is granted; if either
     * request is not fully granted, nothing more happens. data[0] assumes the picker returns at
     * least one item.
     */
    private fun selectPicture(){

        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .interceptor(PermissionInterceptor())
            .request { permissions, allGranted ->
                LogUtils.e("allGranted:" + allGranted)
                if (allGranted) {
                    XXPermissions.with(this)
                        .permission(Manifest.permission.READ_MEDIA_IMAGES)
                        .permission(Manifest.permission.READ_MEDIA_AUDIO)
                        .permission(Manifest.permission.READ_MEDIA_VIDEO)
                        .interceptor(PermissionInterceptor())
                        .request { permissions, allGranted ->
                            LogUtils.e("allGranted:" + allGranted)
                            if (allGranted) {
                                PictureUtils.createImageMin(
                                    this,
                                    java.util.ArrayList(),
                                ) { data ->
                                    // 保存选择的图片路径
                                    val imagePath = data[0].getRealPath().toString()
                                    // The original path is stored first, so an image is selected
                                    // even if cropping never finishes.
                                    selectedImagePath = imagePath
                                    // Starts the crop before showing the uncropped preview; a
                                    // successful crop later replaces both the path and the
                                    // preview.
                                    cropToSquareExample(imagePath)
                                    binding.ivPicture.setImageURI(imagePath)
                                    binding.ivPicture.visibility = View.VISIBLE
                                    binding.ivDelete.visibility = View.VISIBLE
                                    binding.ivSelectPicture.visibility = View.GONE
                                }
                            }
                        }
                }
            }

    }
}
