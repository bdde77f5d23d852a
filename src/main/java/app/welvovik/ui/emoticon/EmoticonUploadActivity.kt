/*
 * Lets the user pick a cat or dog picture, crop it to a square, choose static or animated output,
 * and then open the voice emotion recognition screen with that picture. initListen wires every
 * click and then calls getNumberTimes, which fills the two remaining-use counters and the WeChat
 * flag from the usage account endpoint. Picking goes through two permission requests, the picture
 * picker and ImageCropHelper. The cropped file comes back in onActivityResult under
 * UCrop.REQUEST_CROP, which replaces selectedImagePath and shows the preview. When generate is
 * tapped, selectedImagePath, isGif and the counter for the chosen mode decide whether to navigate
 * or show a quota popup.
 */
package app.welvovik.ui.emoticon

import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.Url
import app.welvovik.bean.UsageAccountBean
import app.welvovik.databinding.ActivityEmoticonUploadBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.TodayUsedPopup
import app.welvovik.popup.VisionUsedUpPopup
import app.welvovik.presenter.EmoticonContract
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.ImageCropHelper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.PictureUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * 表情模块(猫狗包)-上传图片
 */
@Route(path = "/home/emoticon_upload/activity")
class EmoticonUploadActivity : BaseBindingActivity<ActivityEmoticonUploadBinding, EmoticonContract.Presenter>() {
    /**
     * Output mode: true means animated and false means static. The generate handler tests `==
     * true`, so anything but true takes the static branch, and the screen starts in static mode.
     */
    private var isGif : Boolean? = false
    /**
     * Remaining uses per mode, taken from the server. Both stay 0 until getNumberTimes succeeds,
     * so tapping generate before the response arrives shows a quota popup instead of navigating.
     */
    private var staticImageTimes = 0
    private var dynamicImageTimes = 0
    /**
     * Set from is_add_wecome in the usage response. When a counter is 0 it picks TodayUsedPopup
     * (true) or VisionUsedUpPopup (false).
     */
    private var isAddWechat : Boolean = false
    // 选中的图片路径
    private var selectedImagePath: String? = null
    // 图片裁剪助手
    private val imageCropHelper = ImageCropHelper.getInstance()
    // 次数请求任务
    private var numberTimesJob: Job? = null

    override fun initView() {

    }

    override fun getTrackPageName(): String = ""

    override fun initData() {
    }

