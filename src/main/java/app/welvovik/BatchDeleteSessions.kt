/*
 * Deletes the selected sidebar sessions in one request and, when the request succeeds, rebuilds
 * the sidebar from the sessions that remain. deleteSelected sends the prepared JSON to
 * Url.batch_delete through OkhttpUtils. The success callback passes the state captured at
 * construction to refreshAfterDelete, and the failure callback only shows a toast. The editing
 * flag is a shared Ref.BooleanRef, so clearing it here is visible to whoever created it.
 */
package app.welvovik

import android.view.View
import app.welvovik.adapter.AgentSidebarSessionAdapter
import app.welvovik.base.Url
import app.welvovik.databinding.LayoutRehabilitationSidebarBinding
import app.welvovik.presenter.RehabilitationSidebarViewModel
import app.welvovik.utils.OkhttpUtils
import com.hjq.toast.Toaster
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/** Deletes the selected sidebar sessions in one request. */
internal class BatchDeleteSessions(
    private val json: JSONObject,
    private val adapter: AgentSidebarSessionAdapter,
    private val isNewConversation: Boolean,
    private val currentSessionId: String,
    private val activity: MainActivity,
    private val editing: Ref.BooleanRef,
    private val binding: LayoutRehabilitationSidebarBinding,
    private val list: List<String>,
) {
    suspend fun deleteSelected() {
        OkhttpUtils().deleteJson(
            Url.batch_delete,
            json.toString(),
            { response ->
                refreshAfterDelete(
                    adapter,
                    isNewConversation,
                    currentSessionId,
                    activity,
                    editing,
                    binding,
                    list,
                    response,
                )
            },
            { error ->
                Toaster.show("删除失败，请稍后重试")
                Unit
            },
        )
    }

    private companion object {
        /** Drops the deleted sessions from the sidebar and leaves edit mode. */
        @JvmStatic
        private fun refreshAfterDelete(
            adapter: AgentSidebarSessionAdapter,
            isNewConversation: Boolean,
            currentSessionId: String,
            activity: MainActivity,
            editing: Ref.BooleanRef,
            binding: LayoutRehabilitationSidebarBinding,
            list: List<String>,
            response: String,
        ) {
            // Example: if the adapter holds sessions a, b and c and list is [b], the adapter keeps
            // a and c; ids in list that the adapter doesn't hold change nothing.
            val remainingSessions = adapter.data.filterNot { list.contains(it.id) }
            adapter.setList(remainingSessions)

            // After a delete started from a new conversation, the view model gets an empty current
            // id; otherwise the previous current id is kept.
            val nextCurrentId = if (isNewConversation) "" else currentSessionId
            activity.sidebarViewModel.updateSessions(remainingSessions, nextCurrentId)

            // StartNewConversation is emitted only in the new-conversation case, and only after
            // the view model already has the trimmed session list.
            if (isNewConversation) {
                activity.sidebarViewModel.emitAction(
                    RehabilitationSidebarViewModel.SidebarAction.StartNewConversation,
                )
            }

            // Leaves edit mode: the shared flag, the adapter's edit status and the edit bar are
            // reset, and the edit button gets back its edit icon, label and color.
            editing.element = false
            adapter.setEditStatus(false)
            binding.layoutEdit.visibility = View.GONE
            binding.linNewConversation.visibility = View.VISIBLE
            binding.cbVoice.visibility = View.VISIBLE
            binding.tvEdit.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_edite, 0, 0, 0)
            binding.tvEdit.text = activity.getString(R.string.edit)
            binding.tvEdit.setTextColor(activity.getColor(R.color.color_696974))
            // The edit button stays hidden when no session is left to edit.
            binding.tvEdit.visibility =
                if (remainingSessions.isEmpty()) View.GONE else View.VISIBLE
            // Clears the selection and resets the delete counter to 0, so the next edit mode
            // starts with nothing selected.
            adapter.clearSelection()
            binding.tvDeleteSize.text = activity.getString(R.string.delete_size, "0")
        }
    }
}
