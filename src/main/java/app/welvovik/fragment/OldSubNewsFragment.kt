/*
 * Shows a paged list of sessions in a RecyclerView with pull-to-refresh, load-more,
 * swipe-to-delete and tap-to-open. The refresh and load-more listeners and onResume all call
 * getList, which fetches on the main dispatcher. On page 1 it replaces the adapter's data and
 * toggles the empty view; on later pages it appends. The page field is shared by these paths and
 * is rolled back when a request fails. A delete sends a hide request, and the row is removed only
 * after the server reports success.
 */
package app.welvovik.fragment

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.adapter.OldSubNewsAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.MedicalRecordBean
import app.welvovik.bean.MessageBean
import app.welvovik.databinding.FragmentScheduleBinding
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.widget.GridItemDecoration
import swipe.SwipeHelper
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class OldSubNewsFragment : BaseBindingFragment<FragmentScheduleBinding, BasePresenter>() {
    /**
     * Built lazily on first access, so it must first be touched while the fragment is attached,
     * since requireContext throws otherwise.
     */
    internal val recAdapter:OldSubNewsAdapter by lazy {
        OldSubNewsAdapter(requireContext()) }
    /**
     * Holds the last requested page: load-more raises it before the request, and a failed
     * non-first request lowers it again.
     */
    private var page = 1
    private var limit = 20
    @SuppressLint("AutoDispose")
    override fun initData() {

    }

    override fun initListen() {
        binding.refreshLayout.setOnRefreshListener{
            page = 1
            // Clears the no-more-data state, so load-more works again after an earlier page came
            // back empty.
            binding.refreshLayout.resetNoMoreData()
            getList(page, limit)
        }
        binding.refreshLayout.setOnLoadMoreListener{
            // Pre-increment, so the request asks for the next page. For example, with page 2 it
            // requests 3, and if that fails the field returns to 2.
            getList(++page, limit)
        }
    }

    override fun initView() {
        binding.recyclerView.apply {
            layoutManager= LinearLayoutManager(this@OldSubNewsFragment.context)
            adapter = recAdapter
        }

        binding.recyclerView.addItemDecoration(GridItemDecoration(12))
        val swipe = SwipeHelper.attach(binding.recyclerView)
            .setType(2)

        recAdapter.setWeSwipe(swipe)
        recAdapter.setDeletedItemListener(object : OldSubNewsAdapter.DeletedItemListener{
            override fun deleted(position: Int) {
                // Uses the position given by the swipe, and looks up the session_manager_id before
                // the request; the row is removed only in the success callback.
                delete(recAdapter.data[position].session_manager_id){
                    recAdapter.removeDataByPosition(position)
                    // Removing the last row switches to the empty view, as an empty first page
                    // does in getList.
                    if (recAdapter.data.isEmpty()){
                        binding.recyclerView.visibility =View.INVISIBLE
                        binding.relEmpty.visibility = View.VISIBLE
                    }
                }
            }

        })
        recAdapter.setOnItemClickListener(object :OldSubNewsAdapter.IOnItemClickListener{
            override fun onClick(position: Int) {
                // Both ids are read from the tapped row and passed as route extras to the health
                // management screen.
                val sessionId = recAdapter.data[position].session_id
                val planId = recAdapter.data[position].agent_plan_id
                LogUtils.e("点击:$planId")
                LogUtils.e("点击:$sessionId")
                ARouter.getInstance()
                    .build("/home/health_management/activity")
                    .withInt("agent_plan_id", planId)
                    .withString("session_id",sessionId)
                    .navigation()
            }

        })

    }

    /**
     * 切换的时候刷新
     */
    override fun onResume() {
        super.onResume()
        // With no rows yet, loads page 1 normally and resets the page counter.
        if (recAdapter.data.isNullOrEmpty()) {
            page =1
            getList(1, limit)
            return
        }
        // Otherwise reloads every loaded row in one page-1 request, for example 40 rows gives
        // limit 41. Because page is 1, getList replaces the list instead of appending. The page
        // field keeps its value.
        getList(1, recAdapter.data.size+1)
    }

    /**
     * 删除消息
     */
    private fun delete(sessionManagerId: Int,callback:()->Unit){
        // The dialog is shown before the request and closed in both outcomes below.
        showDialog()
        val jsonBody = JSONObject()
        jsonBody.put("is_show", 0)
        jsonBody.put("session_manager_id", sessionManagerId)
        LogUtils.e("删除消息:$jsonBody")
        // The loading dialog shown above is dismissed on a response and on a failed request.
        CoroutineScope(Dispatchers.Main).launch {
            // Sends is_show 0 together with the session_manager_id as a JSON body. The caller's
            // callback runs only when the response's success flag is true; otherwise the server
            // message is shown as a toast.
            OkhttpUtils().putJson(Url.session_manager,jsonBody.toString(),{
                dismissDialog()
                LogUtils.e("删除消息:$it")
                val fromJson = GsonUtils.fromJson(it!!, BaseResponseBean::class.java)!!
                if (fromJson.success){
                    callback()
                }else{
                    Toaster.show(fromJson.message)
                }

            },{ dismissDialog() })

        }
    }

    /**
     * 获取消息列表
     */
    private fun getList(page: Int, limit: Int) {
        // Query parameters for the list request; session_type is always 3 here.
        val jsonBody = LinkedHashMap<String,Any?>()
        jsonBody["page"] = page
        jsonBody["limit"] = limit
        jsonBody["session_type"] = 3
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.all_list,jsonBody).onSuccess {
                LogUtils.e("返回数据:$it")
                // Stops before touching binding once the fragment is detached.
                if (!isAdded) return@onSuccess
                val fromJson = GsonUtils.fromJson(it, MessageBean::class.java)
                 if (fromJson!=null&&fromJson.data!=null){
                     // Checks the page parameter, not the field, so onResume's enlarged page-1
                     // request also goes through the replace branch.
                     if (page == 1) {
                         binding.refreshLayout.finishRefresh()
                         binding.refreshLayout.resetNoMoreData()
                         if (fromJson.data!!.all_sessions.isNotEmpty()) {
                             recAdapter.setList(fromJson.data!!.all_sessions)
                             binding.relEmpty.visibility = View.INVISIBLE
                             binding.recyclerView.visibility = View.VISIBLE
                         } else {
                             binding.relEmpty.visibility = View.VISIBLE
                             binding.recyclerView.visibility = View.INVISIBLE
                         }
                     } else {
                         if (fromJson.data!!.all_sessions.isNotEmpty())
                             recAdapter.addData(fromJson.data!!.all_sessions)
                     }
                     // An empty result marks the end of data after both a refresh and a load-more;
                     // a non-empty one just ends the load-more animation.
                     if ( fromJson.data!!.all_sessions.isEmpty())
                         binding.refreshLayout.finishLoadMoreWithNoMoreData()
                     else binding.refreshLayout.finishLoadMore()
                 }else{

                     // When the body or its data is missing, a first page only ends the refresh,
                     // while a later page is treated as the end of data.
                     if (page == 1) {
                         binding.refreshLayout.finishRefresh()
                     }else{
                         binding.refreshLayout.finishLoadMoreWithNoMoreData()
                     }
                 }
            }.onFailure {
                LogUtils.e("请求失败:${it.message}")
                // The rollback happens before the isAdded check, so the counter is corrected even
                // when the view is gone. For example, failing on page 3 sets the field to 2.
                if (page != 1) this@OldSubNewsFragment.page = page - 1
                if (!isAdded) return@onFailure
                // Both indicators are stopped because the failed call may have come from either a
                // refresh or a load-more.
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                dismissDialog()
            }
        }

    }

    /**
     * 获取医疗报告
     * callback 阶段，宠物档案id
     */
    private fun getStage(reportId:Int,callback:(String,Int)->Unit){
            // Loads the record whose id is appended to the URL. The callback gets its stage, or an
            // empty string when the stage is null, plus the pet profile id.
            LogUtils.e("reportId:$reportId")
        showDialog()
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get("${Url.medical_record}$reportId").onSuccess {
                dismissDialog()
                LogUtils.e("获取进行中的医疗报告:$it")
                val fromJson = GsonUtils.fromJson(it, MedicalRecordBean::class.java)!!
                if (fromJson.isSuccess){
                    val pet_profile_id = fromJson.data?.pet_profile_id
                    if (fromJson.data?.stage!=null)
                        callback(fromJson.data?.stage!!,pet_profile_id!!)
                    else{
                        callback("",pet_profile_id!!)
                    }
                }else{
                    Toaster.show(fromJson.message)
                }
            }.onFailure {
                dismissDialog()
            }


        }
    }


}
