/*
 * Shows a menu that routes to one creation tool and then closes itself. Two options open the same
 * upload-image route and differ only in the module_type int they pass (12 or 17). A third option
 * opens the emoticon upload route, and the dismiss icon just finishes.
 */
package app.welvovik.ui

import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.ActivityCreationBinding
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 创作
 */
@Route(path = "/fun/creation/activity")
class CreationActivity : BaseBindingActivity<ActivityCreationBinding, BasePresenter>() {
    override fun initData() {
    }

    override fun initListen() {
        binding.layoutCreationBgOutfit.setDebounceClickListener {
            // 换装
            ARouter.getInstance()
                .build("/home/new_pet_vision_upload_image/activity")
                .withInt("module_type", 12)
                .navigation()
            // Finishing after navigating takes this menu off the back stack, so leaving the tool
            // does not return here.
            finish()
        }
        binding.layoutCreationBgPet.setDebounceClickListener {
            // 宠物
            ARouter.getInstance()
                .build("/home/new_pet_vision_upload_image/activity")
                .withInt("module_type", 17)
                .navigation()
            finish()
        }
        binding.layoutCreationBgEmojis.setDebounceClickListener {
            // 表情包制作
            ARouter.getInstance()
                .build("/home/emoticon_upload/activity")
                .navigation()
            finish()
        }
        binding.ivDismiss.setDebounceClickListener { finish() }
    }

    override fun initView() {
    }

    override fun getTrackPageName(): String {
        return ""
    }
}
