package app.welvovik.fragment

import app.welvovik.presenter.RehabilitationSidebarViewModel
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils

import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.flow.FlowCollector

class SidebarActionCollector(
    private val fragment: RehabilitationScheduleRecyclerFragment
) : FlowCollector<RehabilitationSidebarViewModel.SidebarAction> {

    override suspend fun emit(action: RehabilitationSidebarViewModel.SidebarAction) {
        when (action) {
            RehabilitationSidebarViewModel.SidebarAction.DrawerOpened -> {
                // Opening the drawer reloads the session list using the fragment's current limit
                // and page.
                fragment.mPresenter?.sidebarSession(fragment.limit, fragment.page)
            }

            is RehabilitationSidebarViewModel.SidebarAction.SelectSession -> {
                LogUtils.e("获取历史记录:" + action.data.session_id)
                // Re-selecting the session already shown does nothing, so history and stats are
                // not fetched again.
                if (action.data.session_id != fragment.agentSessionId) {
                    // Stored before the presenter calls, so contentStats below reads the newly
                    // selected id.
                    fragment.agentSessionId = action.data.session_id
                    fragment.sidebarViewModel.updateCurrentSession(fragment.agentSessionId)
                    LogUtils.e("开始历史记录===========")
                    fragment.mPresenter?.record(action.data.session_id)
                    fragment.mPresenter?.contentStats(fragment.agentSessionId)
                    fragment.binding.layoutBottomView.ivAvatar.setImageURI(action.data.pet_info.avatar)
                    fragment.binding.layoutBottomView.tvPetName.text = action.data.pet_info.name
                }
            }

            is RehabilitationSidebarViewModel.SidebarAction.DeleteSession -> {
                fragment.mPresenter?.sidebarManager(action.sessionManagerId)
            }

            is RehabilitationSidebarViewModel.SidebarAction.BatchDeleteSessions -> {
                fragment.mPresenter?.batchDeleteSessions(action.recordIds)
            }

            is RehabilitationSidebarViewModel.SidebarAction.ToggleVoiceBroadcast -> {
                // The switch is persisted whichever way it goes, before playback state changes.
                SharedPreferencesUtils.putVoiceBroadcastSwitch(action.enabled)
                if (!action.enabled) {
                    fragment.onTtsPauseRequested()
                } else {
                    // The paused flag is cleared first so the next-segment check does not see a
                    // stale pause.
                    fragment.ttsIsPaused = false
                    fragment.playNextTtsSegmentIfNeeded()
                }
            }

            RehabilitationSidebarViewModel.SidebarAction.StartNewConversation -> {
                fragment.initData()
            }

            RehabilitationSidebarViewModel.SidebarAction.OpenIntelligentConsultation -> {
                ARouter.getInstance()
                    .build("/home/intelligent_consultation/activity")
                    .withInt("option_type", SharedPreferencesUtils.currentPetType)
                    .withInt("costType", 1)
                    .withInt("module_type", 1)
                    .navigation()
                // Finishing the hosting activity means back from the consultation screen does not
                // return here.
                fragment.requireActivity().finish()
            }
        }
    }
}