    /**
     * 正方形裁剪示例
     */
    private fun cropToSquareExample(imagePath: String) {
        // Runs right after the picker returns, with the first result's realPath.
        LogUtils.e("开始正方形裁剪，图片路径: $imagePath")


        // 检查文件是否存在
        val fileExists = java.io.File(imagePath).exists()
        // Stops with a toast when no file exists at the path, so the crop helper never starts on a
        // missing file.
        if (!fileExists) {
            LogUtils.e("图片文件不存在: $imagePath")
            android.widget.Toast.makeText(this, "图片文件不存在", android.widget.Toast.LENGTH_SHORT).show()
            return
        }

        // A 1:1 ratio gives a square crop. This success callback only stores the path and leaves
        // the preview alone; the preview is shown by the callback in onActivityResult.
        imageCropHelper.cropToRatio(this, imagePath, 1f, 1f, object : ImageCropHelper.CropCallback {
            override fun onCropSuccess(croppedImagePath: String) {
                LogUtils.e("正方形裁剪成功: $croppedImagePath")
                // 更新选中的图片路径为裁剪后的路径
                selectedImagePath = croppedImagePath
            }

            // On error the path keeps the uncropped picture chosen in selectPicture.
            override fun onCropError(error: String) {
                android.widget.Toast.makeText(this@EmoticonUploadActivity, "裁剪失败: $error", android.widget.Toast.LENGTH_SHORT).show()
            }

            // On cancel, selectedImagePath also stays the uncropped picker path, so generate can
            // still go ahead with it.
            override fun onCropCancel() {
              LogUtils.e("用户取消正方形裁剪")
                android.widget.Toast.makeText(this@EmoticonUploadActivity, "裁剪取消", android.widget.Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * All listeners are attached first, and getNumberTimes runs at the end of this block.
     */
    override fun initListen() {
        binding.apply {

            // 默认勾选自动发布到朋友圈
            cbAutomaticPublishing.isChecked = true

            // 上传图片布局
            layoutUploadPicture.setDebounceClickListener {
                // The upload area, the re-upload text and the select icon all start the same
                // permission, picker and crop flow.
                selectPicture()
            }

            // 重新上传
            tvAgainUpload.setDebounceClickListener {
                selectPicture()
            }

            // 选择图片图标
            ivSelectPicture.setDebounceClickListener {
                selectPicture()
            }

            // 删除图片
            ivDelete.setDebounceClickListener {
                ivPicture.visibility = View.GONE
                ivDelete.visibility = View.GONE
                ivSelectPicture.visibility = View.VISIBLE
                // Clearing the path makes the generate button stop at its empty-path toast until a
                // new picture is chosen.
                selectedImagePath = null
            }

            // 生成静态表情
            layoutStaticExpressions.setDebounceClickListener {
                // The selected tab gets a gradient stroke and white text, and the other tab gets a
                // flat grey stroke. The counter text then shows the static count.
                isGif = false
                layoutStaticExpressions.shapeDrawableBuilder.setStrokeGradientColors(getColor(R.color.color_338FFF),
                    getColor(R.color.color_C8E8FF),
                    getColor(R.color.color_B3A6FF)).intoBackground()
                layoutGetMoving.shapeDrawableBuilder.setStrokeColor(getColor(R.color.color_576676)).intoBackground()
                tvStaticExpressions.setTextColor(getColor(R.color.white))
                tvGetMoving.setTextColor(getColor(R.color.color_788695))

                ivStaticExpressions.setBackgroundResource(R.drawable.static_expressions_y)
                ivAdaptive.setBackgroundResource(R.drawable.icon_gif_n)
                ivSelectPicture.visibility = View.VISIBLE

                // 剩余机会
                tvRemainingOpportunities.text = String.format(getString(R.string.remaining_times), staticImageTimes)
            }

            // 生成动图
            layoutGetMoving.setDebounceClickListener {
                // Mirror of the static tab handler. The counter text here shows dynamicImageTimes.
                isGif = true
                layoutGetMoving.shapeDrawableBuilder.setStrokeGradientColors(getColor(R.color.color_338FFF),
                    getColor(R.color.color_C8E8FF),
                    getColor(R.color.color_B3A6FF)).intoBackground()
                layoutStaticExpressions.shapeDrawableBuilder.setStrokeColor(getColor(R.color.color_576676)).intoBackground()
                tvStaticExpressions.setTextColor(getColor(R.color.color_788695))
                tvGetMoving.setTextColor(getColor(R.color.white))

                ivStaticExpressions.setBackgroundResource(R.drawable.static_expressions_n)
                ivAdaptive.setBackgroundResource(R.drawable.icon_gif_y)
                ivSelectPicture.visibility = View.VISIBLE

                // 剩余机会
                tvRemainingOpportunities.text = String.format(getString(R.string.remaining_times), dynamicImageTimes.toString())
            }

            // 返回
            ivBack.setDebounceClickListener {
                finish()
            }

            // 立即生成
            layoutGenerateNow.setDebounceClickListener {

                // isEmpty is true for both null and "", so a deleted or never-chosen picture stops
                // here.
                if (TextUtils.isEmpty(selectedImagePath)) {
                    Toaster.show("请选择猫狗图片上传")
                    return@setDebounceClickListener
                }

                // module_type 14 (animated) and 15 (static) match the `_$14` and `_$15` count keys
                // read in getNumberTimes. For example, with dynamicImageTimes = 3 an animated
                // request navigates; with 0 it shows a popup and stays here.
                if (isGif == true) {

                    // gif
                    if (dynamicImageTimes > 0) {
                        ARouter.getInstance().build("/home/voice_emotion_recognition/activity")
                            .withString("imagePath", selectedImagePath)
                            .withBoolean("is_automatic_publishing", cbAutomaticPublishing.isChecked)
                            .withBoolean("is_gif", isGif!!)
                            .withInt("module_type", 14)
                            .navigation()
                        // Finishing after navigation keeps this screen out of the back stack.
                        finish()
                    } else {

                        // 判断当前模块次数使用完时(是否加入微信的引导弹窗)
                        if (isAddWechat) {

                            // 已添加微信
                            XPopup.Builder(this@EmoticonUploadActivity)
                                .navigationBarColor(getColor(R.color.white))
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .hasShadowBg(true)
                                .asCustom(TodayUsedPopup(this@EmoticonUploadActivity))
                                .show()
                        } else {

                            // 未添加微信
                            XPopup.Builder(this@EmoticonUploadActivity)
                                .navigationBarColor(getColor(R.color.white))
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .hasShadowBg(true)
                                .asCustom(VisionUsedUpPopup(this@EmoticonUploadActivity, "20"))
                                .show()
                        }
                    }
                } else {

                    // 静图
                    if (staticImageTimes > 0) {
                        // Same navigation as the animated branch, but gated on staticImageTimes
                        // and sent with module_type 15.
                        ARouter.getInstance().build("/home/voice_emotion_recognition/activity")
                            .withString("imagePath", selectedImagePath)
                            .withBoolean("is_automatic_publishing", cbAutomaticPublishing.isChecked)
                            .withBoolean("is_gif", isGif!!)
                            .withInt("module_type", 15)
                            .navigation()
                        // As in the animated branch, this screen closes once navigation is issued.
                        finish()
                    } else {

                        // 判断当前模块次数使用完时(是否加入微信的引导弹窗)
                        if (isAddWechat) {

                            // 已添加微信
                            XPopup.Builder(this@EmoticonUploadActivity)
                                .navigationBarColor(getColor(R.color.white))
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .hasShadowBg(true)
                                .asCustom(TodayUsedPopup(this@EmoticonUploadActivity))
                                .show()
                        } else {

                            // 未添加微信
                            XPopup.Builder(this@EmoticonUploadActivity)
                                .navigationBarColor(getColor(R.color.white))
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .hasShadowBg(true)
                                .asCustom(VisionUsedUpPopup(this@EmoticonUploadActivity, "20"))
                                .show()
                        }
                    }
                    // 是否自动发布到朋友圈
                    LogUtils.e("isAutomaticPublishing:"+cbAutomaticPublishing.isChecked)
                }
            }
            // 获取可用张次数
            getNumberTimes()
        }
    }

    /**
     * 获取当前模块次数信息
     */
    private fun getNumberTimes() {

        // The request is a GET with no extra parameters.
        var url = Url.usage_account

        // Runs on Dispatchers.Main, so the success block can write the fields and binding
        // directly. The job is kept so onDestroy can cancel it.
        numberTimesJob = CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(
                url = url,
            ).onSuccess { json ->

                LogUtils.e("获取模块当月使用次数:"+json)
                // The dialog is dismissed on both success and failure.
                dismissDialog()

                // 解析次数信息
                val customBean = GsonUtils.fromToJson<UsageAccountBean>(json!!,UsageAccountBean::class.java)!!
                // When isSuccess is false, or the request fails, the counters and flag keep their
                // earlier values, which are 0 and false at first.
                if (customBean.isSuccess) {
                    val data = customBean.data

                    // 次数刷新
                    dynamicImageTimes = data?.module_count?.`_$14` ?: 0
                    // A missing data, module_count or key falls back to 0, which routes generate
                    // to a quota popup.
                    staticImageTimes = data?.module_count?.`_$15` ?: 0
                    // A missing flag counts as not added, which leads to VisionUsedUpPopup.
                    isAddWechat = data?.is_add_wecome ?: false

                    // 获取次数
                    binding.tvRemainingOpportunities.text = String.format(getString(R.string.remaining_times), staticImageTimes.toString())
                }
            }.onFailure {
                dismissDialog()
            }
        }
    }

    /**
     * 选择图片(从本地选择上传)
     */
    private fun selectPicture() {
        // The camera permission is requested first. Only when all of it is granted are the media
        // permissions requested, and only when those are granted does the picker open.
        XXPermissions.with(this).permission("android.permission.CAMERA").interceptor(PermissionInterceptor())
            .request { permissions, allGranted ->
                LogUtils.e("allGranted:" + allGranted)
                if (allGranted) {
                    XXPermissions.with(this).permission("android.permission.READ_MEDIA_IMAGES")
                        .permission("android.permission.READ_MEDIA_AUDIO").permission("android.permission.READ_MEDIA_VIDEO")
                        .interceptor(PermissionInterceptor()).request { perms, granted ->
                        LogUtils.e("allGranted:" + granted)
                        if (granted) {

                            // Only the first selected item's realPath is used, and cropping starts
                            // at once with that path.
                            PictureUtils.createImageMin(this, ArrayList()) {

                                // 选择图片
                                selectedImagePath = it[0].realPath.toString()

                                // 正方形裁剪
                                cropToSquareExample(selectedImagePath!!)
                            }
                        }
                    }
                }
            }
    }

    override fun onDestroy() {
        // Cancelling stops a late usage response from writing to fields and binding after the
        // activity is destroyed.
        numberTimesJob?.cancel()
        super.onDestroy()
    }

    /**
     * 页面回调
     * 处理裁剪结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data)
        LogUtils.e("requestCode:$requestCode")
        LogUtils.e("resultCode:$resultCode")

        // Only the UCrop request code is handled here; any other request code is logged and
        // ignored.
        when (requestCode) {
            UCrop.REQUEST_CROP -> {
                // UCrop裁剪结果
                imageCropHelper.handleCropResult(requestCode, resultCode, data, object : ImageCropHelper.CropCallback {
                    // The cropped path replaces the picker path, so generate passes the cropped
                    // file to the next screen.
                    override fun onCropSuccess(croppedImagePath: String) {
                        LogUtils.e("UCrop裁剪成功: $croppedImagePath")
                        selectedImagePath = croppedImagePath


                        // The preview and the re-upload button appear only after a successful
                        // crop.
                        binding.apply {
                            ivLocalPicture.setImageURI(selectedImagePath)

                            // 显示图片
                            ivLocalPicture.visibility = View.VISIBLE

                            // 裁剪成功后显示重新上传按钮
                            tvAgainUpload.visibility = View.VISIBLE
                        }
                    }

                    // On error the previous selectedImagePath and preview are left as they were.
                    override fun onCropError(error: String) {
                        LogUtils.e("UCrop裁剪失败: $error")
                         android.widget.Toast.makeText(this@EmoticonUploadActivity, "裁剪失败: $error", android.widget.Toast.LENGTH_SHORT).show()
                    }

                    // On cancel, the path set by selectPicture or an earlier crop stays in use.
                    override fun onCropCancel() {
                        LogUtils.e("用户取消UCrop裁剪")
                        android.widget.Toast.makeText(this@EmoticonUploadActivity, "裁剪取消", android.widget.Toast.LENGTH_SHORT).show()
                    }
                })
            }
        }
    }
}
