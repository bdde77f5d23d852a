/*
 * Shows and edits the signed-in user's profile (avatar, nickname and gender) against the
 * user_profiles endpoint. initData loads the profile into the views and into the avatar and gender
 * fields. The avatar flow runs from a click through a camera permission request, then a media
 * permission request, then picking, cropping, compressing and uploading, and ends by storing the
 * returned URL in avatar. Save sends the nickname to a filtering service and then to a
 * sensitive-word check, and posts the profile only when no sensitive word is reported. Every
 * network call runs from a new main-thread coroutine scope, and its results land back in these
 * fields.
 */
package app.welvovik.ui

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast

import app.welvovik.R
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.SensitiveWordsBean
import app.welvovik.bean.UploadBean
import app.welvovik.bean.UserProfileBean
import app.welvovik.databinding.ActivityMyInfoBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.popup.GenderPopup
import app.welvovik.utils.DefaultAvatarManager
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.ImageCropHelper
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.PictureUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.UploadManager
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.yalantis.ucrop.UCrop

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

@Route(path = "/home/my_info/activity")
class MyInfoActivity : BaseBindingActivity<ActivityMyInfoBinding, BasePresenter>() {
    /**
     * Holds the gender value that Save will send: it is filled from the loaded profile or from the
     * popup, and it stays empty if neither happens.
     */
    private var gender = ""
    /**
     * Holds the avatar value that Save will send, not the displayed image: it is the raw server
     * value from initData or the URL returned by uploadAvatar.
     */
    var avatar: String = ""
    private val imageCropHelper = ImageCropHelper.getInstance()
    /**
     * Built on first use when the gender row is clicked, and reused after that; its callback
     * updates both the label and the gender field, so a pick is kept for Save.
     */
    val genderPopup: GenderPopup by lazy {
        GenderPopup(this) { text ->
            binding.tvGender.text = text
            gender = text
        }
    }

    /**
     * Page name passed to the base class for tracking.
     */
    override fun getTrackPageName(): String {
        return "MyInfo"
    }

    /**
     * Fetches the profile once and fills the views; if parsing or the request fails, nothing on
     * screen changes.
     */
    override fun initData() {
        val uuid = SharedPreferencesUtils.getUUID()
        LogUtils.e("uuid:${uuid}")
        CoroutineScope(Dispatchers.Main).launch {
            // Both callbacks take the parameter positions shown here, so the first handles the
            // response and the second handles failure, which does nothing.
            OkhttpUtils().get(Url.user_profiles, null, null, { response ->
                LogUtils.e("用户信息:${response}")
                GsonUtils.fromJson(response, UserProfileBean::class.java)!!.also { result ->
                    if (result.isSuccess) {
                        result.data?.let {
                            // The raw avatar goes into the field so that saving sends back exactly
                            // what the server had; only the display and the cached copy use the
                            // defaulted value.
                            it.avatar?.let { avatar ->
                                this@MyInfoActivity.avatar = avatar
                                val finalAvatar = DefaultAvatarManager.getAvatarOrDefault(avatar)
                                SharedPreferencesUtils.putAvatar(finalAvatar)
                                binding.ivAvatar.setImageURI(finalAvatar)
                            } ?: run {
                                val defaultAvatar =
                                    DefaultAvatarManager.getAvatarOrDefault(it.avatar)
                                SharedPreferencesUtils.putAvatar(defaultAvatar)
                                binding.ivAvatar.setImageURI(defaultAvatar)
                            }
                            // The ID text comes from local storage, keyed by the uuid read above,
                            // not from the profile response.
                            binding.tvId.text = SharedPreferencesUtils.getPetOwnerId(uuid)
                            it.user_name?.also { n ->
                                binding.tvNickname.setText(n.trim())
                            }
                            it.gender?.also { gender ->
                                binding.tvGender.text = gender
                                this@MyInfoActivity.gender = gender
                            }

                        }

                    }
                }

            }, {

            })
        }
    }

