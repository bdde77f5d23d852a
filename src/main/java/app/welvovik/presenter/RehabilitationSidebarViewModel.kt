package app.welvovik.presenter

import androidx.lifecycle.ViewModel
import app.welvovik.bean.HealthReportsBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONArray

class RehabilitationSidebarViewModel : ViewModel() {

    sealed class SidebarAction {
        object StartNewConversation : SidebarAction()
        object OpenIntelligentConsultation : SidebarAction()
        object DrawerOpened : SidebarAction()
        data class DeleteSession(val sessionManagerId: String) : SidebarAction()
        data class BatchDeleteSessions(val recordIds: JSONArray) : SidebarAction()
        data class ToggleVoiceBroadcast(val enabled: Boolean) : SidebarAction()
        data class SelectSession(val data: HealthReportsBean.DataBean) : SidebarAction()
    }

    sealed class SidebarRequest {
        object OpenDrawer : SidebarRequest()
        object CloseDrawer : SidebarRequest()
    }

    data class SidebarState(
        val sessions: List<HealthReportsBean.DataBean> = emptyList(),
        val currentSessionId: String = "",
        val isEmpty: Boolean = true
    )

    data class SidebarMeta(
        val agentId: Int = 1,
        val toPath: String = ""
    )

    /**
     * No replay and one buffer slot: an action sent with no active collector is lost, and one sent
     * while the slot is full is dropped.
     */
    private val _sidebarActions = MutableSharedFlow<SidebarAction>(extraBufferCapacity = 1)
    val sidebarActions: SharedFlow<SidebarAction> = _sidebarActions.asSharedFlow()

    private val _sidebarRequests = MutableSharedFlow<SidebarRequest>(extraBufferCapacity = 1)
    val sidebarRequests: SharedFlow<SidebarRequest> = _sidebarRequests.asSharedFlow()

    private val _sidebarState = MutableStateFlow(SidebarState())
    val sidebarState: StateFlow<SidebarState> = _sidebarState.asStateFlow()

    private val _sidebarMeta = MutableStateFlow(SidebarMeta())
    val sidebarMeta: StateFlow<SidebarMeta> = _sidebarMeta.asStateFlow()

    /**
     * tryEmit never suspends; its false result is ignored.
     */
    fun emitAction(action: SidebarAction) {
        _sidebarActions.tryEmit(action)
    }

    fun emitRequest(request: SidebarRequest) {
        _sidebarRequests.tryEmit(request)
    }

    /**
     * isEmpty is derived from the list, so the two cannot disagree.
     */
    fun updateSessions(sessions: List<HealthReportsBean.DataBean>, currentSessionId: String) {
        _sidebarState.value = SidebarState(
            sessions = sessions,
            currentSessionId = currentSessionId,
            isEmpty = sessions.isEmpty()
        )
    }

    /**
     * Keeps sessions and isEmpty; an id equal to the current one does not notify collectors.
     */
    fun updateCurrentSession(currentSessionId: String) {
        _sidebarState.value = _sidebarState.value.copy(currentSessionId = currentSessionId)
    }

    /**
     * Resets to defaults: no sessions, empty id, isEmpty true.
     */
    fun clearSessions() {
        _sidebarState.value = SidebarState()
    }
}
