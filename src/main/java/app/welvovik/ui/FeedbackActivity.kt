/*
 * Collects a feedback report and posts it as JSON: the user picks a category from a wrapping chip
 * list, writes a description, enters a phone number and can attach up to three uploaded images.
 * initView and initData fill the two lists, and initListen wires text watchers and clicks that
 * call setIsEnabled, so the submit button only enables once every required field passes. Image
 * tiles live in feedbackPictureAdapter as type 1 (an uploaded picture) or type 2 (the add tile).
 * uploadImage rebuilds that list after each upload, and userFeedback reads the type-1 URLs back
 * out of it. After a successful submit the screen opens the feedback record screen and closes
 * itself.
 */
package app.welvovik.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.recyclerview.widget.GridLayoutManager

import app.welvovik.R
import app.welvovik.adapter.FeedbackAdapter
import app.welvovik.adapter.FeedbackPictureAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.FeedbackBean
import app.welvovik.bean.FeedbackPictureBean
import app.welvovik.bean.FeedbackResultBean
import app.welvovik.bean.FeedbackUploadImageBean
import app.welvovik.bean.UploadBean
import app.welvovik.databinding.ActivityFeedbackBinding
import app.welvovik.permission.PermissionInterceptor
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.PictureUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.drake.softinput.setWindowSoftInput
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

@Route(path = "/home/feedback/activity")
class FeedbackActivity : BaseBindingActivity<ActivityFeedbackBinding, BasePresenter>() {
    /**
     * Category labels in display order; initData wraps each one in an unselected FeedbackBean, so
     * the chip list always shows these six entries.
     */
    private val typeList =
        arrayOf("期望功能", "体验不佳", "内容不准", "其他问题", "BUG反馈", "敏感词反馈")
    private val feedbackAdapter: FeedbackAdapter by lazy { FeedbackAdapter() }
    private val feedbackPictureAdapter: FeedbackPictureAdapter by lazy { FeedbackPictureAdapter() }

    override fun getTrackPageName(): String {
        return "Feedback"
    }

    /**
     * Runs the flex layout setup before setList, so the chips wrap onto new rows instead of
     * scrolling sideways.
     */
    override fun initData() {
        val flexboxLayoutManager = FlexboxLayoutManager(this, FlexDirection.ROW) // 创建 FlexboxLayoutManager
        flexboxLayoutManager.flexWrap = FlexWrap.WRAP // 设置换行方式为按需换行  FlexWrap.WRAP表示按需换行 FlexWrap.NOWRAP表示不换行
        binding.recyclerView.layoutManager = flexboxLayoutManager // 将 RecyclerView 的布局管理器设置为 FlexboxLayoutManager
        binding.recyclerView.adapter = feedbackAdapter
        binding.recyclerView.addItemDecoration(GridItemDecoration(12))
        val list = ArrayList<FeedbackBean>()
        typeList.forEach {
            list.add(FeedbackBean(it, false))
        }
        feedbackAdapter.setList(list)

    }


