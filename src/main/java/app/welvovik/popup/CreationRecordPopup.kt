/*
 * Shows a bottom sheet with a paged list of records fetched from Url.get_list. A pull-to-refresh
 * reloads page 1 and load-more asks for the next page. Each request has a limit of 20 and a
 * module_type array holding 12. A delete button passes the row's id to callback and removes the
 * row locally. Tapping a status-3 row opens OtherOutfitsPopup, which writes like and share changes
 * back into that row. After each successful load, a handler timer reloads page 1 every 10 seconds
 * while any row has status 1 or 2. The timer stops otherwise, on the dismiss button, or in
 * onDismiss.
 */
package app.welvovik.popup

import android.app.Activity
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.welvovik.R
import app.welvovik.adapter.CreationRecordAdapter
import app.welvovik.bean.PlazaBean
import app.welvovik.base.Url
import app.welvovik.utils.DensityUtils
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.LoadingView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

/**
 * callback receives only the id of a deleted row. The popup removes the row itself and sends no
 * request for it.
 */
class CreationRecordPopup(val context: Activity, val callback: (id:Int) -> Unit) : BottomPopupView(context) {
    var loadingView:LoadingView?=null
    var recyclerView: RecyclerView?=null
    var refreshLayout: SmartRefreshLayout?=null
    var relEmpty: RelativeLayout?=null
    private val creationRecordAdapter by lazy {
        CreationRecordAdapter(context)
    }
    private var refreshRunnable: Runnable? = null

    /**
     * The page number is 1-based and is shared by load-more, pull-to-refresh and the auto-refresh
     * timer. getList reads it both when it builds the request and when the reply arrives.
     */
    private var page = 1
    private var limit = 20

    /**
     * The interval is in milliseconds and is used as the postDelayed delay.
     */
    private val REFRESH_INTERVAL = 10000L // 10秒

    override fun getImplLayoutId(): Int = R.layout.popup_creation_record

