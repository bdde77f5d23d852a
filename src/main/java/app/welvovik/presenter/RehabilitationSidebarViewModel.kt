/*
 * Keeps the state of a session sidebar and passes one-shot actions and drawer requests between the
 * sidebar and its host. Actions and requests travel through SharedFlows that have no replay and
 * one extra buffer slot, so only collectors active at the time receive them. The session list, the
 * selection, the loading flag and the voice switch are held in one StateFlow snapshot, and each
 * change copies that snapshot. updateSessions, updateCurrentSession and clearSessions replace
 * parts of the snapshot, and deleteSessionsSync waits for the batch-delete call before it removes
 * the deleted ids.
 */
package app.welvovik.presenter

import androidx.lifecycle.ViewModel
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.HealthReportsBean
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.OkhttpUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject
import kotlin.coroutines.resume

class RehabilitationSidebarViewModel : ViewModel() {

    /**
     * Events the sidebar sends to its host through emitAction. The object cases carry no data, and
     * the data classes carry the id, the ids or the bean the host acts on.
     */
    sealed class SidebarAction {
        object StartNewConversation : SidebarAction()
        object OpenIntelligentConsultation : SidebarAction()
        object DrawerOpened : SidebarAction()
        data class DeleteSession(val sessionManagerId: String) : SidebarAction()
        data class BatchDeleteSessions(val recordIds: JSONArray) : SidebarAction()
        data class ToggleVoiceBroadcast(val enabled: Boolean) : SidebarAction()
        data class SelectSession(val data: HealthReportsBean.DataBean) : SidebarAction()
        object ClearSelectionAfterBatchDelete : SidebarAction()
    }

    /**
     * What the session list shows: Loading and Error leave the list as it was.
     */
    enum class ListState { Loading, Empty, Content, Error }

    /**
     * Drawer commands sent through emitRequest. They use their own flow, so a collector of actions
     * never receives them.
     */
    sealed class SidebarRequest {
        object OpenDrawer : SidebarRequest()
        object CloseDrawer : SidebarRequest()
    }

    /**
     * error and toastResId are shown by the activity; error is cleared again through
     * onErrorShown. voiceBroadcastEnabled stays null until the switch is toggled.
     */
    data class SidebarState(
        val sessions: List<HealthReportsBean.DataBean> = emptyList(),
        val currentSessionId: String = "",
        val isEmpty: Boolean = true,
        val listState: ListState = ListState.Empty,
        val isLoading: Boolean = false,
        val error: String? = null,
        val toastResId: Int? = null,
        val recyclerScrollToTop: Boolean = false,
        val closeDrawerOnConversationStart: Boolean = false,
        val voiceBroadcastEnabled: Boolean? = null
    )

    /**
     * Starts with agentId 1 and an empty toPath, and is exposed read-only as sidebarMeta.
     */
    data class SidebarMeta(
        val agentId: Int = 1,
        val toPath: String = ""
    )

    /**
     * Because there is no replay, an action sent while nothing collects is dropped and does not
     * reach later collectors.
     */
    private val _sidebarActions = MutableSharedFlow<SidebarAction>(extraBufferCapacity = 1)
    val sidebarActions: SharedFlow<SidebarAction> = _sidebarActions.asSharedFlow()

    private val _sidebarRequests = MutableSharedFlow<SidebarRequest>(extraBufferCapacity = 1)
    val sidebarRequests: SharedFlow<SidebarRequest> = _sidebarRequests.asSharedFlow()

    /**
     * Starts from the defaults: an empty list, ListState.Empty, no selected session and no
     * loading.
     */
    private val _sidebarState = MutableStateFlow(SidebarState())
    val sidebarState: StateFlow<SidebarState> = _sidebarState.asStateFlow()

    private val _sidebarMeta = MutableStateFlow(SidebarMeta())
    val sidebarMeta: StateFlow<SidebarMeta> = _sidebarMeta.asStateFlow()

    /**
     * tryEmit never suspends; its false result is ignored. A voice toggle is also kept in the
     * state, so the switch can be restored from it.
     */
    fun emitAction(action: SidebarAction) {
        if (action is SidebarAction.ToggleVoiceBroadcast) {
            _sidebarState.value = _sidebarState.value.copy(voiceBroadcastEnabled = action.enabled)
        }
        _sidebarActions.tryEmit(action)
    }

    fun emitRequest(request: SidebarRequest) {
        _sidebarRequests.tryEmit(request)
    }

    /**
     * isEmpty and listState come from the same list, so they always agree: an empty list gives
     * true and Empty, and three items give false and Content. error and isLoading keep their
     * current values.
     */
    fun updateSessions(sessions: List<HealthReportsBean.DataBean>, currentSessionId: String) {
        _sidebarState.value = _sidebarState.value.copy(
            sessions = sessions,
            currentSessionId = currentSessionId,
            isEmpty = sessions.isEmpty(),
            listState = if (sessions.isEmpty()) ListState.Empty else ListState.Content
        )
    }

    fun updateCurrentSession(currentSessionId: String) {
        _sidebarState.value = _sidebarState.value.copy(currentSessionId = currentSessionId)
    }

    /**
     * Resets every field to its default, including error, toastResId and voiceBroadcastEnabled,
     * and not only the list.
     */
    fun clearSessions() {
        _sidebarState.value = SidebarState()
    }

    /**
     * A StateFlow hands its current value to each new collector, so an error that is not cleared
     * here would be shown again.
     */
    fun onErrorShown() {
        _sidebarState.value = _sidebarState.value.copy(error = null)
    }

    /**
     * Deletes the sessions whose ids are in requestBody's "report_ids" and waits for the reply.
     * On success they are dropped from the state as well; a reply without success fails with the
     * server's message.
     */
    suspend fun deleteSessionsSync(requestBody: JSONObject): Result<String> {
        // Set before the request, so a collector can show progress while the coroutine is
        // suspended.
        _sidebarState.value = _sidebarState.value.copy(isLoading = true)
        // Turns the callback API into a suspend call. The coroutine resumes with whichever
        // callback fires, either the response or the exception.
        val result = suspendCancellableCoroutine<Result<String>> { cont ->
            OkhttpUtils().deleteJson(Url.batch_delete, requestBody.toString(), { response ->
                val bean = GsonUtils.fromJson(response, BaseResponseBean::class.java)
                cont.resume(
                    if (bean?.success == true) Result.success(response)
                    else Result.failure(Exception(bean?.message))
                )
            }, { e ->
                cont.resume(Result.failure(e))
            })
        }
        // If report_ids is missing, the set is empty and nothing is removed, even when the call
        // succeeds.
        val ids = requestBody.optJSONArray("report_ids") ?: JSONArray()
        // For example, report_ids [3, 7] against sessions with ids 1, 3 and 5 leaves the sessions
        // with ids 1 and 5.
        val deleted = (0 until ids.length()).map { ids.optInt(it) }.toSet()
        // The state is read again after resuming, so changes made while the request was pending,
        // such as a call to updateSessions, are kept.
        val state = _sidebarState.value
        // On failure the list stays unchanged, but isLoading is still cleared and listState is
        // recomputed.
        val sessions = if (result.isSuccess) state.sessions.filterNot { it.id in deleted } else state.sessions
        _sidebarState.value = state.copy(
            sessions = sessions,
            isEmpty = sessions.isEmpty(),
            listState = if (sessions.isEmpty()) ListState.Empty else ListState.Content,
            isLoading = false
        )
        // The Result is handed back unchanged, so the caller decides how to show a failure
        // message.
        return result
    }
}
