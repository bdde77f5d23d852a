/*
 * Turns each sidebar action into work on the owning fragment: reloading the session list,
 * switching sessions, deleting, toggling voice playback, resetting the chat or leaving for the
 * consultation screen. It reads and writes the fragment's state directly, including
 * agentSessionId, ttsIsPaused and its binding, and calls presenter methods through the nullable
 * mPresenter, so those requests are skipped while it is null.
 */
package app.welvovik.fragment

import app.welvovik.presenter.RehabilitationSidebarViewModel
import app.welvovik.utils.LogUtils
import app.welvovik.utils.SharedPreferencesUtils
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.flow.FlowCollector

/**
 * 侧边栏操作收集器
 */
class SidebarActionCollector(
    private val fragment: RehabilitationScheduleFragment
) : FlowCollector<RehabilitationSidebarViewModel.SidebarAction> {
    
    override suspend fun emit(action: RehabilitationSidebarViewModel.SidebarAction) {
        when (action) {
            is RehabilitationSidebarViewModel.SidebarAction.DrawerOpened,
            is RehabilitationSidebarViewModel.SidebarAction.ClearSelectionAfterBatchDelete -> {
                // 侧边栏打开或批量删除之后，加载会话列表
                fragment.mPresenter?.sidebarSession(fragment.limit, fragment.page)
            }
            is RehabilitationSidebarViewModel.SidebarAction.SelectSession -> {
                LogUtils.e("获取历史记录:" + action.data.session_id)
                // Re-selecting the session already shown returns early, so nothing is interrupted
                // or reloaded.
                if (action.data.session_id == fragment.agentSessionId) {
                    return
                }
                
                // The new ID is stored before interrupting and updating the sidebar, so
                // updateCurrentSession and contentStats below both receive the newly selected
                // session.
                fragment.agentSessionId = action.data.session_id
                
                // 切换会话前，先中断正在进行的流式输出
                fragment.interruptStreaming()
                
                // 更新侧边栏中的当前会话ID
                fragment.sidebarViewModel.updateCurrentSession(fragment.agentSessionId)
                
                LogUtils.e("开始历史记录===========")
                fragment.mPresenter?.record(action.data.session_id)
                fragment.mPresenter?.contentStats(fragment.agentSessionId)
                
                fragment.binding.layoutBottomView.ivAvatar.setImageURI(action.data.pet_info.avatar)
                fragment.binding.layoutBottomView.tvPetName.text = action.data.pet_info.name
            }
            is RehabilitationSidebarViewModel.SidebarAction.DeleteSession -> {
                fragment.mPresenter?.sidebarManager(action.sessionManagerId)
            }
            is RehabilitationSidebarViewModel.SidebarAction.BatchDeleteSessions -> {
                fragment.mPresenter?.batchDeleteSessions(action.recordIds)
            }
            is RehabilitationSidebarViewModel.SidebarAction.ToggleVoiceBroadcast -> {
                // The switch is saved first; then playback is paused, or, when enabled, the pause
                // flag is cleared before asking for the next queued segment.
                SharedPreferencesUtils.putVoiceBroadcastSwitch(action.enabled)
                if (!action.enabled) {
                    fragment.onTtsPauseRequested()
                } else {
                    // 开启时，如有待播，继续播放下一段
                    fragment.ttsIsPaused = false
                    fragment.playNextTtsSegmentIfNeeded()
                }
            }
            is RehabilitationSidebarViewModel.SidebarAction.StartNewConversation -> {
                // 开启新的对话
                fragment.initAllData(true)
            }
            is RehabilitationSidebarViewModel.SidebarAction.OpenIntelligentConsultation -> {
                // Opens the consultation screen with the current pet type and fixed cost and
                // module type values, then finishes the host activity so this screen closes.
                ARouter.getInstance().build("/home/intelligent_consultation/activity")
                    .withInt("option_type", SharedPreferencesUtils.getCurrentPetType())
                    .withInt("costType", 1)
                    .withInt("module_type", 1)
                    .navigation()
                fragment.requireActivity().finish()
            }
        }
    }
}
