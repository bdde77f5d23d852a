// Stand-in for SmartRefreshLayout 1.x's OnRefreshListener (not served here): called when the user
// pulls the content down far enough, or on autoRefresh().
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.api.RefreshLayout

fun interface OnRefreshListener {
    fun onRefresh(refreshLayout: RefreshLayout)
}
