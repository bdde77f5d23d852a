package app.welvovik.fragment

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

// Collects sidebar actions for as long as the scope lives; the flow never completes.
fun observeSidebarActions(fragment: RehabilitationScheduleFragment) {
    // Tied to the fragment's lifecycleScope, so collection stops when that scope is cancelled.
    fragment.lifecycleScope.launch {
        fragment.sidebarViewModel.sidebarActions.collect(SidebarActionCollector(fragment))
    }
}
