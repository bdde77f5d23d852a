/*
 * Acts as a FlowCollector for sidebar states. emit hands each state to applyState, which gives the
 * adapter the current session id and the session list. applyState then shows either the session
 * list or the empty view, and hides the edit button whenever the state is empty.
 */
package app.welvovik

import android.view.View
import app.welvovik.adapter.AgentSidebarSessionAdapter
import app.welvovik.databinding.LayoutRehabilitationSidebarBinding
import app.welvovik.presenter.RehabilitationSidebarViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each sidebar state to the session adapter and toggles the list, empty view and edit button.
 */
internal class SidebarStateCollector(
    private val adapter: AgentSidebarSessionAdapter,
    private val binding: LayoutRehabilitationSidebarBinding,
) : FlowCollector<RehabilitationSidebarViewModel.SidebarState> {
    override suspend fun emit(value: RehabilitationSidebarViewModel.SidebarState) {
        applyState(value)
    }

    private suspend fun applyState(state: RehabilitationSidebarViewModel.SidebarState) {
        adapter.setCurrentId(state.currentSessionId)
        adapter.setList(state.sessions)
        binding.sidebarSessionRecyclerView.visibility =
            if (state.isEmpty) View.GONE else View.VISIBLE
        binding.layoutEmpty.visibility = if (state.isEmpty) View.VISIBLE else View.GONE
        binding.tvEdit.visibility = if (state.isEmpty) View.GONE else View.VISIBLE
    }
}
