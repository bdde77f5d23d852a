/*
 * Shows the user's liked AI-generated images in a two-column staggered grid and lets each item be
 * unliked in place. The type argument chooses which module_type codes are sent to the my_likes
 * endpoint, and page and pageSize shape each request and decide whether the refresh layout reports
 * more data. Refresh, load-more and onResume all go through getList, which replaces the adapter
 * list on page 1 and appends on later pages. Tapping a picture opens one of two ARouter screens
 * depending on its module_type, while tapping the like area posts an unlike and removes that row
 * when the server reports success.
 */
package app.welvovik.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.welvovik.R
import app.welvovik.adapter.EmojiCollectionAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.base.BaseResponseBean
import app.welvovik.base.Url
import app.welvovik.bean.EmojiCollectionBean
import app.welvovik.databinding.FragmentEmojiCollectionBinding
import app.welvovik.utils.DensityUtils
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.widget.GridItemDecoration
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class EmojiCollectionFragment : BaseBindingFragment<FragmentEmojiCollectionBinding, BasePresenter>() {
    /**
     * Read lazily from the bundle built in newInstance; getInt gives 0 when the key is missing,
     * and the whole value is null when there are no arguments, which falls to the else branch in
     * getList.
     */
    private val type: Int? by lazy {  arguments?.getInt("type") }

    val emoticonAdapter: EmojiCollectionAdapter by lazy {
        EmojiCollectionAdapter()
    }
    /**
     * One-based page index: page 1 replaces the list, any higher page appends to it. Refresh and
     * onResume reset it to 1, and load-more increments it before requesting.
     */
    var page: Int = 1
    /**
     * Also the end-of-data threshold: any page that returns fewer items than this is treated as
     * the last.
     */
    var pageSize: Int = 20

    companion object {
        // type决定请求的模块类型
        fun newInstance(type: Int): EmojiCollectionFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val likeFragment = EmojiCollectionFragment()
            likeFragment.setArguments(bundle)
            return likeFragment
        }
    }

    private fun getList() {
        val module_types = JSONArray()
        // Example: type 2 sends [14, 15], type 0 sends all four codes, and null or any unlisted
        // value sends only [12].
        when(type) {
            0 -> {
                module_types.put(12)
                module_types.put(14)
                module_types.put(15)
                module_types.put(17)
            }
            1 -> {
                module_types.put(17)
            }
            2 -> {
                module_types.put(14)
                module_types.put(15)
            }
            else -> {
                module_types.put(12)
            }
        }
        val json_params_value = JSONObject()
        json_params_value.put("page", page)
        json_params_value.put("page_size", pageSize)
        json_params_value.put("likes_type", "AI_GEN_IMG")
        json_params_value.put("module_types", module_types)//模块类型
        LogUtils.e("我的收藏:" + json_params_value)
        // The success and failure callbacks below update binding and the adapter directly.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.my_likes, json_params_value.toString(),
                { json ->
                    LogUtils.e("我的收藏:" + json)
                    val emojiCollectionBean = GsonUtils.fromJson(json, EmojiCollectionBean::class.java)
                    // A response that cannot be parsed, or one with no data or items, skips to the
                    // run block below.
                    emojiCollectionBean?.data?.items?.let { data ->
                        if (page == 1) {
                            binding.refreshLayout.finishRefresh() //结束刷新
                            if (data.isNotEmpty()) {
                                emoticonAdapter.setList(data)
                                binding.relEmpty.visibility = View.INVISIBLE //隐藏缺省页
                                binding.recyclerView.visibility = View.VISIBLE //显示列表
                            } else {
                                binding.relEmpty.visibility = View.VISIBLE //显示缺省页
                                binding.recyclerView.visibility = View.INVISIBLE //隐藏列表
                            }
                        } else {
                            if (data.isNotEmpty()) {
                                emoticonAdapter.addData(data)
                            }
                        }
                        // Example with pageSize 20: 7 items end paging, while exactly 20 leave
                        // load-more enabled, so the following request may return an empty page. On
                        // page 1 this runs after finishRefresh, so both calls are made.
                        if (data.size < pageSize) { //返回的数据小于请求的数据个数
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    } ?: run { //为空
                        // On a later page, an empty body ends paging, and page keeps its
                        // incremented value.
                        if (page == 1) { //第一页数据刷新
                            binding.refreshLayout.finishRefresh()
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                },
                { throwable -> // 失败回调
                    if (isAdded) {
                        if (page == 1) { //第一页数据刷新
                            binding.refreshLayout.finishRefresh()
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                    // 处理失败逻辑
                    LogUtils.e("请求失败: " + throwable)
                })
        }
    }

    override fun initData() {
        // Two vertical columns, each item keeping its own height.
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        binding.recyclerView.adapter = emoticonAdapter
        // 7.5dp is converted to pixels for the spacing between grid items.
        binding.recyclerView.addItemDecoration(GridItemDecoration(DensityUtils.dpToPx(getResources(), 7.5F)))
    }

    override fun initListen() {
        // Only these two child ids reach the listener; the when below handles iv_picture and
        // treats every other id, meaning layout_like, as an unlike.
        emoticonAdapter.addChildClickViewIds(R.id.layout_like, R.id.iv_picture)
        emoticonAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_picture -> {
                    val value = emoticonAdapter.data[position]
                    // Code 17 opens the report screen keyed by ai_gen_id. All other codes open the
                    // emoticon screen, which receives the full result_list.
                    when (value.content.module_type) {
                        17 -> {
                            ARouter.getInstance().build("/home/new_horizon_report/activity")
                                .withInt("ai_gen_id", value.content.id)
                                .withString("result_img_url", value.content?.result_img_url ?: "")
                                .withString("user_avatar", value.content?.user_info?.avatar ?: "")
                                .withString("user_name", value.content?.user_info?.nickname ?: "")
                                .withString("title", value.content?.title ?: "")
                                .withString("user_text", value.content?.user_text ?: "")
                                .withInt("is_share", value.content?.is_share ?: 0)
                                .withBoolean("is_liked", value.content?.isIs_liked ?: false)
                                .withInt("likes_count", value.content?.likes_count ?: 0)
                                .withString("updated_at", value.content?.updated_at ?: "")
                                .withString("user_uuid", value.content?.user_uuid ?: "")
                                .withString("style", value.content?.style ?: "")
                                .navigation()
                        }
                        else -> {
                            // is_gif is true only for module_type 14, and the list opens at index
                            // 0. The style extra carries the title here, whereas the 17 branch
                            // passes the style field.
                            ARouter.getInstance().build("/home/emoticon_generate_successfully/activity")
                                .withStringArrayList("image_list", value.content.result_list)
                                .withInt("agent_plan_id", value.content.id)
                                .withBoolean("is_gif", value.content.module_type == 14)
                                .withBoolean("is_like", value.content.isIs_liked)
                                .withInt("position", 0)
                                .withString("avatar", value.content?.user_info?.avatar ?: "")
                                .withString("user_name", value.content?.user_info?.nickname ?: "")
                                .withInt("likes_count", value.content?.likes_count ?: 0)
                                .withInt("module_type", value.content.module_type)
                                .withString("time", value.content?.updated_at ?: "")
                                .withString("style", value.content?.title ?: "")
                                .withString("user_text", value.content?.user_text ?: "")
                                .withInt("is_share", value.content?.is_share ?: 0)
                                .withString("user_uuid", value.content?.user_uuid ?: "")
                                .navigation()
                        }
                    }
                }
                else -> {
                    // The unlike path reads likes_id and module_type from the list item itself,
                    // while picture clicks read everything from content.
                    val likes_id = emoticonAdapter.data[position].likes_id
                    val module_type = emoticonAdapter.data[position].module_type
                    LogUtils.e("id:" + likes_id)
                    // 0 requests removal of the like; position is kept so the same row can be
                    // dropped once the server confirms.
                    likeRecord(0, likes_id, position, module_type)
                }
            }
        }
    }

    override fun initView() {
        // The page is advanced before the request, so the callback sees the new page and appends.
        binding.refreshLayout.setOnLoadMoreListener{layout -> //加载更多
            page++
            getList()
        }
        // Resetting to 1 makes getList replace the adapter list and call finishRefresh.
        binding.refreshLayout.setOnRefreshListener { layout -> //刷新
            page = 1
            getList()
        }
    }

    /**
     * Both branches reload from page 1, so the list is replaced rather than appended to.
     */
    override fun onResume() {
        super.onResume()
        emoticonAdapter?.data?.let {
            //list不为空 直接更新
            if (it.isNotEmpty()) {
                // No other method shown here requests the first page, so the initial load happens
                // when the fragment first resumes.
                page = 1
                getList()
            } else {
                page = 1
                getList()
            }
        } ?: run { //为空
            page = 1
            getList()
        }
    }
    //取消收藏
    private fun likeRecord(is_like: Int, likes_id: Int, position: Int, module_type: Int) { //0-取消 1-收藏
        // Unlike getList, this sends a single module_type value rather than an array.
        val json_params_value = JSONObject()
        json_params_value.put("is_like", is_like)
        json_params_value.put("likes_id", likes_id)
        json_params_value.put("likes_type", "AI_GEN_IMG")
        json_params_value.put("module_type", module_type)//模块类型
        LogUtils.e("传参:" + json_params_value)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(Url.likes, json_params_value.toString(),
                { json ->
                    LogUtils.e("我的收藏:" + json)
                    var baseResponseBean = GsonUtils.fromJson(json, BaseResponseBean::class.java)!!
                    // On success the row is removed locally and the list is not refetched.
                    if (baseResponseBean.success) {
                        emoticonAdapter.removeAt(position)
                        // Since no getList call follows, the empty view is switched on here when
                        // the last row is removed.
                        if (emoticonAdapter.data.isEmpty()) {
                            binding.relEmpty.visibility = View.VISIBLE //显示缺省页
                            binding.recyclerView.visibility = View.INVISIBLE //隐藏列表
                        }
                    } else {
                        // The server's message is shown and the row stays in the list.
                        Toaster.show(baseResponseBean.message)
                    }
                },
                { throwable -> // 失败回调
                    // 处理失败逻辑
                    LogUtils.e("请求失败: " + throwable)
                    // On a network failure the row is left unchanged and a generic reminder is
                    // shown.
                    Toaster.show(R.string.network_abnormality_reminder)
                })
        }
    }
}
