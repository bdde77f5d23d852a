/*
 * Applies sidebar actions to the assessment activity. Selecting a session stores its id, marks it
 * current in the view model, copies record id, pet profile, avatar and name from the matching
 * adapter item, and requests that session's history. Starting a new conversation clears the
 * session id, record id and message views, then publishes a blank event.
 */
package app.welvovik.ui

import app.welvovik.bean.AiInteractionEvent
import app.welvovik.presenter.RehabilitationSidebarViewModel
import app.welvovik.utils.EventBus
import app.welvovik.utils.LogUtils

import kotlinx.coroutines.flow.FlowCollector

internal class SidebarActionCollector(
    private val activity: AssessmentActivity,
) : FlowCollector<RehabilitationSidebarViewModel.SidebarAction> {

    override suspend fun emit(value: RehabilitationSidebarViewModel.SidebarAction) {
        when (value) {
            is RehabilitationSidebarViewModel.SidebarAction.SelectSession -> {
                // An empty session_id is ignored, leaving the current session and views untouched.
                if (value.data.session_id.isEmpty()) {
                    return
                }
                activity.sessionId = value.data.session_id
                LogUtils.e("sessionId:" + activity.sessionId)
                activity.sidebarViewModel.updateCurrentSession(value.data.session_id)
                val selectedRecord =
                    activity.sidebarAdapter.data.firstOrNull { it.session_id == value.data.session_id }
                // If the adapter holds no matching record, the previous record id, pet profile and
                // header stay as they were, yet history is still requested for the new session.
                if (selectedRecord != null) {
                    activity.medicalRecordId = selectedRecord.id
                    activity.petProfileId = selectedRecord.pet_profile_id
                    LogUtils.e("petProfileInfo:" + selectedRecord.pet_info.avatar)
                    activity.binding.ivAvatar.setImageURI(selectedRecord.pet_info.avatar)
                    activity.binding.tvPetName.text = selectedRecord.pet_info.name
                }
                activity.mPresenter!!.getHistoryData(activity.sessionId)
            }

            is RehabilitationSidebarViewModel.SidebarAction.StartNewConversation -> {
                activity.sessionId = ""
                activity.medicalRecordId = 0
                activity.binding.linearLayout.removeAllViews()
                // The published event has type 0 and empty strings.
                EventBus.publishEvent(
                    AiInteractionEvent(0, "", ""),
                )
            }

            // The drawer's other actions are handled by the activity itself.
            else -> {}
        }
    }

}
