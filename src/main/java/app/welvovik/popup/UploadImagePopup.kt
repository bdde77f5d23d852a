/*
 * Lets the user pick an image, uploads it right away, and on confirm submits the returned image
 * URL with the pet profile id and session id to get a result. Tapping the picture area asks for
 * camera permission, then media read permissions, then opens the picker. selectAvatar uploads the
 * picked file, keeps the returned URL in uploadImagePath and enables the confirm button only when
 * the upload succeeds. pictureResult posts that URL, and if the server reports success it hands
 * the local path and remote URL to callback and closes. One shared LoadingPopup is shown before
 * each network call and hidden in that call's success and failure handlers.
 */
package app.welvovik.popup

import android.content.Context
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.UploadBean
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.PictureUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import com.hjq.permissions.XXPermissions
import com.hjq.shape.layout.ShapeFrameLayout
import com.hjq.toast.Toaster
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

/**
 * callback receives the local file path first and the uploaded URL second, and is called only
 * after the result request reports success.
 */
class UploadImagePopup(context: Context, val content: String, val petProfileId: Int, val sessionId: String,val callback: (String, String) -> Unit) :
    BottomPopupView(context) {

    var tv_confirm_upload : CustomTextView? = null
    var tv_upload_limits : CustomTextView? = null
    /**
     * Created once on first use, so showDialog and dismissDialog always show and hide the same
     * instance.
     */
    val loadingPopup : LoadingPopup by lazy { LoadingPopup(context) }
    /**
     * Stays empty until an upload succeeds; pictureResult sends whatever it holds, but confirm
     * stays disabled until then.
     */
    var uploadImagePath : String =  ""
    private var iv_picture : AppImageView? = null
     /**
      * Real path of the most recently picked image, shown in iv_picture and later passed back
      * through callback.
      */
     var localImagePath: String = ""
    val picturePermissionsPopup: PermissionsPopup by lazy {
        PermissionsPopup(
            context,
            context.getString(R.string.picture_permissions),
            context.getString(R.string.picture_permissions_description)
        )
    }

    /**
     * Hides only the loading overlay; this popup stays open.
     */
    fun dismissDialog() {
        loadingPopup.dismiss()
}

    override fun getImplLayoutId(): Int {
        return R.layout.popup_upload_image
    }

    override fun onCreate() {
        super.onCreate()
        val tv_content = findViewById<CustomTextView>(R.id.tv_content)
        val tv_cancel = findViewById<CustomTextView>(R.id.tv_cancel)
        val layout_picture = findViewById<ShapeFrameLayout>(R.id.layout_picture)
        iv_picture = findViewById<AppImageView>(R.id.iv_picture)
        tv_confirm_upload = findViewById<CustomTextView>(R.id.tv_confirm_upload)
        val iv_dismiss = findViewById<ImageView>(R.id.iv_dismiss)
        // Confirm starts disabled so pictureResult cannot run before an upload has set
        // uploadImagePath.
        tv_confirm_upload!!.isEnabled = false
        tv_content.text = content
        layout_picture.setOnClickListener {
            // Media permissions are asked for only after camera is fully granted, and the picker
            // opens only if both stages are all granted; a denial at either stage ends with just a
            // log line.
            XXPermissions.with(context)
                .permission("android.permission.CAMERA")
                .interceptor(PermissionInterceptor())
                .request { _, allGranted ->
                    LogUtils.e("allGranted:"+allGranted)
                    if (allGranted) {
                        XXPermissions.with(context)
                            .permission("android.permission.READ_MEDIA_IMAGES")
                            .permission("android.permission.READ_MEDIA_AUDIO")
                            .permission("android.permission.READ_MEDIA_VIDEO")
                            .interceptor(PermissionInterceptor())
                            .request { _, allGranted ->
                                LogUtils.e("allGranted:"+allGranted)
                                if (allGranted) {
                                    selectAvatar()
                                }
                            }
                    }

                }
        }
        tv_confirm_upload!!.setOnClickListener {
            pictureResult()
        }
        iv_dismiss.setOnClickListener {
            dismiss()
        }
        tv_cancel.setOnClickListener {
            // Cancel also aborts pending OkhttpUtils requests, while the close button above only
            // dismisses.
            OkhttpUtils.cancelAllRequests()
            dismiss()
        }
    }

    private fun selectAvatar() {
        // Only the first selected item is used, read as result[0].
        PictureUtils.createImageMin(context, ArrayList<LocalMedia>()) { result ->
            localImagePath = result[0].realPath.toString()
            iv_picture!!.setImageURI(localImagePath)
            showDialog()
            // 启动协程
            CoroutineScope(Dispatchers.Main).launch {
                val okhttpUtils = OkhttpUtils()
                okhttpUtils.uploadImage(
                    Url.upload_image,
                    0,
                    "2",
                    "1",
                    image = File(localImagePath),
                    onProgress = { current, total ->
                        LogUtils.e("上传进度: $total%")
                    },
                    onSuccess = { result ->
                        LogUtils.e("ailuo:" + result)
                        dismissDialog()
                        val bean = GsonUtils.fromJson(result, UploadBean::class.java)
                        if (bean?.code == 1) {
                                tv_confirm_upload!!.isEnabled = true
                                bean.data?.url.let {
                                    uploadImagePath  = it!!
                                }
                        }else {
                            // Any other code disables confirm again, so a failed second pick also
                            // blocks submitting the URL from an earlier good upload.
                            tv_confirm_upload!!.isEnabled = false
                            tv_upload_limits?.setText(context.getString(R.string.image_cannot_be_recognized))
                            tv_upload_limits?.setTextColor(context.getColor(R.color.color_FF5959))
                        }
                    },
                    onFailure = {
                        dismissDialog()
                        tv_upload_limits?.setText(context.getString(R.string.image_cannot_be_recognized))
                        tv_upload_limits?.setTextColor(context.getColor(R.color.color_FF5959))
                        tv_confirm_upload!!.isEnabled = false
                    },
                )
            }
        }
    }

    fun pictureResult() {
        showDialog()
        // Request body with img_url, pet_profile_id and session_id.
        val jsonParameters = JSONObject().apply {
            put("img_url", uploadImagePath)
            put("pet_profile_id", petProfileId)
            put("session_id", sessionId)
        }
        LogUtils.e("入参:"+jsonParameters.toString())
        // A failed request only hides the loading overlay, which leaves the popup open so the user
        // can confirm again.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.picture_reuslt_cat_dog,
                jsonParameters.toString(),
                onSuccess = { response ->
                    LogUtils.e("图片上传获取结果:"+response)
                    dismissDialog()
                    val mResponseBean = GsonUtils.fromJson(response, BaseResponseBean::class.java)
                    mResponseBean?.let {
                        // Only success == true calls back and closes; false or null shows a retry
                        // toast, and a response that parses to null does nothing past hiding the
                        // loading overlay.
                        if (mResponseBean.success == true) {
                            callback(localImagePath, uploadImagePath)
                            dismiss()
                        }else {
                            Toaster.show("网络有点波动,请重新上传")
                        }
                    }
                },
                onFailure = { error ->
                    dismissDialog()
                }
            )
        }
    }

    /**
     * Touching outside does not close the loading overlay, so it stays until dismissDialog runs
     * from a response handler.
     */
    fun showDialog(){
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .navigationBarColor(context.getColor(R.color.black))
            .hasShadowBg(true)
            .asCustom(loadingPopup)
            .show()
    }
}
