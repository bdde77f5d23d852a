/*
 * Starts two coroutines in the caller's scope that keep MainActivity's sidebar in step with its
 * view model. One collects sidebarState into a SidebarStateCollector, which redraws the session
 * list. The other turns each request into opening or closing the drawer at its start edge.
 * Cancelling the scope stops both, and each call to launch adds another pair of collectors.
 */
package app.welvovik

import androidx.core.view.GravityCompat
import app.welvovik.adapter.AgentSidebarSessionAdapter
import app.welvovik.databinding.LayoutRehabilitationSidebarBinding
import app.welvovik.presenter.RehabilitationSidebarViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Collects the sidebar state and the drawer open/close requests of MainActivity's sidebar view model.
 */
internal class SidebarFlowLauncher(
    private val activity: MainActivity,
    private val adapter: AgentSidebarSessionAdapter,
    private val binding: LayoutRehabilitationSidebarBinding,
) {
    fun launch(scope: CoroutineScope) {
        scope.launch {
            activity.sidebarViewModel.sidebarState.collect(
                SidebarStateCollector(
                    adapter = adapter,
                    binding = binding,
                ),
            )
        }
        scope.launch {
            // collectLatest cancels handling of an older request when a newer one arrives, so the
            // drawer follows the latest request.
            activity.sidebarViewModel.sidebarRequests.collectLatest { request ->
                when (request) {
                    RehabilitationSidebarViewModel.SidebarRequest.OpenDrawer ->
                        activity.binding.drawerLayout.openDrawer(GravityCompat.START)
                    RehabilitationSidebarViewModel.SidebarRequest.CloseDrawer ->
                        activity.binding.drawerLayout.closeDrawer(GravityCompat.START)
                }
            }
        }
    }
}
