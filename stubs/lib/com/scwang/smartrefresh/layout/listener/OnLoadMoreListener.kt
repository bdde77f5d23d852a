// Stand-in for SmartRefreshLayout 1.x's OnLoadMoreListener (not served here): called when the
// content is scrolled to its end, or pulled up there.
package com.scwang.smartrefresh.layout.listener

import com.scwang.smartrefresh.layout.api.RefreshLayout

fun interface OnLoadMoreListener {
    fun onLoadMore(refreshLayout: RefreshLayout)
}
