/*
 * Shows a paged two-column grid of generated creation records, fetched from Url.meme and limited
 * to module types chosen by the "type" argument. getList builds the request, and its callback
 * replaces the adapter's list when the requested page is 1 or appends otherwise, then tells the
 * refresh layout whether more pages exist. The page field is shared by pull-to-refresh, load-more
 * and onResume, and the error path rolls it back when a later page fails. Tapping an item opens
 * one of three routes depending on status, module type and share flag. Tapping the like area flips
 * the like locally and posts it to Url.likes, notifying statsUpdateListener on success.
 */
package app.welvovik.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.welvovik.R
import app.welvovik.adapter.PersonalAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.Url
import app.welvovik.bean.CreationRecordBean
import app.welvovik.databinding.FragmentCreationRecordBinding
import app.welvovik.presenter.CatSoundContract
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.dp
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Create through newInstance so that arguments carry "type"; without arguments, type stays null
 * and getList falls to its else branch, which asks only for module type 12.
 */
class CreationRecordFragment : BaseBindingFragment<FragmentCreationRecordBinding, CatSoundContract.Presenter>() {
    // 列表类型，取自 arguments 中的 "type"
    private val type: Int? by lazy { arguments?.getInt("type") }
    /**
     * Default page_size for requests; a page that returns fewer items than the requested size ends
     * paging.
     */
    private var pageSize: Int = 10
    /**
     * Page number last requested; it is set to 1 before the first request and before every
     * refresh.
     */
    private var page: Int = 0

    private val personalAdapter: PersonalAdapter by lazy { PersonalAdapter() }

    // 统计更新回调
    interface OnStatsUpdateListener {
        /**
         * Called after a like or unlike request succeeds, so the host can refresh its counts.
         */
        fun onStatsUpdate()
    }

    /**
     * Set through setOnStatsUpdateListener; while it is null, like results notify nothing.
     */
    private var statsUpdateListener: OnStatsUpdateListener? = null

    override fun initView() {
        // Two vertical columns, so items of different heights stack independently in each column.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = personalAdapter
        binding.recyclerView.addItemDecoration(GridItemDecoration(7.dp))
        binding.refreshLayout.setHeaderTriggerRate(0.5f)
        // Pull-to-refresh restarts from page 1, which makes the callback replace the list instead
        // of appending.
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            getList(page, pageSize)
        }

        // Load-more advances page before requesting; onError steps it back if the request fails,
        // so the same page is asked for next time.
        binding.refreshLayout.setOnLoadMoreListener {
            page += 1
            getList(page, pageSize)
        }

