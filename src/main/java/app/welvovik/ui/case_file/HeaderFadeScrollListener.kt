/*
 * Passes each RecyclerView scroll to CaseFileActivity as the list's total vertical offset rather
 * than the per-event dy, so header fading follows the list's absolute position.
 */
package app.welvovik.ui.case_file

import androidx.recyclerview.widget.RecyclerView

class HeaderFadeScrollListener(
    private val fadeDistancePx: Float,
    private val activity: CaseFileActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 计算垂直滚动偏移
        val offset = recyclerView.computeVerticalScrollOffset()

        // 调用更新透明度方法
        activity.updateAlphaByOffset(fadeDistancePx, offset)
    }
}
