/*
 * Shows a paged list of sessions for one session type, with pull-to-refresh, load-more,
 * swipe-to-delete and tap-to-open. Every load goes through getList. It replaces the adapter's rows
 * when page is 1 and appends them otherwise, then toggles between the list and the empty view. A
 * delete first hides the session on the server with a PUT request, and only after that succeeds is
 * the row removed locally. A tap routes by the row's session_type, and type 1 first fetches the
 * medical record stage. The shared state is page, limit and the adapter's data list.
 */
package app.welvovik.fragment

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import app.welvovik.adapter.RecAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.CurrentPageEvent
import app.welvovik.bean.MedicalRecordBean
import app.welvovik.bean.SessionListBean
import app.welvovik.databinding.FragmentScheduleBinding
import app.welvovik.utils.EventBus
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils

import touch.SwipeHelper

import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 消息
 */
class SubNewsFragment : BaseBindingFragment<FragmentScheduleBinding, BasePresenter>() {
    /**
     * Created on first access because it needs requireContext(), so it must not be touched before
     * the fragment is attached.
     */
    internal val recAdapter: RecAdapter by lazy {
        RecAdapter(
            requireContext()
        )
    }
    /**
     * Comes only from the arguments set by newInstance, and getList asserts it is non-null. A
     * fragment built any other way throws on its first load.
     */
    private val sessionType: String? by lazy {
        arguments?.getString("session_type")
    }
    /**
     * The page is 1-based. Refresh resets it to 1, load-more increments it, and a failed load-more
     * decrements it again.
     */
    var page = 1
    /**
     * This is the page size sent to the server, and also the threshold for deciding there is no
     * more data. onResume can enlarge it, and nothing resets it afterwards.
     */
    var limit = 10

