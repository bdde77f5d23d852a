/*
 * Sends one user turn. It clears and hides the input, removes the welcome and intention views, and
 * appends an optional image bubble and a text bubble. It then starts or continues a chat through
 * the presenter and locks input. The session id, conversation id, files and flags are fixed when
 * the helper is built, so each call uses the state from that moment. A new session calls
 * sessionStart. An existing one saves history first and calls agentChat from the save callbacks.
 */
package app.welvovik.fragment

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.welvovik.R
import app.welvovik.presenter.AgentChatContract
import app.welvovik.utils.LogUtils
import app.welvovik.utils.RecyclerAutoScrollHelper
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.RecordButton

/**
 * 用户消息处理器
 * 负责处理用户输入消息的发送、显示和状态管理
 */
class RecyclerUserMessageHelper  (
    private val context: Context,
    private val messageList: MessageViewList,
    private val autoScrollHelper: RecyclerAutoScrollHelper,
    private val tvVoice: RecordButton,
    private val welcomeView: View,
    private val intentionView: View,
    private val ivLocking: ImageView,
    private val etMessage: EditText,
    private val presenter: AgentChatContract.Presenter,
    private val agentSessionId: String,
    private val conversationId: String,
    private val lastMessageFiles: List<String>?,
    private val petProfileId: Int,
    private val isOpenDeepseek: Boolean,
    private val hideKeyboard: () -> Unit,
    private val inputStateHelper: InputStateHelper
) {
    
    /**
     * 添加用户消息
     * 处理用户输入的文本和图片，并发送到服务器
     */
    fun addUserMessage(content: String, imagePath: String = "") {
        // 清空输入框并准备UI
        etMessage.setText("")
        hideKeyboard()
        // The lock icon and hidden voice button are set before any request is sent; nothing in
        // this class restores them.
        ivLocking.visibility = View.VISIBLE
        tvVoice.visibility = View.GONE
        
        // 移除欢迎视图和意图视图
        messageList.removeView(welcomeView)
        messageList.removeView(intentionView)
        
        // 创建用户消息视图
        val userMessageView = LayoutInflater.from(context).inflate(R.layout.item_user_text, null)
        
        // 如果有图片，先添加图片视图
        if (!TextUtils.isEmpty(imagePath)) {
            // The image bubble is added before the text bubble, so it appears above it. imagePath
            // is only shown here; what goes to the server comes from lastMessageFiles.
            val imageView = LayoutInflater.from(context).inflate(R.layout.item_my_image, null)
            imageView.findViewById<AppImageView>(R.id.iv_picture).setImageURI(imagePath)
            messageList.addView(imageView)
        }
        
        // 添加文本消息视图
        messageList.addView(userMessageView)
        userMessageView.findViewById<CustomTextView>(R.id.tv_content).text = content
        
        // 滚动到最新消息
        autoScrollHelper.forceScrollToEnd()
        
        // 检查是否已有会话
        if (TextUtils.isEmpty(agentSessionId)){
            // 首次对话
            presenter.sessionStart(petProfileId, 22, content, if (isOpenDeepseek) 1 else 0)

        } else {
            // 继续对话
            val uploadImageUrl = lastMessageFiles?.filterNotNull()?.firstOrNull() ?: ""
            LogUtils.e("上传的图片:$uploadImageUrl")

            if (!TextUtils.isEmpty(uploadImageUrl)) {
                // 先保存图片消息
                presenter.saveHistory(uploadImageUrl, 2, "user", agentSessionId, 2) {
                    // 然后保存文本消息
                    presenter.saveHistory(content, 1, "user", agentSessionId, 2) {
                        // agentChat gets content twice and the whole lastMessageFiles list, nulls
                        // included, or an empty list when it is null.
                        presenter.agentChat(
                            content,
                            agentSessionId,
                            conversationId,
                            lastMessageFiles ?: emptyList(),
                            petProfileId, content,
                            if (isOpenDeepseek) 1 else 0,
                        )
                    }
                }
            } else {
                // 只保存文本消息
                presenter.saveHistory(content, 1, "user", agentSessionId, 2) {
                    presenter.agentChat(
                        content,
                        agentSessionId,
                        conversationId,
                        lastMessageFiles ?: emptyList(),
                        petProfileId, content,
                        if (isOpenDeepseek) 1 else 0,
                    )
                }
            }
        }
        
        // 禁止输入，等待AI回复
        inputStateHelper.prohibitInput()
    }
}
