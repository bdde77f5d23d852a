// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served here): the calls the app makes
// on its refresh layouts and that the listeners receive. See SmartRefreshLayout.
package com.scwang.smartrefresh.layout.api

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

interface RefreshLayout {
    fun setOnRefreshListener(listener: OnRefreshListener): RefreshLayout
    fun setOnLoadMoreListener(listener: OnLoadMoreListener): RefreshLayout
    fun setEnableAutoLoadMore(enabled: Boolean): RefreshLayout
    fun autoRefresh(): Boolean
    fun autoRefreshAnimationOnly(): Boolean
    fun setHeaderTriggerRate(rate: Float): RefreshLayout
    fun finishRefresh(): RefreshLayout
    fun finishRefresh(delayed: Int): RefreshLayout
    fun finishRefresh(success: Boolean): RefreshLayout
    fun finishLoadMore(): RefreshLayout
    fun finishLoadMore(success: Boolean): RefreshLayout
    fun finishLoadMoreWithNoMoreData(): RefreshLayout
    fun resetNoMoreData(): RefreshLayout
}