    override fun onCreate() {
        val ivDismiss = findViewById<ImageButton>(R.id.iv_dismiss)
        refreshLayout = findViewById(R.id.refreshLayout)
        ivDismiss.setOnClickListener {
            stopAutoRefresh()
            dismiss()
        }
        recyclerView = findViewById(R.id.recyclerView)
        relEmpty = findViewById(R.id.rel_empty)
        recyclerView!!.layoutManager = LinearLayoutManager(context)
        recyclerView!!.adapter=creationRecordAdapter

        val spacingInPixels = DensityUtils.dpToPx(resources, 7.5f) // 将 7.5dp 转换为像素
        recyclerView!!.addItemDecoration(GridItemDecoration(spacingInPixels))

        loadingView=findViewById(R.id.loadingView)
        // The first load is started before the refresh listeners are attached. Its page-1 reply
        // still ends through finishRefresh.
        getList()
        refreshLayout!!.setOnLoadMoreListener {
            // page is raised before the request, so getList asks for the next page. For example,
            // it asks for page 2 after a first page of 20.
            page++
            getList()
        }
        refreshLayout!!.setOnRefreshListener {
            page = 1
            getList()
        }
        creationRecordAdapter.addChildClickViewIds(R.id.btn_delete)
        creationRecordAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id){
                R.id.btn_delete -> {
                    // The id is read before remove(position), while position still points at the
                    // tapped row.
                    val id = creationRecordAdapter.data[position].id
                    callback(id)
                    creationRecordAdapter.remove(position)
                    // Deleting the last row shows the empty view. Any refresh that returns items
                    // swaps it back.
                    if (creationRecordAdapter.data.isEmpty()){
                        relEmpty!!.visibility = View.VISIBLE
                        recyclerView!!.visibility = View.INVISIBLE
                    }
                }
            }
        }
        creationRecordAdapter.setOnItemClickListener { adapter, view, position ->
            when(creationRecordAdapter.data[position].status){
                3 ->{
                    val bean = creationRecordAdapter.data[position]
                    XPopup.Builder(context)
                        .navigationBarColor(context.getColor(R.color.black))
                        .isDestroyOnDismiss(true)
                        .hasShadowBg(true) // 是否有半透明黑色背景
                        .asCustom(OtherOutfitsPopup(context, bean, { likes_count: Int, is_liked: Boolean ->
                            creationRecordAdapter.data[position].likes_count =likes_count
                            creationRecordAdapter.data[position].is_liked =is_liked
                            creationRecordAdapter.notifyDataSetChanged()
                        }){ is_share: Int ->
                            creationRecordAdapter.data[position].is_share=is_share
                            creationRecordAdapter.notifyDataSetChanged()
                        }).show()
                }

            }
        }
    }

    /**
     * getList builds a body such as {"page":1,"limit":20,"module_type":[12]} and posts it. The
     * reply is parsed into a PlazaBean. Page 1 replaces the list and other pages append to it.
     * Every path ends the refresh or load-more spinner that matches page.
     */
    private fun getList(){
        loadingView!!.visibility = View.VISIBLE
        val jsonObject = JSONObject()
        jsonObject.put("page",page)
        jsonObject.put("limit",limit)

        val jsonArray = JSONArray()
        jsonArray.put(12)


        jsonObject.put("module_type",jsonArray)
        LogUtils.e("传参:$jsonObject")
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.get_list, jsonObject.toString(), {
              loadingView!!.clearAnimation()
                loadingView!!.visibility =View.GONE
                val questionBean = GsonUtils.fromJson(it, PlazaBean::class.java)
                if (questionBean!=null && questionBean.isSuccess){
                    val data = questionBean.data
                    val items = data?.items
                    if (data != null && items != null) {
                        // An empty page 1 only toggles visibility. setList is not called, so the
                        // adapter keeps its earlier rows.
                        if (page == 1){
                            refreshLayout!!.finishRefresh()
                            if (items.isNotEmpty()){
                                creationRecordAdapter.setList(items)
                                relEmpty!!.visibility = View.INVISIBLE
                                recyclerView!!.visibility = View.VISIBLE
                            }else{
                                relEmpty!!.visibility = View.VISIBLE
                                recyclerView!!.visibility = View.INVISIBLE
                            }
                        }else{
                            if (items.isNotEmpty()){
                                creationRecordAdapter.addData(items)
                            }
                        }
                        // A page shorter than limit ends paging. For example, 13 items disables
                        // load-more. Exactly 20 items leaves load-more enabled.
                        if (items.size<limit){
                            refreshLayout!!.finishLoadMoreWithNoMoreData()
                        }else{
                            refreshLayout!!.finishLoadMore()
                        }
                        // The timer decision looks at every row now in the adapter, not just the
                        // rows that just arrived.
                        checkAndStartAutoRefresh()
                    }else{
                        // A success reply with no data or no items ends the spinner without
                        // changing the list.
                        if (page == 1){
                            refreshLayout!!.finishRefresh()
                        }else{
                            refreshLayout!!.finishLoadMoreWithNoMoreData()
                        }
                    }
                }else{
                    // A non-success or unreadable reply ends the spinner as a failed request does.
                    if (page == 1){
                        refreshLayout!!.finishRefresh()
                    }else{
                        refreshLayout!!.finishLoadMoreWithNoMoreData()
                    }
                }
            },{
                LogUtils.e("请求失败: $it")
                loadingView!!.clearAnimation()
                loadingView!!.visibility =View.GONE
                // A failed load-more marks the list as having no more data, so load-more stays off
                // until a page-1 reload.
                if (page == 1){
                    refreshLayout!!.finishRefresh()
                }else{
                    refreshLayout!!.finishLoadMoreWithNoMoreData()
                }
            })
        }
    }


    /**
     * Cancelling first keeps at most one runnable pending on handler.
     */
    private fun startAutoRefresh() {
        stopAutoRefresh()
        refreshRunnable = Runnable {
            page = 1
            getList()
            // This re-arms the timer right away, without waiting for the response. A successful
            // load re-arms it again, and the stop-first rule above keeps that from doubling. Each
            // tick reloads from page 1, which replaces the list as a pull-to-refresh does.
            checkAndStartAutoRefresh()
        }
        // The runnable runs once after REFRESH_INTERVAL. It repeats only because it re-arms
        // itself.
        handler.postDelayed(refreshRunnable!!, REFRESH_INTERVAL)
    }

    private fun checkAndStartAutoRefresh() {
        // 检查是否有状态为1或2的数据
        val hasPendingItems = creationRecordAdapter.data.any { it.status == 1 || it.status == 2 }
        if (hasPendingItems) {
            startAutoRefresh()
        } else {
            stopAutoRefresh()
        }
    }

    private fun stopAutoRefresh() {
        // This does nothing when no runnable is pending. Clearing the field lets a later start
        // schedule afresh.
        refreshRunnable?.let {
            handler.removeCallbacks(it)
            refreshRunnable = null
        }
    }

    /**
     * Dismissing by any route cancels the pending reload, so no timer tick fires after the popup
     * closes.
     */
    override fun onDismiss() {
        super.onDismiss()
        stopAutoRefresh()
    }
}
