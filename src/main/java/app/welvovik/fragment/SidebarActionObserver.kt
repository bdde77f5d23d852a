/*
 * Suspends while collecting the fragment's sidebar action flow, giving every action to one
 * SidebarActionCollector.
 */
package app.welvovik.fragment

/**
 * 侧边栏操作观察器
 */
class SidebarActionObserver(
    private val fragment: RehabilitationScheduleFragment
) {
    suspend fun observe() {
        fragment.sidebarViewModel.sidebarActions.collect(
            SidebarActionCollector(fragment)
        )
    }
}
