/*
 * Shows the user's liked AI_GEN_IMG items in a bottom sheet as a two-column staggered grid,
 * fetched page by page from Url.my_likes. onCreate binds the views, wires the adapter and refresh
 * listeners, then calls getList. Pull-to-refresh resets page to 1 and load-more increments it
 * before each getList call. getList replaces the adapter data on page 1 and appends on later
 * pages, toggling the empty view and the refresh-layout state. Tapping a like button sends an
 * unlike through likeRecord, which removes the item on success and invokes callback; tapping a
 * picture opens a detail route with the item's fields.
 */
package app.welvovik.popup

import android.content.Context
import android.widget.ImageButton
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.welvovik.R
import app.welvovik.adapter.EmojiCollectionAdapter
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.EmojiCollectionBean
import app.welvovik.utils.DensityUtils
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.LoadingView

import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.core.BottomPopupView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.util.LinkedHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * callback runs only after an unlike request succeeds and its item has been handled.
 */
class EmojiCollectionPopup(context: Context, val callback: (() -> Unit)) :
    BottomPopupView(context) {
    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var relEmpty: RelativeLayout? = null

    var loadingView: LoadingView? = null

    private val emoticonAdapter: EmojiCollectionAdapter by lazy {
        EmojiCollectionAdapter()
    }
    /**
     * 1-based page number sent with each request; it must be changed before getList is called,
     * since getList reads it to choose between replacing and appending.
     */
    var page = 1
    /**
     * Sent as page_size and also compared with the returned count to decide whether more pages
     * exist.
     */
    var limit = 20

    /**
     * Requests the current page and updates the grid; every branch below ends by finishing the
     * refresh (page 1) or the load-more (later pages), so the refresh layout does not stay
     * spinning.
     */
    private fun getList() {
        loadingView!!.visibility = VISIBLE
        val hashMap: MutableMap<String, Any> = LinkedHashMap()
        hashMap["likes_type"] = "AI_GEN_IMG"
        hashMap["page"] = page
        hashMap["page_size"] = limit

        CoroutineScope(Dispatchers.Main).launch {
            // The call returns a Result, and failure is handled in the else branch, so getOrThrow
            // below only runs on success.
            val result = OkhttpUtils().get(Url.my_likes, hashMap)
            if (result.isSuccess) {
                val string = result.getOrThrow()
                LogUtils.e("我的收藏:$string")
                loadingView!!.clearAnimation()
                loadingView!!.visibility = GONE
                // If the body doesn't parse or has no data or items, this chain is skipped and the
                // fallback after it finishes the layout.
                GsonUtils.fromJson(string, EmojiCollectionBean::class.java)?.data?.let { dataBean ->
                    dataBean.items?.let { list ->
                        if (page == 1) {
                            refreshLayout!!.finishRefresh()
                            if (list.isNotEmpty()) {
                                emoticonAdapter.setList(list)
                                relEmpty!!.visibility = INVISIBLE
                                recyclerView!!.visibility = VISIBLE
                            } else {
                                relEmpty!!.visibility = VISIBLE
                                recyclerView!!.visibility = INVISIBLE
                            }
                        } else {
                            if (list.isNotEmpty()) {
                                emoticonAdapter.addData(list)
                            }
                        }
                        // A short page marks the end: with limit 20, a page of 20 items allows
                        // further load-more, while 7 items switches the footer to no-more-data.
                        if (list.size < limit) {
                            refreshLayout!!.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout!!.finishLoadMore()
                        }
                        // Leaves the coroutine so the fallback below, meant for a missing list, is
                        // not also applied.
                        return@launch
                    }
                }
                if (page == 1) {
                    refreshLayout!!.finishRefresh()
                } else {
                    refreshLayout!!.finishLoadMoreWithNoMoreData()
                }
            } else {
                // On a failed request the loader is hidden, and a later page is treated as the end
                // of the list.
                loadingView!!.clearAnimation()
                loadingView!!.visibility = GONE
                if (page == 1) {
                    refreshLayout!!.finishRefresh()
                } else {
                    refreshLayout!!.finishLoadMoreWithNoMoreData()
                }
            }
        }

    }

    /**
     * Posts a like change for one item; the like-button handler sends is_like 0, and on success
     * the item leaves the list.
     */
    private fun likeRecord(isLike: Int, likesId: Int, position: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("is_like", isLike)
        jsonObject.put("likes_id", likesId)
        jsonObject.put("likes_type", "AI_GEN_IMG")
        LogUtils.e("传参:$jsonObject")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.likes,
                jsonObject.toString(),
                { s ->
                    LogUtils.e("点赞返回：$s")
                    val bean: BaseResponseBean? = GsonUtils.fromJson(s, BaseResponseBean::class.java)
                    if (bean?.success == true) {
                        // The item is found by likes_id when the response arrives rather than by
                        // the clicked position; if it is no longer in the data, nothing is
                        // removed.
                        val index = emoticonAdapter.data.indexOfFirst { it.likes_id == likesId }
                        if (index >= 0) {
                            emoticonAdapter.remove(index)
                        }
                        // Removing the last item shows the same empty view as an empty first page.
                        if (emoticonAdapter.data.isEmpty()) {
                            relEmpty!!.visibility = VISIBLE
                            recyclerView!!.visibility = INVISIBLE
                        }
                        callback()
                    } else {
                        // Shows the server message, falling back to the generic network text when
                        // the body didn't parse or had no message.
                        Toaster.show(bean?.message ?: context.getString(R.string.network_abnormality_reminder))
                    }
                },
                {
                    Toaster.show(context.getString(R.string.network_abnormality_reminder))

                }
            )
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_my_collection
    }

    override fun onCreate() {
        super.onCreate()
        val ivDismiss = findViewById<ImageButton>(R.id.iv_dismiss)
        refreshLayout = findViewById(R.id.refreshLayout)


        ivDismiss.setOnClickListener { dismiss() }
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        relEmpty = findViewById<RelativeLayout>(R.id.rel_empty)

        recyclerView!!.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        recyclerView!!.adapter = emoticonAdapter

        // 创建ItemDecoration并将其添加到RecyclerView
        val spacing = DensityUtils.dpToPx(resources, 7.5f) // 间距值，可根据需要调整
        recyclerView!!.addItemDecoration(GridItemDecoration(spacing))
        loadingView = findViewById(R.id.loadingView)

        // Called only after loadingView and the other views are assigned, because getList
        // dereferences them with !!.
        getList()

        // Load-more advances page before fetching, so the result is appended.
        refreshLayout!!.setOnLoadMoreListener { page++
            getList() }
        // Refresh resets to the first page, so the result replaces the adapter data.
        refreshLayout!!.setOnRefreshListener { page = 1
            getList() }

        emoticonAdapter.addChildClickViewIds(R.id.layout_like, R.id.iv_picture)
        emoticonAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_picture -> {
                    val resultList = emoticonAdapter.data[position].content.result_list
                    val created_at = emoticonAdapter.data[position].content.created_at
                    val is_liked = emoticonAdapter.data[position].content.isIs_liked
                    val likes_count = emoticonAdapter.data[position].content.likes_count
                    val nickname = emoticonAdapter.data[position].content.user_info.nickname
                    val avatar = emoticonAdapter.data[position].content.user_info.avatar
                    val id = emoticonAdapter.data[position].id
                    val uuid = emoticonAdapter.data[position].content.user_uuid
                    val isShare = emoticonAdapter.data[position].content.is_share

                    ARouter.getInstance().build("/home/emoji_generation/activity")
                        .withStringArrayList("image_list", resultList)
                        .withString("user_name", nickname)
                        .withString("avatar", avatar)
                        .withString("time", created_at)
                        .withBoolean("is_like", is_liked)
                        .withString("uuid", uuid)
                        .withInt("likes_count", likes_count)
                        .withInt("is_share", isShare)
                        .withInt("id", id)
                        .navigation()
                }
                R.id.layout_like -> {
                    val id = emoticonAdapter.data[position].likes_id
                    LogUtils.e("id:$id")
                    likeRecord(0, id, position)
                }
            }
        }
    }


}
