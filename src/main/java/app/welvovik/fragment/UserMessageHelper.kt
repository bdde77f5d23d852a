/*
 * Shows the user's message in the chat list and then sends it on. It clears the input, hides the
 * keyboard, removes the welcome and intention panels, adds an optional image bubble and a text
 * bubble, then scrolls to the bottom. With no agent session it starts one with the text. Otherwise
 * it saves history entries in a fixed chained order before calling agentChat. In both cases input
 * is blocked at the end.
 */
package app.welvovik.fragment

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.widget.NestedScrollView

import app.welvovik.R
import app.welvovik.presenter.AgentChatContract
import app.welvovik.utils.LogUtils
import app.welvovik.widget.AppImageView
import app.welvovik.widget.CustomTextView
import app.welvovik.widget.RecordButton

class UserMessageHelper(
    private val context: Context,
    private val linearLayout: LinearLayout,
    private val tvVoice: RecordButton,
    private val nestedScrollView: NestedScrollView,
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
     * The imagePath parameter only decides whether an image bubble is shown. The file that is sent
     * is taken from lastMessageFiles.
     */
    fun addUserMessage(content: String, imagePath: String = "") {

        // 清空输入框
        etMessage.setText("")
        hideKeyboard()

        // The locking icon is shown in place of the voice button, and nothing in this class
        // switches them back.
        ivLocking.visibility = View.VISIBLE
        tvVoice.visibility = View.GONE

        // 存在就移除
        ViewHelper.safeRemoveView(linearLayout, welcomeView)

        // Both removals check membership first, so a panel that is already gone is simply skipped.
        ViewHelper.safeRemoveView(linearLayout, intentionView)

         val imageView: View =  LayoutInflater.from(context).inflate(R.layout.item_user_text, null)
        // The image bubble is added before the text bubble, so the picture sits above the message.
        if (!TextUtils.isEmpty(imagePath)) {
            val myImage = LayoutInflater.from(context).inflate(R.layout.item_my_image, null)
            val appImageView = myImage.findViewById<AppImageView>(R.id.iv_picture)
            appImageView.setImageURI(imagePath)
            linearLayout.addView(myImage)
        }
        linearLayout.addView(imageView)

        val tvContent = imageView.findViewById<CustomTextView>(R.id.tv_content)

        tvContent.text = content

        // The scroll is posted so it runs after the new bubbles are laid out. An immediate scroll
        // could stop short of them.
        nestedScrollView.post { nestedScrollView.fullScroll(View.FOCUS_DOWN) }


        // An empty session id means there is no session yet. The text goes to sessionStart with
        // flag 1 when isOpenDeepseek is set and 0 otherwise, and no history is saved on this path.
        if (TextUtils.isEmpty(agentSessionId)) {

            presenter.sessionStart(
                petProfileId, 22, content, if (isOpenDeepseek) 1 else 0
            )
        } else {

            // This value shadows the parameter. It is the first non-null entry of
            // lastMessageFiles, or empty when the list is null or has no non-null items.
            val imagePath = lastMessageFiles?.filterNotNull()?.firstOrNull() ?: ""

            LogUtils.e("上传的图片:$imagePath")


            if (!TextUtils.isEmpty(imagePath)) {
                // The nesting fixes the order: image entry, then text entry, then agentChat. Each
                // call is started only from inside the previous callback.
                presenter.saveHistory(imagePath, 2, "user", agentSessionId, 2) {
                    presenter.saveHistory(content, 1, "user", agentSessionId, 2) {
                        presenter.agentChat(
                            content, agentSessionId, conversationId, lastMessageFiles ?: emptyList(), petProfileId, content, if (isOpenDeepseek) 1 else 0
                        )
                    }
                }
            } else {
                // Without an image, only the text entry is saved before agentChat.
                presenter.saveHistory(content, 1, "user", agentSessionId, 2) {
                    presenter.agentChat(
                        content, agentSessionId, conversationId, lastMessageFiles ?: emptyList(), petProfileId, content, if (isOpenDeepseek) 1 else 0
                    )
                }
            }


        }
        // This runs for both branches once the calls above return, not from inside any callback.
        inputStateHelper.prohibitInput()

    }
}
