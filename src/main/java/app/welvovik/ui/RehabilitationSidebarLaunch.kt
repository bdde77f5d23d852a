/*
 * Starts two independent coroutines in the given scope: one feeds the sidebar view model's state
 * into SidebarStateCollector, the other feeds its actions into SidebarActionCollector. Neither
 * waits on the other, and both end when the scope is cancelled.
 */
package app.welvovik.ui

import app.welvovik.databinding.LayoutRehabilitationSidebarBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun launchRehabilitationSidebarCollectors(
    activity: AssessmentActivity,
    scope: CoroutineScope,
    binding: LayoutRehabilitationSidebarBinding,
) {
    scope.launch {
        activity.sidebarViewModel.sidebarState.collect(
            SidebarStateCollector(
                activity = activity,
                sidebarBinding = binding,
            ),
        )
    }
    scope.launch {
        activity.sidebarViewModel.sidebarActions.collect(
            SidebarActionCollector(
                activity = activity,
            ),
        )
    }
}