    /**
     * Wires the back, avatar, gender and save clicks; each one is debounced, so repeated taps
     * don't start duplicate flows.
     */
    override fun initListen() {
        binding.ivBack.setDebounceClickListener { finish() }
        binding.ivAvatar.setDebounceClickListener {
            // Camera permission is requested first; the media permissions are asked for only once
            // that whole request is granted.
            XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .interceptor(PermissionInterceptor())
                .request { _, allGranted ->
                    LogUtils.e("allGranted:${allGranted}")
                    if (allGranted) {
                        XXPermissions.with(this).permission(Permission.READ_MEDIA_IMAGES)
                            .permission(Permission.READ_MEDIA_AUDIO)
                            .permission(Permission.READ_MEDIA_VIDEO)
                            .interceptor(PermissionInterceptor())
                            .request { _, requestListAllGranted ->
                                LogUtils.e("allGranted:${requestListAllGranted}")
                                // The picker opens only when all three media permissions are
                                // granted; any partial denial stops the flow without a message.
                                if (requestListAllGranted) {
                                    selectAvatar()
                                }
                            }
                    }
                }


        }

        binding.linSelectGender.setDebounceClickListener {
            XPopup.Builder(this).asCustom(genderPopup).show()
        }
        // Save always runs the sensitive-word check first, and saveUserInfo is reached only when
        // the check reports false.
        binding.tvSave.setDebounceClickListener {
            filtering_data(binding.tvNickname.text.toString()) {
                if (it) {
                    Toaster.show(getString(R.string.contains_sensitive_words))
                } else {
                    saveUserInfo()
                }
            }
        }
    }