    override fun initListen() {
        binding.tvSubmit.setOnClickListener {
            userFeedback()
        }
        // The description and phone watchers only re-run the enable check after each edit; the
        // other two callbacks are required by TextWatcher and do nothing.
        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                setIsEnabled()
            }
        })
        binding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                setIsEnabled()
            }
        })
        binding.tvHistory.setDebounceClickListener {
            ARouter.getInstance().build("/home/feedback_record/activity").navigation()
        }
        setWindowSoftInput(binding.etPhoneNumber, binding.mainLayout, binding.etPhoneNumber)
        // Submit starts disabled because no category, description or phone exists yet; only
        // setIsEnabled turns it on later.
        binding.tvSubmit.isEnabled = false
        //类型选择
        feedbackAdapter.setOnItemClickListener { _, _, position ->
            feedbackAdapter.setItemSelect(position)
            setIsEnabled()
        }
        feedbackPictureAdapter.addChildClickViewIds(R.id.iv_delete)
        // Only the add tile (type 2) opens the picker. Tapping an uploaded picture does nothing
        // here, and deleting goes through the child click on iv_delete.
        feedbackPictureAdapter.setOnItemClickListener { _, _, position ->
            val itemData: FeedbackUploadImageBean? = feedbackPictureAdapter.data[position]
            if (itemData?.itemType == 2) {
                XXPermissions.with(this)
                    .permission(Permission.READ_MEDIA_IMAGES)
                    .permission(Permission.READ_MEDIA_AUDIO)
                    .permission(Permission.READ_MEDIA_VIDEO)
                    .interceptor(PermissionInterceptor())
                    .request { granted: MutableList<String>, allGranted: Boolean ->
                        LogUtils.e("allGranted:$allGranted")
                        // The picker shows images only, so image access alone is enough.
                        if (granted.contains(Permission.READ_MEDIA_IMAGES)) {
                            PictureUtils.createImageMin(
                                this,
                                arrayListOf()
                            ) { result ->
                                val data = result[0]
                                uploadImage(data.realPath.toString())
                            }
                        }
                    }
            }
        }
        // Removes the tapped tile, then counts the pictures that remain. A count of exactly 2
        // means the list held three pictures and no add tile, so the add tile is put back. For
        // example, 3 pictures minus 1 leaves 2 pictures plus a new add tile. With fewer pictures,
        // the add tile is still present and nothing is added.
        feedbackPictureAdapter.setOnItemChildClickListener { _, _, position ->
            feedbackPictureAdapter.remove(position)
            val uploadImageList = ArrayList<FeedbackUploadImageBean>()
            feedbackPictureAdapter.data.forEach { item ->
                LogUtils.e("itemType:${item.itemType}")
                when (item.itemType) {
                    1 -> {
                        uploadImageList.add(item)
                    }
                }
            }
            LogUtils.e("itemType:${uploadImageList.size}")
            when (uploadImageList.size) {
                2 -> {
                    feedbackPictureAdapter.addData(FeedbackUploadImageBean.addPicture())
                }
            }
            setIsEnabled()
        }
        binding.ivBack.setOnClickListener {
            finish()
        }
    }


    /**
     * Requires a selected category, a non-empty description and a phone field over 10 characters,
     * counted before trimming. A 10-character number keeps the button disabled; 11 characters
     * enables it.
     */
    private fun setIsEnabled() {
        binding.tvSubmit.isEnabled =
            feedbackAdapter.getCurrentType().isNotEmpty() && binding.etDescription.text.toString().isNotEmpty() && binding.etPhoneNumber.text.toString().isNotEmpty() && binding.etPhoneNumber.text.toString().length > 10
    }

    private fun uploadImage(imagePath: String) {
        // The loading dialog opened here is closed in both the success and error callbacks of the
        // upload.
        showDialog()
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().uploadImage(Url.upload_image, 0, "2", "1", file = File(imagePath),
                onProgress = { _, progress ->
                    LogUtils.e("上传进度: $progress%")
                },
                onSuccess = {
                    LogUtils.e("上传返回:$it")
                    dismissDialog()
                    val parse = GsonUtils.fromJson<UploadBean>(it, UploadBean::class.java)
                    parse?.let { item ->
                        if (item.code == 1) {
                            val uploadImage = item.data.url
                            // Rebuilds the tiles from the existing pictures, leaving out the old
                            // add tile, then appends the new picture. This keeps the add tile last
                            // and ensures it appears only once.
                            val list = ArrayList<FeedbackUploadImageBean>()
                            feedbackPictureAdapter.data.forEach {
                                if (it.itemType == 1) {
                                    list.add(it)
                                }
                            }
                            list.add(
                                FeedbackUploadImageBean.picture(
                                    FeedbackPictureBean(
                                        uploadImage!!
                                    )
                                )
                            )
                            // The add tile comes back only while there are fewer than three
                            // pictures. With two existing pictures, the new one makes three and no
                            // add tile is shown, which caps attachments at three.
                            if (list.size < 3) {
                                list.add(FeedbackUploadImageBean.addPicture())
                            }
                            feedbackPictureAdapter.setList(list)
                            setIsEnabled()
                            LogUtils.e("etDescription:${binding.etDescription.text}")

                            LogUtils.e("feedbackPictureAdapter.data:${feedbackPictureAdapter.data.size}")
                        } else {
                            Toaster.show("图片上传失败，请重试")
                        }
                    }
                },
                onError = {
                    dismissDialog()
                    Toaster.show("图片上传失败，请重试")
                }

            )
        }

    }

    /**
     * Gathers the current UI state into the request body. The dialog is shown before parsing the
     * fields and is dismissed in both callbacks.
     */
    private fun userFeedback() {
        showDialog()
        val imageList = JSONArray()
        feedbackPictureAdapter.data.forEach {
            if (it.itemType == 1) {
                // A picture tile without data is sent as an empty string, so image_list keeps one
                // entry per type-1 tile.
                imageList.put(it.data?.uploadImage ?: "")
            }
        }
        // The description and phone are trimmed here, although setIsEnabled checked the untrimmed
        // text.
        val description = binding.etDescription.text.toString().trim()
        val adapterCurrentType = feedbackAdapter.getCurrentType()
        val phoneNumber = binding.etPhoneNumber.text.toString().trim()
        val params = JSONObject()
        params.put("advice_type", adapterCurrentType)
        params.put("description", description)
        params.put("image_list", imageList)
        // phone_number is left out of the body when it is empty after trimming, for example when
        // the field held only spaces.
        if (!TextUtils.isEmpty(phoneNumber)) {
            params.put("phone_number", phoneNumber)
        }
        LogUtils.e("传参$params")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.user_feedback, params.toString(),
                onSuccess = {
                    dismissDialog()
                    LogUtils.e("反馈${it}")
                    val parse = GsonUtils.fromJson<FeedbackResultBean>(it, FeedbackResultBean::class.java)
                    parse?.let {item->
                        if (item.isSuccess){
                            // Navigation and finish happen only when the response has non-null
                            // data. A success with null data just dismisses the dialog and leaves
                            // the form open.
                            item.data?.let {_ ->
                                ARouter.getInstance().build("/home/feedback_record/activity").navigation()
                                finish()
                            }
                        } else {
                            // On a failed result the server's own message is shown instead of the
                            // fixed retry text used for network errors.
                            Toaster.show(item.message)
                        }
                    }
                },
                onError = {
                    dismissDialog()
                    Toaster.show("提交失败，请重试")
                }
            )
        }
    }

    /**
     * Attachments use a three-column grid, which matches the three-picture cap, so a full set fits
     * in one row. The list starts with only the add tile.
     */
    override fun initView() {
        binding.feedbackList.layoutManager = GridLayoutManager(this, 3)
        binding.feedbackList.adapter = feedbackPictureAdapter
        binding.feedbackList.addItemDecoration(GridItemDecoration(10))
        val list = ArrayList<FeedbackUploadImageBean>()
        list.add(FeedbackUploadImageBean.addPicture())
        feedbackPictureAdapter.setList(list)

    }
}
