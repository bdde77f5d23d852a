/*
 * Shows a two-column grid of recognition categories under a header holding the current pet's
 * avatar and name, read from SharedPreferencesUtils. Tapping the header routes to the add-pet
 * screen when no pets are stored. Otherwise it opens a pet-switch popup, whose selection updates
 * the header and is saved back through SharedPreferencesUtils. Tapping a grid item routes to the
 * pet-parts screen, passing that item's subModuleType. Two views rotate through
 * RotationAnimationManager from initView until onDestroy releases it.
 */
package app.welvovik.ui

import android.text.TextUtils

import androidx.viewbinding.ViewBinding

import app.welvovik.R
import app.welvovik.adapter.PhysicalSignRecognitionAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Parameters
import app.welvovik.bean.PhysicalSignRecognitionBean
import app.welvovik.databinding.ActivityPhysicalSignRecognitionBinding
import app.welvovik.popup.HomeSelectPetPopup
import app.welvovik.utils.RotationAnimationManager
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation

import androidx.recyclerview.widget.GridLayoutManager

@Route(path = "/home/physical_sign_recognition/activity")
class PhysicalSignRecognitionActivity :
    BaseBindingActivity<ActivityPhysicalSignRecognitionBinding, BasePresenter>() {
    /**
     * Created on first access, so the list set in initData and the adapter attached in initView
     * are the same instance.
     */
    private val physicalSignRecognitionAdapter by lazy { PhysicalSignRecognitionAdapter() }
    private val rotationAnimationManager: RotationAnimationManager by lazy { RotationAnimationManager() }

    override fun getTrackPageName(): String {
        return ""
    }


    /**
     * Builds a fixed list of six entries, each with a drawable, a label string and an int, and
     * hands it to the adapter in this order.
     */
    override fun initData() {
        val list = arrayListOf<PhysicalSignRecognitionBean>()
        list.add(PhysicalSignRecognitionBean(R.drawable.icon_eye_examination, "眼睛识别", 8))
        list.add(PhysicalSignRecognitionBean(R.drawable.icon_skin_examination, "皮肤识别", 6))
        list.add(PhysicalSignRecognitionBean(R.drawable.icon_oral_assessment, "口腔识别", 3))
        list.add(PhysicalSignRecognitionBean(R.drawable.icon_ear_examination, "耳道识别", 7))
        list.add(PhysicalSignRecognitionBean(R.drawable.icon_fecal_examination, "排泄物识别", 4))
        list.add(PhysicalSignRecognitionBean(R.drawable.icon_vomit_examination, "呕吐物识别", 5))
        physicalSignRecognitionAdapter.setList(list)

    }

    //切换宠物弹窗
    private val selectMyPetPopup: HomeSelectPetPopup by lazy {
        // Built once on first use and reused on every later tap. The selection callback always
        // sets the avatar, but changes the name only when it is non-empty, then persists the pet.
        // The second lambda does nothing.
        HomeSelectPetPopup(this, { data ->
            binding.ivAvatar.setImageURI(data.avatar)
            if (!TextUtils.isEmpty(data.name)) {
                binding.tvPetName.text = data.name
            }
            SharedPreferencesUtils.putCurrentPetInfo(data)
        }, {})
    }

    override fun initListen() {
        binding.ivAvatar.setImageURI(SharedPreferencesUtils.currentPetAvatar)
        binding.tvPetName.text = SharedPreferencesUtils.currentPetName
        binding.linPetInfo.setDebounceClickListener {
            // With an empty stored pet list there is nothing to switch between, so the user is
            // sent to add a pet with type set to Parameters.create.
            if (SharedPreferencesUtils.allPet.isEmpty()) {
                //跳转到新增宠物界面
                ARouter.getInstance().build("/home/add_a_pet/activity")
                    .withInt(Parameters.type, Parameters.create)
                    .navigation()
            } else {
                //切换宠物弹窗
                XPopup.Builder(this@PhysicalSignRecognitionActivity)
                    .popupAnimation(PopupAnimation.TranslateFromTop)
                    .enableDrag(false)
                    .navigationBarColor(getColor(R.color.black))
                    .isLightStatusBar(true)
                    .asCustom(selectMyPetPopup)
                    .show()
            }
        }

        binding.ivBack.setDebounceClickListener {
            finish()
        }

        // position indexes the adapter's current data, so the list order set in initData decides
        // which subModuleType is sent as sub_module_type.
        physicalSignRecognitionAdapter.setOnItemClickListener { _, _, position ->
            ARouter.getInstance().build("/home/activity_pet_parts/activity")
                .withInt(
                    "sub_module_type",
                    physicalSignRecognitionAdapter.data[position].subModuleType
                )
                .navigation()
        }

    }

    override fun initView() {
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.adapter = physicalSignRecognitionAdapter
        binding.recyclerView.addItemDecoration(GridItemDecoration(6.getDp()))
        //启动动画
        startAnimation()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the startRotation call in startAnimation, so the manager created for this
        // activity is released when the activity is destroyed.
        rotationAnimationManager.release()
    }

    fun startAnimation() {
        // The forward and reverse image views are passed together with two 15000L values. This
        // must run after the binding exists, which is why initView calls it.
        rotationAnimationManager.startRotation(
            binding.ivForwardRotation,
            binding.ivReverseRotation,
            15000L,
            15000L
        )
    }
}