        // Only views registered here reach the child click listener, so the like area needs this
        // before its taps are handled.
        personalAdapter.addChildClickViewIds(R.id.layout_like)
        personalAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.layout_like -> handleLikeClick(position)
            }
        }
        personalAdapter.setOnItemClickListener { adapter, view, position ->
            LogUtils.e("进入详情=========")
            val item = personalAdapter.data[position]
            // 检查生成状态是否为完成
            if (item.status != 3&&item.status != 5) {
                Toaster.show(requireContext().getString(R.string.emoticons_are_being_generated))
                return@setOnItemClickListener
            }
            // Module types 12 and 17 open a single-image screen keyed by the record id; every
            // other type opens the image-list screen in the else branch.
            if (item.module_type == 12 || item.module_type == 17) {
                // Shared records (is_share 1) open the report screen with author and like data;
                // other records open the waiting-release screen, which receives no like data.
                if(item.is_share==1){
                    ARouter.getInstance()
                        .build("/home/new_horizon_report/activity")
                        .withInt("ai_gen_id", item.id)
                        .withString("result_img_url", item.result_img_url ?: "")
                        .withString("user_avatar", item.user_info?.avatar ?: "")
                        .withString("user_name", item.user_info?.nickname ?: "")
                        .withString("title", item.title ?: "")
                        .withString("user_text", item.user_text ?: "")
                        .withBoolean("is_liked", item.is_liked)
                        .withInt("likes_count", item.likes_count)
                        .withString("updated_at", item.updated_at ?: "")
                        .withString("user_uuid", item.user_uuid ?: "")
                        .withString("style", item.style ?: "")
                        .withInt("is_share", item.is_share)
                        .withInt("module_type", item.module_type)
                        .navigation()
                }else{
                    ARouter.getInstance()
                        .build("/home/waiting_release/activity")
                        .withInt("agent_plan_id",item.id)
                        .withString("avatar",item.user_info?.avatar ?: "")
                        .withString("user_name",item.user_info?.nickname ?:  "")
                        .withString("picture",item.result_img_url ?: "")
                        .withString("style",item.style ?: "")
                        .withString("user_text",item.user_text ?: "")
                        .withInt("module_type",item.module_type)
                        .withString("time",item.updated_at ?: "")
                        .navigation()
                }
            } else {
                // result_list becomes the screen's image list, and position 0 opens it at the
                // first image.
                var list = item.result_list
                // Only module type 14 is flagged as a GIF; types 15 and 16 are passed with is_gif
                // false.
                val isGif =
                    item.module_type == 14
                val likes_count = item.likes_count //点赞数量
                val likes_id = item.id //点赞id
                val likes_type = item.is_liked //是否点赞
                val user_avatar = item.user_info?.avatar ?: "" //用户头像
                val user_name = item.user_info?.nickname ?: "" //用户昵称
                // This route always receives an empty user_text, and its style is filled from the
                // record's title, not from its style field.
                val user_text = ""
                val moduleType = item.module_type
                val style = item.title ?: ""
                val user_uuid = item.user_uuid ?: ""
                val is_share = item.is_share //是否分享
                val updated_at = item.updated_at ?: ""

                ARouter.getInstance()
                    .build("/home/emoticon_generate_successfully/activity")
                    .withStringArrayList("image_list", list)
                    .withInt("agent_plan_id", likes_id)
                    .withBoolean("is_gif", isGif)
                    .withBoolean("is_like", likes_type)
                    .withInt("is_share", is_share)
                    .withInt("position", 0)
                    .withString("avatar", user_avatar)
                    .withString("user_name", user_name)
                    .withInt("likes_count", likes_count)
                    .withInt("id", likes_id)
                    .withInt("module_type", moduleType)
                    .withString("time", updated_at)
                    .withString("user_text", user_text)
                    .withString("style",style)
                    .withString("user_uuid",user_uuid)
                    .navigation()
            }
        }
        // Initial load of the first page when the view is set up.
        page = 1
        getList(page, pageSize)
    }

    override fun initData() {

    }

    override fun initListen() {
    }

    // 检查时间是否在10分钟之内
    private fun checkIfWithin10Minutes(createdAt: String): Boolean {
        try {
            // 创建日期格式化对象
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            // 设置时区为UTC
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val createdTime = dateFormat.parse(createdAt) ?: return true

            // 获取当前时间
            val currentTime = Date()
            
            // 计算时间差（毫秒）
            val timeDiff = currentTime.time - createdTime.time
            
            // 转换为分钟
            val minutesDiff = timeDiff / (1000 * 60)
            
            // 检查是否在10分钟之内
            return minutesDiff < 10
        } catch (e: Exception) {
            LogUtils.e("时间解析异常: $createdAt, error: ${e.message}")
            return true
        }
    }
    
    // 过滤掉超过10分钟的不正常状态数据
    private fun filterGeneratingItems(items: List<CreationRecordBean.DataBean.ItemsBean>): List<CreationRecordBean.DataBean.ItemsBean> {
        return items.filter { item ->
            // 状态为3或5（已完成），直接保留
            val isFinishedStatus = item.status == 3 || item.status == 5
            if (isFinishedStatus) return@filter true
            
            // 检查未完成的数据是否在10分钟之内
            val createdAt = item.created_at
            if (createdAt.isNullOrEmpty()) return@filter true // 如果没有创建时间，默认保留
            
            val isWithin10Minutes = checkIfWithin10Minutes(createdAt)
            if (!isWithin10Minutes) {
                LogUtils.e("过滤掉超过10分钟的不正常状态数据: id=${item.id}, status=${item.status}, created_at=$createdAt")
            }
            return@filter isWithin10Minutes
        }
    }

    /**
     * page2 is the page size. The callbacks read the page parameter, not the field, so the
     * replace-or-append choice follows the page this call asked for, even if the field changes
     * before the response arrives.
     */
    private fun getList(page: Int, page2: Int) {
        val jsonArray = JSONArray()
        // A null type takes the else branch as well.
        when (type) {
            0 -> {
                // 全部类型：模块类型 12,14,15,16,17
                jsonArray.put(12)
                jsonArray.put(14)
                jsonArray.put(15)
                jsonArray.put(16)
                jsonArray.put(17)
            }

            1 -> {
                // 仅模块类型 17
                jsonArray.put(17)
            }

            2 -> {
                // 模块类型 14,15
                jsonArray.put(14)
                jsonArray.put(15)
            }

            else -> {
                // 其他：仅模块类型 12
                jsonArray.put(12)
            }
        }
        // Example: page 2, size 10 and type 2 give the body
        // {"page":2,"page_size":10,"module_type":[14,15]}.
        val json = JSONObject()
        json.put("page", page)
        json.put("page_size", page2)
        json.put("module_type", jsonArray)
        LogUtils.e("接口:" + Url.meme)
        LogUtils.e("传参:" + json)
        // The callbacks change binding views, so the request is launched on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.meme,
                json.toString(),
                onSuccess = { response ->
                    LogUtils.e("我的作品===============" + response)
                    val bean = GsonUtils.fromJson(response, CreationRecordBean::class.java)
                    val itemsRaw = bean?.data?.items
                    val items = itemsRaw

                    if (items != null) {
                        // The first page replaces the whole list; an empty first page hides the
                        // grid and shows the empty layout.
                        if (page == 1) {
                            binding.refreshLayout.finishRefresh()
                            // Clears any earlier no-more-data state so load-more works again after
                            // a refresh.
                            binding.refreshLayout.resetNoMoreData()
                            if (items.isNotEmpty()) {
                                personalAdapter.setList(items)
                                binding.layoutEmpty.visibility = View.INVISIBLE
                                binding.recyclerView.visibility = View.VISIBLE
                            } else {
                                binding.layoutEmpty.visibility = View.VISIBLE
                                binding.recyclerView.visibility = View.INVISIBLE
                            }
                        } else {
                            // Later pages are appended; an empty later page adds nothing.
                            if (items.isNotEmpty()) {
                                personalAdapter.addData(items)
                            }
                        }
                        // A short page ends paging. With size 10, a page of 7 items disables
                        // load-more. A page of exactly 10 keeps load-more on, and the next request
                        // may then return nothing.
                        if (items.size < page2) {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        } else {
                            binding.refreshLayout.finishLoadMore()
                        }
                    } else {
                        // When data or items is missing, a first-page request only stops the
                        // refresh and leaves the current list; a later page disables load-more.
                        if (page == 1) {
                            binding.refreshLayout.finishRefresh()
                        } else {
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                },
                onError = { e ->
                    LogUtils.e("MusicPlayActivity", "请求失败: $e")
                    if (page == 1) {
                        binding.refreshLayout.finishRefresh()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                        // Writes the field, because page here is the parameter. A failed page 3
                        // sets the field back to 2, so the next load-more asks for 3 again.
                        this@CreationRecordFragment.page = page - 1
                    }
                }
            )
        }
    }

    /**
     * Toggles the like optimistically: the item's flag and count change and the adapter redraws
     * before the request's result is known.
     */
    private fun handleLikeClick(position: Int) {
        val isLiked = personalAdapter.data[position].is_liked
        val likesCount = personalAdapter.data[position].likes_count
        val likes_id = personalAdapter.data[position].id
        val moduleType = personalAdapter.data[position].module_type

        val newIsLiked = !isLiked
        // Example: a liked item with 5 likes sends is_like 0 and becomes unliked with 4; an
        // unliked item with 5 sends is_like 1 and becomes liked with 6.
        val newLikesCount = if (isLiked) { // 取消点赞
            likeRecord(0, likes_id, moduleType)
            likesCount - 1
        } else {  //点赞
            likeRecord(1, likes_id, moduleType)
            likesCount + 1
        }

        // Writes to the adapter's backing item so later taps and rebinds read the new values.
        personalAdapter.data[position].likes_count = newLikesCount
        personalAdapter.data[position].is_liked = newIsLiked
        //更新 Adapter 数据
        personalAdapter.updateLikeStatus(position, newIsLiked, newLikesCount)
    }

    /**
     * isLike is 1 to like and 0 to unlike. likes_type is always "AI_GEN_IMG", whatever the module
     * type.
     */
    fun likeRecord(isLike: Int, likesId: Int, moduleType: Int) {
        val json = JSONObject()
        json.put("is_like", isLike)
        json.put("likes_id", likesId)
        json.put("likes_type", "AI_GEN_IMG")
        json.put("module_type", moduleType)
        LogUtils.e("点赞传参:" + json)
        CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().postJson(
                Url.likes,
                json.toString(),
                onSuccess = { response ->
                    LogUtils.e("点赞:" + response)
                    // 点赞成功后通知统计更新
                    statsUpdateListener?.onStatsUpdate()
                },
                onError = { e ->
                    LogUtils.e("点赞", "请求失败: $e")
                }
            )
        }
    }

    /**
     * 当Fragment恢复可见时，刷新列表数据
     */
    override fun onResume() {
        super.onResume()
        // 重置到第一页
        page = 1
        // 已有数据时按当前已加载的数量刷新
        if (personalAdapter.data.isEmpty()) {
            // Nothing is loaded yet, so this fetches the first page at the normal size.
            getList(page, pageSize)
        } else {
            // 刷新当前已有的所有数据
            val loaded = personalAdapter.data.size
            // Refetches every loaded record in one request by asking for page 1 with page_size
            // equal to the loaded count; the callback sees page 1 and replaces the list.
            getList(page, loaded)
            // Sets page to the number of 10-item pages covered, rounded up. With 23 items loaded,
            // (23 + 9) / 10 = 3, so the next load-more requests page 4 at size 10.
            page = (loaded + pageSize - 1) / pageSize
        }
    }

    /**
     * 设置统计更新监听器
     */
    fun setOnStatsUpdateListener(listener: OnStatsUpdateListener) {
        // Only one listener is kept; each call replaces the previous one.
        statsUpdateListener = listener
    }

    companion object {
        /**
         * Stores type in the arguments, where the lazy type property reads it on first use.
         */
        fun newInstance(type: Int): CreationRecordFragment {
            val fragment = CreationRecordFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
