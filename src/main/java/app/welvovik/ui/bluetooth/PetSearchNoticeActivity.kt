/*
 * Shows a lost-pet notice built from intent extras (photo URL, lost location, contact, remarks)
 * and the current pet's name and variety read from SharedPreferencesUtils. The extras are read
 * lazily on first use; initView only logs them and initData binds them to views. Tapping save
 * renders layoutPetInfo to an image through DownLoadPicture.
 */
package app.welvovik.ui.bluetooth

import app.welvovik.base.BaseBindingActivity
import app.welvovik.databinding.ActivityPetSearchNoticeBinding
import app.welvovik.presenter.DeviceListPresenterContract
import app.welvovik.utils.DownLoadPicture
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster

@Route(path = "/bluetooth/pet_search_notice/activity")
class PetSearchNoticeActivity : BaseBindingActivity<
        ActivityPetSearchNoticeBinding, DeviceListPresenterContract.Presenter>() {

    // 接收前一个界面传过来的信息
    private val imageUrl by lazy { intent.getStringExtra("img_url") }
    /**
     * Each lazy extra is read from the intent once on first access and is null when the extra is
     * absent.
     */
    private val lostLocation by lazy { intent.getStringExtra("lost_location") }
    private val contactInfo by lazy { intent.getStringExtra("contact_info") }
    private val remarkInfo by lazy { intent.getStringExtra("remark_info") }


    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {
        imageUrl?.let {
            // The URL string is passed straight to setImageURI.
            binding.ivAvatar.setImageURI(it)
            LogUtils.e("设置宠物照片: $it")
        }
        
        // 设置宠物名称
        val petName = SharedPreferencesUtils.getCurrentPetName()
        // Name and variety are set even when empty, unlike the optional extras.
        binding.tvPetName.setText(petName)
        LogUtils.e("设置宠物名称: $petName")
        
        // 设置宠物品种
        val petVariety = SharedPreferencesUtils.getCurrentPetVariety()
        binding.tvPetVariety.setText(petVariety)
        LogUtils.e("设置宠物品种: $petVariety")
        
        // 设置丢失地点
        lostLocation?.let {
            binding.tvPetLostLocation.setText(it)
            LogUtils.e("设置丢失地点: $it")
        }
        
        // 设置备注信息
        remarkInfo?.let {
            // An empty remark leaves tvContent with its layout default text.
            if (it.isNotEmpty()) {
                binding.tvContent.setText(it)
                LogUtils.e("设置备注信息: $it")
            }
        }

        // 设置联系电话
        contactInfo?.let {
            binding.tvContactTelephone.setText(it)
            LogUtils.e("设置联系电话: $it")
        }
    }

    override fun initListen() {
        //关闭当前界面
        binding.ivBack.setDebounceClickListener {
            finish()
        }

        // 保存海报
        binding.layoutSave.setDebounceClickListener {
            // The success toast appears only when a bitmap comes back; a null result shows no
            // message.
            val bitmap = DownLoadPicture.saveViewToLocal(binding.layoutPetInfo,this)
            if (bitmap != null) {
                //弹出保存成功
                Toaster.show("海报保存成功")
            }
        }
    }

    override fun initView() {
        LogUtils.e("=== PetSearchNoticeActivity 接收参数 ===")
        LogUtils.e("图片URL: $imageUrl")
        LogUtils.e("丢失地点: $lostLocation")
        LogUtils.e("联系人: $contactInfo")
        LogUtils.e("备注信息: $remarkInfo")
        LogUtils.e("====================================")
    }
}
