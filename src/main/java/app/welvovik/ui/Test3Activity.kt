/*
 * Moves layoutFunction's top margin with the AppBarLayout: 0 while the app bar is fully expanded
 * and -100dp at any other offset. The listener is created in initData and kept in a field so
 * onDestroy can remove the same instance from the app bar. The other lifecycle hooks are empty and
 * the tracking page name is blank.
 */
package app.welvovik.ui

import android.view.ViewGroup

import app.welvovik.base.BaseBindingActivity
import app.welvovik.databinding.ActivityTest2Binding
import app.welvovik.presenter.RehabilitationScheduleContract
import app.welvovik.widget.dp

import com.google.android.material.appbar.AppBarLayout

class Test3Activity : BaseBindingActivity<ActivityTest2Binding, RehabilitationScheduleContract.Presenter>()  {
    private var appBarOffsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null

    override fun initView() {

    }

    override fun initData() {
        initAppBarScrollListener()
    }

    override fun initListen() {

    }

    override fun getTrackPageName(): String {
        return ""
    }

    /**=========================================
     * customFun
     ==========================================*/
    private fun initAppBarScrollListener() {
        // 创建并保存监听器实例
        appBarOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val params = binding.layoutFunction.layoutParams
            // If layoutFunction's params are not margin params, the listener does nothing.
            if (params is ViewGroup.MarginLayoutParams) {
                // Only an offset of exactly 0 counts as expanded, so scrolling by a single pixel
                // already switches the margin to -100dp instead of following the offset.
                val targetMargin = if (verticalOffset == 0) {
                    // 展开状态 - topMargin = 0dp
                    0
                } else {
                    // 折叠状态 - topMargin = -100dp
                    -100.dp
                }
                // 只有当值发生变化时才更新
                if (params.topMargin != targetMargin) {
                    params.topMargin = targetMargin
                    // Assigning layoutParams back starts a relayout; the check above keeps this
                    // from happening on every offset callback while the value is unchanged.
                    binding.layoutFunction.layoutParams = params
                }
            }
        }
        // 添加监听器
        binding.appbar.addOnOffsetChangedListener(appBarOffsetChangedListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 移除监听器
        appBarOffsetChangedListener?.let {
            // Removes the same instance that was added, so the app bar no longer calls into the
            // destroyed activity's binding.
            binding.appbar.removeOnOffsetChangedListener(it)
        }
    }
}
