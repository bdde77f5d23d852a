/*
 * Places a failure item at the end of the message list with a tap-to-retry control. Removing the
 * view before adding it again moves it to the end instead of adding it twice. Tapping the refresh
 * layout plays a rotation; when the rotation ends, the view is removed. Only an answer failure
 * then calls retryAction with the original content and thinking flag.
 */
package app.welvovik.fragment

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import app.welvovik.R
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener

import com.hjq.shape.layout.ShapeFrameLayout

/**
 * 错误视图Helper类
 *
 * 该类负责管理聊天列表中错误视图的显示和交互逻辑，包括：
 * 1. 错误提示显示
 * 2. 重试功能实现
 * 3. UI动画效果
 * 4. 点击事件处理
 */
class RecyclerErrorViewHelper(
    private val context: Context,
    private val messageList: MessageViewList,
    private val failureView: View,
    private val retryAction: (String, Int) -> Unit
) {
    
    /**
     * 显示错误视图
     * @param title 错误类型
     * @param content 内容信息
     * @param isThinking 深度思考
     */
    fun showErrorView(title: String, content: String, isThinking: Int) {
        // 移除错误视图
        messageList.removeView(failureView)
        // 重新添加
        messageList.addView(failureView)
        // 初始化动画
        val animation = AnimationUtils.loadAnimation(context, R.anim.rotate_animation)
        // A new animation and a new click listener are created on every call, replacing the ones
        // set up by earlier calls for this view.
        val layout = failureView.findViewById<ShapeFrameLayout>(R.id.layout_refresh)
        layout.setDebounceClickListener {
            layout.startAnimation(animation)
        }
        // 旋转动画监听
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            // Acting here, rather than in the click, lets the rotation finish before the item
            // disappears and the retry starts.
            override fun onAnimationEnd(animation: Animation) {
                // 移除错误视图
                messageList.removeView(failureView)
                // The title must match exactly. For any other title the view is still removed, but
                // the error is only logged and nothing is retried.
                if (title == "agentSessionAnswerFail") {
                    retryAction(content, isThinking)
                } else {
                    LogUtils.e("其他错误:$title")
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }
}
