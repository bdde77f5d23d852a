/*
 * A centered popup gathers a pet photo, a lost location, a contact phone and a remark, then opens
 * a pet search notice screen with them. Tapping upload requests media read permissions, opens an
 * image picker, previews the chosen file and uploads it; the URL from a successful reply is kept
 * in uploadedImageUrl. Smart fill asks the location helper for the current address and writes it
 * into the location text view. Submit reads the fields, checks them in a fixed order and navigates
 * only when all four are non-empty, then dismisses the popup.
 */
package app.welvovik.popup

import android.content.Context
import androidx.core.widget.addTextChangedListener
import app.welvovik.R
import app.welvovik.base.Url
import app.welvovik.bean.UploadBean
import app.welvovik.databinding.PopupEmergencyPatrolBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.utils.AMapLocationHelper
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.PictureUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.CenterPopupView

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EmergencyPatrolPopup(context: Context) : CenterPopupView(context) {

    /**
     * Built on the first smart fill tap, so the location helper is never created if the user does
     * not ask for an address.
     */
    private val mapHelper by lazy { AMapLocationHelper(context) }
    /**
     * Empty means no finished upload, and submit refuses to go on while it is empty; only a
     * successful server reply gives it a value.
     */
    var uploadedImageUrl: String = ""

    override fun getImplLayoutId(): Int {
        return R.layout.popup_emergency_patrol
    }

    override fun onCreate() {
        super.onCreate()
        // Binds to popupImplView, which is inflated from the layout returned by getImplLayoutId,
        // so this must run after super.onCreate.
        val binding = PopupEmergencyPatrolBinding.bind(popupImplView)

        // 填充宠物信息
        binding.tvPetName.text = SharedPreferencesUtils.currentPetName
        binding.tvPetVariety.text = SharedPreferencesUtils.currentPetVariety

        // 文字计数
        binding.etDescription.addTextChangedListener(afterTextChanged = {
            binding.tvWordLimit.text = "${it.toString().length}/100"
        })

        // 智能填充
        binding.tvSmartFill.setDebounceClickListener {
            LogUtils.e("智能填充 - 获取当前位置")
            mapHelper.getCurrentAddress(object : AMapLocationHelper.AddressCallback {
                override fun onAddressSuccess(address: String) {
                    binding.tvSmartFill.text = address
                    // Clearing the compound drawables removes the icon beside the prompt once a
                    // real address replaces the text.
                    binding.tvSmartFill.setCompoundDrawables(null, null, null, null)
                    LogUtils.e("获取地址成功: $address")
                }

                override fun onAddressFailure(errorCode: Int, errorInfo: String) {
                    LogUtils.e("获取地址失败: $errorCode - $errorInfo")
                    Toaster.show("获取位置失败，请检查定位权限")
                }
            })
        }

        // 点击提交按钮
        binding.tvSubmit.setDebounceClickListener {
            val lostLocation = binding.tvSmartFill.text.toString()
            val contactInfo = binding.etCompanyName.text.toString()
            val remarkInfo = binding.etDescription.text.toString()

            // 验证必填字段
            when {
                // Checks run top to bottom and stop at the first missing field, so each tap shows
                // one toast; for example, with no photo and an empty remark only the photo message
                // appears.
                uploadedImageUrl.isEmpty() -> {
                    Toaster.show("请先上传宠物照片")
                    return@setDebounceClickListener
                }
                lostLocation.isEmpty() -> {
                    Toaster.show("请填写丢失地点")
                    return@setDebounceClickListener
                }
                contactInfo.isEmpty() -> {
                    Toaster.show("请填写联系电话")
                    return@setDebounceClickListener
                }
                remarkInfo.isEmpty() -> {
                    Toaster.show("请填写备注信息")
                    return@setDebounceClickListener
                }
                else -> {
                    LogUtils.e("生成海报 - 图片URL: $uploadedImageUrl")
                    LogUtils.e("生成海报 - 丢失地点: $lostLocation")
                    LogUtils.e("生成海报 - 联系人: $contactInfo")
                    LogUtils.e("生成海报 - 备注: $remarkInfo")

                    // 跳转到宠物查找公告页面
                    ARouter.getInstance().build("/bluetooth/pet_search_notice/activity")
                        .withString("img_url", uploadedImageUrl)
                        .withString("lost_location", lostLocation)
                        .withString("contact_info", contactInfo)
                        .withString("remark_info", remarkInfo)
                        .navigation()

                    // 关闭弹窗
                    dismiss()
                }
            }
        }

        // 点击上传按钮（申请权限后打开相册）
        binding.tvUploadImage.setDebounceClickListener {
            // Permissions are requested together, and the picker opens only when allGranted is
            // true; if any of the three is refused, nothing else happens.
            XXPermissions.with(context)
                .permission("android.permission.READ_MEDIA_IMAGES")
                .permission("android.permission.READ_MEDIA_AUDIO")
                .permission("android.permission.READ_MEDIA_VIDEO")
                .interceptor(PermissionInterceptor())
                .request { _, allGranted ->
                    LogUtils.e("allGranted:$allGranted")
                    if (allGranted) {
                        // The empty list passes no prior selection, and the callback reads only
                        // result[0], the first chosen item.
                        PictureUtils.createImageMin(context, arrayListOf<LocalMedia>()) { result ->
                            // 获取本地路径
                            val localUri = result[0].realPath.toString()

                            // 显示图片
                            binding.ivPicture.setImageURI(localUri)
                            // Clears the old URL before the new upload, so submit cannot send the
                            // previous image while this one is uploading or after it fails.
                            uploadedImageUrl = ""

                            // 上传图片到服务器
                            uploadImage(localUri)
                        }
                    }
                }
        }
    }

    /**
     * Sends the file at imagePath to the upload endpoint; a reply that parses with code 1 stores
     * data.url in uploadedImageUrl, while a null parse, any other code or an exception leaves the
     * field as it was and shows a toast.
     */
    private fun uploadImage(imagePath: String) {
        // Each call makes a new scope that is not tied to the popup, so a reply arriving after
        // dismissal still runs its callbacks.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().uploadImage(
                url = Url.upload_image,
                uid = 0,
                type = "2",
                nature = "1",
                imageFile = File(imagePath),
                process = { _, progress ->
                    LogUtils.e("上传进度: ${progress}%")
                },
                success = { json ->
                    LogUtils.e("上传成功:$json")
                    val uploadBean = GsonUtils.fromJson(json, UploadBean::class.java)
                    if (uploadBean != null && uploadBean.code == 1) {
                        uploadedImageUrl = uploadBean.data.url
                        LogUtils.e("图片上传成功，URL: $uploadedImageUrl")
                        Toaster.show("图片上传成功")
                    } else {
                        LogUtils.e("图片上传失败: ${uploadBean?.msg}")
                        Toaster.show("图片上传失败: ${uploadBean?.msg}")
                    }
                },
                failure = { exception ->
                    LogUtils.e("上传失败:${exception.message}")
                    Toaster.show("图片上传失败: ${exception.message}")
                }
            )
        }
    }

}