    companion object {
        /**
         * Use this factory to create the fragment, because it stores the session type under the
         * "session_type" key that sessionType reads.
         */
        fun newInstance(sessionType: String): SubNewsFragment {
            val fragment = SubNewsFragment()
            val args = Bundle()
            args.putString("session_type", sessionType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData() {

    }

    override fun initListen() {
        binding.refreshLayout.setOnRefreshListener {
            //下拉刷新
            page = 1
            getList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            //上拉加载
            page++
            getList()
        }

    }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = recAdapter
        // The swipe helper is attached to the list and handed to the adapter, which drives the
        // swipe gestures that lead to the delete callback.
        val e = SwipeHelper.attach(binding.recyclerView)
            .setSwipeMode(2)
        recAdapter.setWeSwipe(e)

        recAdapter.setDeletedItemListener(object : RecAdapter.DeletedItemListener {
            override fun deleted(position: Int) {
                //  删除
                val id = recAdapter.data[position].id
                delete(id) {
                    recAdapter.removeDataByPosition(position)
                    // When the last row is deleted, the empty view is shown without reloading from
                    // the server.
                    if (recAdapter.data.isEmpty()) {
                        binding.relEmpty.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.INVISIBLE
                    }
                }
            }
        })

        recAdapter.setOnItemClickListener(object : RecAdapter.IOnItemClickListener {
            override fun onClick(position: Int) {
                //item 点击
                LogUtils.e("点击:$position")
                val sessionType = recAdapter.data[position].session_type
                val sessionId = recAdapter.data[position].session_id
                val medicalRecordId = recAdapter.data[position].medical_record_id
                // Session type 1 opens the consultation screen, type 2 publishes CurrentPageEvent
                // and opens the main screen, and any other value opens health management with the
                // row's agent_id.
                when (sessionType) {
                    1 -> {
                        val id = recAdapter.data[position].status
                        // Navigation happens only if the record request succeeds and reports
                        // success. Otherwise the user sees a toast or nothing.
                        getStage(medicalRecordId) { stage, profileId ->
                            // 智能问诊
                            ARouter.getInstance()
                                .build("/home/intelligent_consultation/activity")
                                .withString("session_id", sessionId)
                                .withInt("id", medicalRecordId)
                                .withInt("status", id)
                                .withString("progress", stage)
                                .withInt("pet_profile_id", profileId)
                                .navigation()
                        }
                    }
                    2 -> {
                        EventBus.publishEvent(CurrentPageEvent())
                        ARouter.getInstance()
                            .build("/home/main/activity")
                            .navigation()
                    }


                    else -> {
                        val agent_id = recAdapter.data[position].agent_id
                        ARouter.getInstance()
                            .build("/home/health_management/activity")
                            .withString(
                                "agent_plan_id",
                                agent_id.toString()
                            )
                            .withString("session_id", sessionId)
                            .withBoolean("is_show", true)
                            .navigation()
                    }

                }

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // When more than one page is loaded, everything shown is reloaded in one request. For
        // example, after three pages of 10, page is 3, so limit becomes 30 and page becomes 1.
        // Later load-more requests then ask for page 2 with a size of 30.
        if (page == 1) {
            getList()
        } else {
            limit = recAdapter.data.size
            page = 1
            getList()
        }
    }

    private fun delete(sessionManagerId: Int, callback: () -> Unit) {
        // The dialog is dismissed in both the success and the failure callback.
        showDialog()
        val jsonObject = JSONObject()
        jsonObject.put("is_show", 0)
        jsonObject.put("session_manager_id", sessionManagerId)
        LogUtils.e("删除消息:$jsonObject")
        // The request runs in a new scope on the main dispatcher, which is not tied to the
        // fragment's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().putJson(Url.session_manager, jsonObject.toString(), success = {
                dismissDialog()
                LogUtils.e("删除消息:${it}")
                val bean = GsonUtils.fromJson(it!!, BaseResponseBean::class.java)!!
                if (bean.success) {
                    callback.invoke()
                } else {
                    Toaster.show(bean.message)
                }

            }, failed = {
                dismissDialog()
            })

        }
    }

    /**
     * This is the only loader. Whether the response replaces or appends to the list is decided by
     * the value of page when the response arrives.
     */
    private fun getList() {
        val map: MutableMap<String, Any> = mutableMapOf()
        map["page"] = page
        map["limit"] = limit
        map["session_type"] = sessionType!!


        CoroutineScope(Dispatchers.Main).launch {
            val result = OkhttpUtils().get(
                Url.session_list,
                map,
            )
            result.onSuccess {
                LogUtils.e("消息列表数据获取成功:$it")
                // A response can arrive after the fragment is detached. The binding is only
                // touched while the fragment is added.
                if (isAdded) {
                    binding.refreshLayout.finishRefresh()
                    val data = GsonUtils.fromJson(it, SessionListBean::class.java)
                    data?.let {
                        // 根据数据数量显示配图
                        it.data?.session_list?.let { list ->
                            if (page == 1) {
                                binding.refreshLayout.finishRefresh()
                                if (list.isNotEmpty()) {
                                    recAdapter.setList(list)
                                    binding.relEmpty.visibility = View.INVISIBLE
                                    binding.recyclerView.visibility = View.VISIBLE
                                } else {
                                    binding.relEmpty.visibility = View.VISIBLE
                                    binding.recyclerView.visibility = View.INVISIBLE
                                }
                            } else {
                                if (list.isNotEmpty()) {
                                    recAdapter.addData(list)
                                }

                            }
                            // A short page means the end of the data. With limit 10, a reply of 7
                            // items disables further load-more, while a reply of 10 keeps it
                            // enabled.
                            if (list.size < limit) {
                                // 上啦加载完成成功，无更多数据,调用此方法
                                binding.refreshLayout.finishLoadMoreWithNoMoreData();
                            } else {
                                // 结束加载
                                binding.refreshLayout.finishLoadMore();
                            }
                            // Returning here skips the fallback below, which handles only an
                            // unparseable body or a missing session_list.
                            return@launch
                        }
                    }
                    // With no usable list, a refresh just stops its spinner, and a load-more is
                    // treated as having no more data.
                    if (page == 1) {
                        binding.refreshLayout.finishRefresh()
                    } else {
                        // 上啦加载完成成功，无更多数据,调用此方法
                        binding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }


                }
            }
            // On failure, a refresh keeps its old rows. A load-more stops with a failure state so
            // the same page can be requested again.
            result.onFailure {
                if (page == 1) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    // 加载失败，恢复页码以便重试
                    page--
                    binding.refreshLayout.finishLoadMore(false)
                }
            }

        }
    }


    /**
     * This fetches the medical record by appending the id to the URL. On success it passes the
     * stage and pet profile id to the callback.
     */
    private fun getStage(reportId: Int, callback: (stage: String, profileId: Int) -> Unit) {
        LogUtils.e("reportId:$reportId")
        showDialog()
        CoroutineScope(Dispatchers.Main).launch {
            val result = OkhttpUtils().get(
                Url.medical_record + reportId,
            )
            result.onSuccess {
                dismissDialog()
                LogUtils.e("获取进行中的医疗报告:$it")
                val bean = GsonUtils.fromJson(it, MedicalRecordBean::class.java)!!
                if (bean.isSuccess) {
                    val profileId = bean.data?.pet_profile_id
                    // A missing stage is passed on as an empty string. pet_profile_id is asserted
                    // non-null in both branches.
                    bean.data?.stage?.let {
                        callback.invoke(it, profileId!!)
                    } ?: callback.invoke("", profileId!!)

                } else {
                    Toaster.show(bean.message)
                }
            }
            result.onFailure {
                dismissDialog()
            }

        }
    }
}
