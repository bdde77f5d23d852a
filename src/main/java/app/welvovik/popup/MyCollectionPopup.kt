/*
 * Shows the user's liked AI-generated images in a two-column grid inside a bottom sheet, loads
 * them page by page, and lets the user unlike entries. onCreate binds the views, requests the
 * first page and wires pull-to-refresh and load-more to getList, which replaces the list on page 1
 * and appends on later pages. Tapping the heart or count unlikes the entry straight away through
 * likeRecord. Tapping the picture opens OtherOutfitsPopup, which can trigger the same unlike. A
 * successful unlike removes the row and notifies the caller through the constructor callback.
 */
package app.welvovik.popup

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.welvovik.R
import app.welvovik.adapter.MyCollectionAdapter
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.MyCollectionBean
import app.welvovik.bean.PlazaBean
import app.welvovik.utils.DensityUtils
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.LoadingView

import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * The callback runs once after each successful unlike and is not called after a failed one.
 */
class MyCollectionPopup(context: Context, val callback: () -> Unit) : BottomPopupView(context) {

    /**
     * These view fields are assigned in onCreate and read with !!, so getList and likeRecord must
     * not run before onCreate.
     */
    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var relEmpty: RelativeLayout? = null
    var loadingView: LoadingView? = null
    private val myCollectionAdapter by lazy { MyCollectionAdapter() }
    override fun getImplLayoutId(): Int {
        return R.layout.popup_my_collection
    }

