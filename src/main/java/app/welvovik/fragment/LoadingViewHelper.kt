/*
 * Shows and hides a loading row at the end of a LinearLayout inside a NestedScrollView. Showing
 * adds the row, scrolls to the bottom and starts a GIF in its iv_loading image; dismissing removes
 * the row and scrolls to the bottom again.
 */
package app.welvovik.fragment

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView

import app.welvovik.R

import com.bumptech.glide.Glide

/**
 * 加载视图管理
 */
class LoadingViewHelper(
    private val linearLayout: LinearLayout,
    private val nestedScrollView: NestedScrollView,
    loadingView: View
) {
    private val loadingView: View = loadingView

    /**
     * 关闭 loading
     */
    fun dismissLoading() {
        ViewHelper.safeRemoveView(linearLayout, loadingView)
        // Posted so the scroll runs after the removal has been laid out and the new content height
        // is known.
        nestedScrollView.post {
            nestedScrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    /**
     * 显示加载动画
     */
    fun showLoading() {
        ViewHelper.safeAddView(linearLayout, loadingView)
        nestedScrollView.post {
            nestedScrollView.fullScroll(View.FOCUS_DOWN)
        }
        val srcImg = loadingView.findViewById<ImageView>(R.id.iv_loading)
        Glide.with(loadingView.context).asGif().load(R.drawable.loading).centerCrop().into(srcImg)
    }
}
