/*
 * Mirrors each sidebar state into the drawer: the adapter gets the current session id and the
 * session list, and isEmpty decides which views are shown.
 */
package app.welvovik.ui

import androidx.core.view.isVisible

import app.welvovik.databinding.LayoutRehabilitationSidebarBinding
import app.welvovik.presenter.RehabilitationSidebarViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class SidebarStateCollector(
    private val activity: AssessmentActivity,
    private val sidebarBinding: LayoutRehabilitationSidebarBinding,
) : FlowCollector<RehabilitationSidebarViewModel.SidebarState> {

    override suspend fun emit(value: RehabilitationSidebarViewModel.SidebarState) {
        activity.sidebarAdapter.setCurrentId(value.currentSessionId)
        activity.sidebarAdapter.setList(value.sessions)
        // The empty layout shows exactly when the list and edit button are hidden, so the two
        // states never appear together.
        sidebarBinding.sidebarSessionRecyclerView.isVisible = !value.isEmpty
        sidebarBinding.layoutEmpty.isVisible = value.isEmpty
        sidebarBinding.tvEdit.isVisible = !value.isEmpty
    }

}
