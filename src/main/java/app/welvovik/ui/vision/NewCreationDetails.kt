/*
 * Shows a placeholder creation-details screen reached through the ARouter path on the class. The
 * base activity's initView, initData and initListen hooks each fill or wire the binding inside a
 * try/catch that only logs. A failure in any hook therefore leaves the page open instead of
 * crashing it.
 */
package app.welvovik.ui.vision

import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.databinding.NewCreationDetailsBinding
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 创作详情页面
 */
@Route(path = "/home/new_creation_details/activity")
class NewCreationDetails : BaseBindingActivity<NewCreationDetailsBinding, BasePresenter>() {

    override val trackPageName: String = "NewCreationDetails"
    
    // 动画状态标志
    private var isAnimationRunning = false

    override fun initView() {
        LogUtils.d("NewCreationDetails", "initView called")
        try {
            binding.tvTitle.text = "创作详情"
            binding.tvContent.text = "欢迎来到创作详情页面"
        } catch (e: Exception) {
            LogUtils.e("NewCreationDetails", "initView error: ${e.message}")
        }
    }

    /**
     * Whenever this hook runs after initView, it replaces the welcome text that initView put in
     * tvContent.
     */
    override fun initData() {
        LogUtils.d("NewCreationDetails", "initData called")
        try {
            // 简单的数据初始化
            binding.tvContent.text = "创作详情页面已成功加载"
        } catch (e: Exception) {
            LogUtils.e("NewCreationDetails", "initData error: ${e.message}")
        }
    }

    override fun initListen() {
        LogUtils.d("NewCreationDetails", "initListen called")
        try {
            // 返回按钮点击事件
            binding.tvBack.setDebounceClickListener {
                LogUtils.d("NewCreationDetails", "返回按钮被点击")
                // Tapping tvBack finishes this activity, which returns the user to the screen
                // below it in the back stack.
                finish()
            }
        } catch (e: Exception) {
            LogUtils.e("NewCreationDetails", "initListen error: ${e.message}")
        }
    }
}
