/*
 * Saves the current location as a favourite place with a title, a description and an optional
 * picture. initData starts locating; a successful fix fills location, address and placemark. The
 * submit button is enabled only when location and the trimmed title are both non-empty. A picked
 * image is shown at once and uploaded, and imageUrl holds the server address only after a
 * successful upload. Submit hands every field to the presenter, whose callbacks show a toast and
 * close the page on success.
 */
package app.welvovik.ui.bluetooth

import android.text.Editable
import android.text.TextWatcher
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.UploadBean
import app.welvovik.databinding.ActivityFavoriteBinding
import app.welvovik.presenter.FavoriteContract
import app.welvovik.presenter.FavoriteContractImpl
import app.welvovik.utils.AMapLocationHelper
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.PictureUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * 添加喜爱地：在出行中把当前位置收藏为喜爱地（标题、描述、图片），打开自 FavoritePopup 的添加按钮。
 * binding_id 与 travel_id 随收藏一起提交。
 */
@Route(path = "/home/favorite/activity")
class FavoriteActivity : BaseBindingActivity<ActivityFavoriteBinding, FavoriteContract.Presenter>(),
    FavoriteContract.View {

    /**
     * Both are 0 when the extras are absent and go to the submission unchanged.
     */
    private val bindingId: Int by lazy { intent.getIntExtra("binding_id", 0) }
    private val travelId: Int by lazy { intent.getIntExtra("travel_id", 0) }

    /**
     * Created on the first startLocation call and stopped in onDestroy.
     */
    private val mapHelper: AMapLocationHelper by lazy { AMapLocationHelper(this) }

    /**
     * "经度,纬度"；定位成功前为空，提交按钮保持不可用
     */
    private var location = ""
    /**
     * address keeps the full placemark text, and placemark holds the short label that is sent with
     * the place.
     */
    private var address = ""
    private var placemark = ""

    /**
     * 上传成功后的图片地址，未上传时提交空字符串
     */
    private var imageUrl = ""

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initView() {
        // Built with this page as its view; nothing here stores the instance, and mPresenter is
        // set only in setPresenter.
        FavoriteContractImpl(this, this)
        // isEnable turns the button on once both a location and a title exist.
        binding.tvLogin.isEnabled = false
        binding.tvWordLimit.text = "0/100"
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        // 标题
        binding.etTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only the title decides the button; the description never affects it.
                isEnable()
            }
        })
        // 描述字数统计
        binding.etContentDetails.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Counts the untrimmed text, so "ab " shows 3/100. The counter only displays the
                // length.
                binding.tvWordLimit.text = "${s.toString().length}/100"
            }
        })
        // 上传图片
        binding.layoutUploadPicture.setDebounceClickListener {
            PictureUtils.createImageMin(this, arrayListOf()) { result ->
                val path = result[0].realPath.toString()
                // The local file is shown at once; the address sent with the place is the uploaded one.
                binding.ivPicture.setImageURI(path)
                // Cleared before the new upload, so a submission during the upload sends an empty
                // address rather than the previous picture's.
                imageUrl = ""
                uploadImage(path)
            }
        }
        // 重新定位
        binding.tvLocation.setDebounceClickListener {
            startLocation()
        }
        // 提交
        binding.tvLogin.setDebounceClickListener {
            // Title and description are trimmed; imageUrl is empty unless an upload has finished
            // successfully.
            mPresenter?.favoriteLocation(
                placemark,
                location,
                address,
                binding.etContentDetails.text.toString().trim(),
                imageUrl,
                binding.etTitle.text.toString().trim(),
                1,
                bindingId,
                travelId
            )
        }
    }

    override fun initData() {
        startLocation()
    }

    /**
     * 定位当前位置，作为喜爱地的位置
     */
    private fun startLocation() {
        mapHelper.startLocation(object : AMapLocationHelper.LocationCallback {
            override fun onLocationSuccess(locationInfo: AMapLocationHelper.LocationInfo) {
                location = locationInfo.locationString
                address = locationInfo.placemark
                // The POI name is the short label; without one the full address stands in.
                placemark = locationInfo.poiName.ifEmpty { locationInfo.placemark }
                // Falls back to the coordinate string when the fix has no placemark text.
                binding.tvLocation.text = locationInfo.placemark.ifEmpty { location }
                // Re-checked here because location may only now have become non-empty.
                isEnable()
            }

            override fun onLocationFailure(errorCode: Int, errorInfo: String) {
                // Earlier values are kept, so an earlier successful fix still counts and the
                // button does not change.
                LogUtils.e("定位失败: $errorInfo")
                Toaster.show("定位失败: $errorInfo")
            }
        }, true)
    }

    private fun uploadImage(imagePath: String) {
        // The submit button stays usable during the upload; a place saved before it ends has no picture.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().uploadImage(
                url = Url.upload_image,
                uid = 0,
                type = "2",
                nature = "1",
                imageFile = File(imagePath),
                success = { json ->
                    LogUtils.e("上传成功:$json")
                    val uploadBean = GsonUtils.fromJson(json, UploadBean::class.java)
                    if (uploadBean != null && uploadBean.code == 1) {
                        // Only code 1 counts as success; any other code, or JSON that does not
                        // parse, leaves imageUrl empty.
                        imageUrl = uploadBean.data.url
                    } else {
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

    /**
     * 有位置和标题时才能提交
     */
    private fun isEnable() {
        // A title made only of spaces keeps the button disabled.
        binding.tvLogin.isEnabled = location.isNotEmpty() && binding.etTitle.text.toString().trim().isNotEmpty()
    }

    override fun setPresenter(presenter: BasePresenter) {
        // Any presenter that is not a FavoriteContract.Presenter makes this cast throw.
        mPresenter = presenter as FavoriteContract.Presenter
    }

    override fun showLoading() {
        showDialog()
    }

    override fun dismissLoading() {
        dismissDialog()
    }

    /**
     * The result string is not read; the toast shows and the page closes.
     */
    override fun favoriteLocationSuccess(result: String) {
        Toaster.show("收藏成功")
        finish()
    }

    /**
     * The page stays open with its inputs, so the same place can be submitted again.
     */
    override fun favoriteLocationFailure() {
        Toaster.show("收藏失败，请稍后重试")
    }

    override fun getFavoriteLocationListSuccess(result: String) {
    }

    override fun getFavoriteLocationListFailure() {
    }

    override fun deleteFavoriteLocationSuccess(result: String) {
    }

    override fun deleteFavoriteLocationFailure() {
    }

    override fun onDestroy() {
        // Location updates stop when the page is destroyed.
        super.onDestroy()
        mapHelper.stopLocation()
    }
}