    /**
     * The page number starts at 1. Refresh resets it to 1 and load-more adds one. The response
     * handlers read it when they run, not when the request was sent.
     */
    var page = 1
    /**
     * This is the page size. A response with fewer items than this marks the end of the data.
     */
    private val limit = 20
    override fun onCreate() {
        super.onCreate()

        val ivDismiss = findViewById<ImageButton>(R.id.iv_dismiss)
        refreshLayout = findViewById(R.id.refreshLayout)

        ivDismiss.setOnClickListener {
            dismiss()
        }

        recyclerView = findViewById(R.id.recyclerView)
        relEmpty = findViewById(R.id.rel_empty)

        val layoutManager = GridLayoutManager(context, 2)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = myCollectionAdapter

        // Sets a 7.5dp gap, converted to pixels, between grid cells.
        val mItemDecoration = GridItemDecoration(DensityUtils.dpToPx(resources, 7.5F))
        recyclerView!!.addItemDecoration(mItemDecoration)

        loadingView = findViewById(R.id.loadingView)

        // The first load runs with page 1 before the refresh listeners are attached.
        getList()

        refreshLayout!!.setOnLoadMoreListener {
            page += 1
            getList()
        }

        refreshLayout!!.setOnRefreshListener {
            page = 1
            getList()
        }

        // Only these three child views fire the listener. iv_picture opens the detail popup, and
        // the other two unlike directly.
        myCollectionAdapter.addChildClickViewIds(R.id.iv_like, R.id.tv_likes, R.id.iv_picture)
        myCollectionAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_picture -> {
                    val itemsBean = myCollectionAdapter.data[position]
                    // Copies the content's display fields into the item type that
                    // OtherOutfitsPopup takes.
                    val bean = PlazaBean.DataBean.ItemsBean().apply {
                        likes_count = itemsBean.content.likes_count
                        style = itemsBean.content.style
                        status = itemsBean.content.status
                        is_liked = itemsBean.content.is_liked
                        user_text = itemsBean.content.user_text
                        user_uuid = itemsBean.content.user_uuid
                        is_share = itemsBean.content.is_share
                        created_at = itemsBean.content.created_at
                        result_list = itemsBean.content.result_list
                    }
                    val xPopup = XPopup.Builder(context)
                        .navigationBarColor(context.getColor(R.color.black)) //底部导航色
                        .isDestroyOnDismiss(true)
                        .hasShadowBg(true)
                        .asCustom(
                            OtherOutfitsPopup(context, bean, { collect, shared ->
                                if (!shared) {
                                    // When the detail popup reports shared as false, this unlikes
                                    // the entry at the position captured at tap time.
                                    val bean = myCollectionAdapter.data[position]
                                    val itemsBean = bean.content
                                    val id = itemsBean.id
                                    LogUtils.e("id:$id")
                                    likeRecord(0, id, position)
                                }
                            }) {
                                // Writes the new share flag back onto the original content object,
                                // then redraws every row.
                                itemsBean.content.is_share = it
                                myCollectionAdapter.notifyDataSetChanged()
                            }
                        )
                    // Because of isDestroyOnDismiss(true), the detail popup is built anew on each
                    // tap.
                    xPopup.show()
                }
                else -> {
                    val bean = myCollectionAdapter.data[position]
                    val itemsBean = bean.content
                    val id = itemsBean.id
                    LogUtils.e("id:$id")
                    likeRecord(0, id, position) //取消点赞
                }
            }
        }
    }


    /**
     * Posts page, page_size, likes_type and module_types, then updates the list, the empty view
     * and the refresh footer from the reply.
     */
    private fun getList() {
        loadingView!!.visibility = View.VISIBLE
        val jsonArray = JSONArray()
        jsonArray.put(12)
        val jsonObject = JSONObject()
        jsonObject.put("page", page)
        jsonObject.put("page_size", limit)
        jsonObject.put("likes_type", "AI_GEN_IMG")
        jsonObject.put("module_types", jsonArray)
        LogUtils.e("我的收藏:$jsonObject")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.my_likes,
                jsonObject.toString(),
                {
                    LogUtils.e("我的收藏:$it")
                    loadingView!!.clearAnimation()
                    loadingView!!.visibility = View.GONE
                    // If parsing yields null, or the reply has no items, control goes to the else
                    // branch below.
                    val bean = GsonUtils.fromJson(it, MyCollectionBean::class.java)
                    if (bean?.data?.items != null) {
                        // For example, page 1 with 0 items shows the empty view. Since 0 < 20, the
                        // footer is also set to no more data.
                        if (page == 1) {
                            refreshLayout!!.finishRefresh()
                            if (bean.data.items.isNotEmpty()) {
                                myCollectionAdapter.setList(bean.data.items)
                                relEmpty!!.visibility = View.INVISIBLE
                                recyclerView!!.visibility = View.VISIBLE
                            } else {
                                relEmpty!!.visibility = View.VISIBLE
                                recyclerView!!.visibility = View.INVISIBLE
                            }
                        } else {
                            if (bean.data.items.isNotEmpty()) {
                                myCollectionAdapter.addData(bean.data.items)
                            }
                        }

                        // For example, a full page of 20 items keeps load-more enabled, while 13
                        // items ends paging.
                        if (bean.data.items.size < limit) {
                            refreshLayout!!.finishLoadMoreWithNoMoreData()
                        } else {
                            refreshLayout!!.finishLoadMore()
                        }
                    } else {
                        // Without items, page 1 only stops the refresh spinner, and any later page
                        // ends paging.
                        if (page == 1) {
                            refreshLayout!!.finishRefresh()
                        } else {
                            refreshLayout!!.finishLoadMoreWithNoMoreData()
                        }
                    }
                },
                {
                    LogUtils.e("请求失败: $it")
                    loadingView!!.clearAnimation()
                    loadingView!!.visibility = View.GONE
                    // A failed later page disables load-more. page stays incremented until a
                    // refresh resets it.
                    if (page == 1) {
                        refreshLayout!!.finishRefresh()
                    } else {
                        refreshLayout!!.finishLoadMoreWithNoMoreData()
                    }
                }
            )
        }
    }

    /**
     * Both callers pass isLike 0. position indexes the adapter's current data and is used to
     * remove the row on success.
     */
    private fun likeRecord(isLike: Int, likesId: Int, position: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("is_like", isLike)
        jsonObject.put("likes_id", likesId)
        jsonObject.put("likes_type", "AI_GEN_IMG")
        // This matches the single value that getList sends in module_types.
        jsonObject.put("module_type", 12)
        LogUtils.e("传参:$jsonObject")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.likes,
                jsonObject.toString(),
                {
                    LogUtils.e("点赞返回：$it")
                    val baseResponse = GsonUtils.fromJson(it, BaseResponseBean::class.java)!!
                    if (baseResponse.success) {
                        // Removes the row at the position captured when the tap happened.
                        myCollectionAdapter.removeAt(position)
                        // When the last row is removed, the grid is swapped for the empty view.
                        if (myCollectionAdapter.data.isEmpty()) {
                            relEmpty!!.visibility = View.VISIBLE
                            recyclerView!!.visibility = View.INVISIBLE
                        }
                        callback.invoke()
                    } else {
                        Toaster.show(baseResponse.message)
                    }
                },
                {
                    // On a network failure only a toast is shown, and the list stays unchanged.
                    Toaster.show(context.getString(R.string.network_abnormality_reminder))
                }
            )
        }
    }
}
