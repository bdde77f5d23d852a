package app.welvovik.ui

import app.welvovik.databinding.LayoutRehabilitationSidebarBinding

import kotlinx.coroutines.h0_2
import kotlinx.coroutines.launch

internal fun launchRehabilitationSidebarCollectors(
    activity: AssessmentActivity,
    scope: h0_2,
    binding: LayoutRehabilitationSidebarBinding,
) {
    // Each collection suspends while its flow runs, so sharing one coroutine would hold back the
    // second collection.
    scope.launch {
        activity.sidebarViewModel.sidebarState.a(
            SidebarStateCollector(
                activity = activity,
                sidebarBinding = binding,
            ),
        )
    }
    scope.launch {
        activity.sidebarViewModel.sidebarActions.a(
            SidebarActionCollector(
                activity = activity,
            ),
        )
    }
}