    /**
     * 裁剪图片示例
     */
    private fun cropToSquareExample(imagePath: String) {
        LogUtils.e("开始裁剪，图片路径: $imagePath")
        // 首先验证图片文件是否存在
        val imageFile = File(imagePath)
        // A missing file stops the flow here with a toast, so no crop is started.
        if (!imageFile.exists()) {
            LogUtils.e("图片文件不存在: $imagePath")
            Toast.makeText(this, "图片文件不存在", Toast.LENGTH_SHORT).show()
            return
        }

        // The crop outcome this activity acts on comes back through onActivityResult under
        // UCrop.REQUEST_CROP, where a separate callback compresses and uploads the image.
        imageCropHelper.cropToCircle(this, imagePath, object : ImageCropHelper.CropCallback {
            override fun onCropSuccess(croppedImagePath: String) {

            }

            override fun onCropError(error: String) {
                LogUtils.e("裁剪失败: $error")
                Toast.makeText(this@MyInfoActivity, "裁剪失败: $error", Toast.LENGTH_SHORT).show()
            }

            override fun onCropCancel() {
                LogUtils.e("用户取消裁剪")
                Toast.makeText(this@MyInfoActivity, "裁剪取消", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Only the UCrop request code is handled here; any other result only reaches the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 处理 UCrop 裁剪结果
        if (requestCode == UCrop.REQUEST_CROP) {
            imageCropHelper.handleCropResult(
                requestCode,
                resultCode,
                data,
                object : ImageCropHelper.CropCallback {
                    override fun onCropSuccess(croppedImagePath: String) {
                        LogUtils.e("UCrop裁剪成功: $croppedImagePath")
                        // Compresses the cropped image before uploading it; on failure the user
                        // gets a toast and the avatar field keeps its previous value.
                        UploadManager.compressImage(
                            this@MyInfoActivity,
                            croppedImagePath,
                            success = { file ->//压缩成功
                                LogUtils.e("压缩成功:${file.absolutePath}")
                                uploadAvatar(file.absolutePath, "2", "1")
                            },
                            fail = {
                                LogUtils.e("压缩失败")
                                Toast.makeText(
                                    this@MyInfoActivity,
                                    "图片压缩失败",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }

                        )
                    }

                    override fun onCropError(error: String) {
                        LogUtils.e("UCrop裁剪失败: $error")
                        Toast.makeText(
                            this@MyInfoActivity,
                            "裁剪失败: $error",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onCropCancel() {
                        LogUtils.e("用户取消UCrop裁剪")
                        Toast.makeText(this@MyInfoActivity, "裁剪取消", Toast.LENGTH_SHORT)
                            .show()
                    }
                })
        }

    }


    /**
     * Returns its verdict through result; every failure path, such as an unsuccessful bean, an
     * unparseable response or a request error, reports false, so Save goes ahead.
     */
    private fun filtering_data(content: String, result: (hasSensitiveWords: Boolean) -> Unit) {
        val jsonObject = JSONObject().apply {
            put("filtering_data", content)
        }
        LogUtils.e("敏感词白名单传参:${content}")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.filtering_data,
                jsonObject.toString(), { response ->
                    LogUtils.e("敏感词白名单检测:${response}")
                    // A null response throws here before parsing.
                    GsonUtils.fromJson(response!!, BaseResponseBean::class.java)
                        ?.also { bean ->
                            if (bean.success) {
                                // A null data field counts as empty and skips check. Check
                                // inspects the returned data, not the original nickname.
                                val filteredText = bean.data?.toString() ?: ""
                                LogUtils.e("敏感词白名单检测 result:${filteredText}")
                                if (TextUtils.isEmpty(filteredText)) {
                                    result(false)
                                } else {
                                    // The content argument of check is ignored here; only the
                                    // boolean is passed on to the caller.
                                    check(filteredText) { has, content ->
                                        result(has)
                                    }
                                }

                            } else {
                                result(false)
                            }
                        } ?: run {
                        result(false)
                    }
                }, {
                    result(false)
                }
            )
        }
    }

    /**
     * Posts the whole profile and closes the screen only when the server reports success; on
     * failure the screen stays open with no message.
     */
    private fun saveUserInfo() {
        val userName = binding.tvNickname.text.toString()
        // Only a truly empty string is rejected; a nickname of just spaces is not empty and passes
        // this check.
        if (TextUtils.isEmpty(userName)) {
            Toaster.show(getString(R.string.please_enter_nickname))
            return
        }
        // Every field is sent each time, so an empty gender or avatar is posted as an empty
        // string.
        val jsonObject = JSONObject().apply {
            put("avatar", avatar)
            put("gender", gender)
            put("phone_number", SharedPreferencesUtils.getPhone())
            put("user_name", userName)
        }
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.user_profiles,
                jsonObject.toString(), { response ->
                    LogUtils.e("保存用户信息:${response}")
                    GsonUtils.fromJson(response, BaseResponseBean::class.java)!!.also { result ->
                        if (result.success) {
                            finish()
                        }
                    }
                }, {

                }
            )
        }
    }

    /**
     * 检测敏感词
     */
    fun check(content: String, result: (hasSensitiveWords: Boolean, content: String) -> Unit) {
        // The request carries a fixed key plus the text to be checked.
        val jsonObject = JSONObject().apply {
            put("key", "YOUR_SENSITIVE_WORDS_API_KEY")
            put("content", content)
        }
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.check,
                jsonObject.toString(), { response ->
                    LogUtils.e("敏感词检测:${response}")
                    val sensitiveWordsBean =
                        GsonUtils.fromJson(response, SensitiveWordsBean::class.java)
                    // A reply counts only when its code is "0"; any other code, a parse failure or
                    // a request error is treated as clean.
                    if (sensitiveWordsBean != null && sensitiveWordsBean.code == "0") {
                        // The service marks matched words with asterisks, so any "*" in return_str
                        // means a hit; for example, "ab**c" gives true and "abc" gives false.
                        val hasSensitiveWords = sensitiveWordsBean.return_str.contains("*")
                        if (hasSensitiveWords) {
                            result(true, content)
                        } else {
                            result(false, content)
                        }
                    } else {
                        //只要检测有问题 都是没有敏感词
                        result(false, content)
                    }
                }, {
                    //只要检测有问题 都是没有敏感词
                    result(false, content)
                }
            )
        }

    }

    /**
     * Fills the fields that come from local storage only: the pet count is the size of the stored
     * pet list, so it shows 0 when the list is empty.
     */
    override fun initView() {
        binding.tvPetNumber.text = SharedPreferencesUtils.getAllPet().size.toString()
        binding.tvPhone.text = SharedPreferencesUtils.getPhoneText()
    }

    /**
     * 选择图片
     */
    private fun selectAvatar() {
        // Only the first picked image is used; it is shown at once as a preview before it is
        // cropped.
        PictureUtils.createImageMin(this, ArrayList()) { data ->
            val imagePath = data[0].realPath.toString()
            binding.ivAvatar.setImageURI(imagePath)
            cropToSquareExample(imagePath)

        }
    }

    /**
     * 上传头像
     */
    private fun uploadAvatar(
        imagePath: String,
        bucketTypeLevel1: String,
        bucketTypeLevel2: String
    ) {
        // The dialog opens before the request, and both the success and failure callbacks close
        // it.
        showDialog()
        CoroutineScope(Dispatchers.Main).launch {
            // The first callback after the file receives progress and ignores it; the next two
            // handle the response and failure.
            OkhttpUtils().uploadImage(
                Url.upload_image,
                0,
                bucketTypeLevel1,
                bucketTypeLevel2,
                null,
                File(imagePath),
                null,
                { _, _ -> },
                { response ->
                    LogUtils.e("ailuo:${response}")
                    dismissDialog()
                    val result = GsonUtils.fromJson(response, UploadBean::class.java)
                    // A code of 1 means the upload worked; the new URL is kept only in avatar, so
                    // it reaches the server only when Save is pressed.
                    if (result != null && result.code == 1) {
                        avatar = result.data.url
                    } else {
                        // Shows the server's message, or a null message when the response could
                        // not be parsed.
                        Toaster.show(result?.msg)
                    }
                },
                {
                    dismissDialog()
                }
            )
        }

    }

}
