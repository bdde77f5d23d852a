/*
 * Shows a failure view inside a linear layout and turns a tap on its refresh button into a retry.
 * showErrorView re-attaches the view, and a tap plays a rotation. Only when that animation ends is
 * the view detached and, for one known error title, retryAction called with the stored content and
 * flag.
 */
package app.welvovik.fragment

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import app.welvovik.R
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener
import com.hjq.shape.layout.ShapeFrameLayout

/**
 * 错误处理帮助类
 * 负责处理不同类型的错误显示和操作
 */
class ErrorViewHelper(
    private val context: Context,
    private val linearLayout: LinearLayout,
    private val failureView: View,
    private val retryAction: (userQuery: String, modelId: Int) -> Unit
) {

    /**
     * 显示错误视图
     */
    fun showErrorView(title: String, content: String, isThinking: Int) {
        // Removing before adding keeps failureView from being attached twice when showErrorView
        // runs again while it is still shown.
        ViewHelper.safeRemoveView(linearLayout, failureView)
        ViewHelper.safeAddView(linearLayout, failureView)
        
        val rotate = AnimationUtils.loadAnimation(context, R.anim.rotate_animation)
        val layoutRefresh = failureView.findViewById<ShapeFrameLayout>(R.id.layout_refresh)
        
        layoutRefresh.setDebounceClickListener {
            layoutRefresh.startAnimation(rotate)
        }
        
        rotate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            
            override fun onAnimationEnd(animation: Animation?) {
                ViewHelper.safeRemoveView(linearLayout, failureView)
                
                // Only the title agentSessionAnswerFail retries, passing content as the user query
                // and isThinking as the model id; any other title is just logged.
                when (title) {
                    "agentSessionAnswerFail" -> {
                        retryAction(content, isThinking)
                    }
                    else -> {
                        LogUtils.e("其他错误:$title")
                    }
                }
            }
            
            override fun onAnimationRepeat(animation: Animation?) {}
        })
    }
    
}
