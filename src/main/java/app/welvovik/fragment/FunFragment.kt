/*
 * Shows a two-column feed of generated items, fetched from Url.plaza in pages sorted by the
 * "latest" or "popular" tab, together with shortcut buttons that route to other screens through
 * ARouter. initView sets up the list, pull-to-refresh and load-more; initTabLayout builds the
 * tabs; initData starts the first load; onResume reloads whatever is already shown. Every load
 * goes through getList, which reads the shared fields page and currentTabPosition and, when the
 * response arrives, updates funAdapter, the refresh layout and the empty-state view. Likes are
 * toggled in the adapter at once and the request is sent separately through likeRecord.
 */
package app.welvovik.fragment

import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.welvovik.R
import app.welvovik.adapter.FunAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.CreationRecordBean
import app.welvovik.databinding.FragmentFunBinding
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.dp
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.loper7.tab_expand.indicator.DrawableIndicator
import com.loper7.tab_expand.text.TextConfig
import com.loper7.tab_expand.ext.dpToPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * 趣玩頁面（Fragment）
 * */
class FunFragment : BaseBindingFragment<FragmentFunBinding, BasePresenter>() {

    /**
     * Factory that creates the fragment with no arguments; nothing is passed through a Bundle.
     */
    companion object {
        fun newInstance(): FunFragment{
            return FunFragment()
        }
    }
    //列表適配器
    internal val funAdapter: FunAdapter by lazy { FunAdapter() }

    //当前页码
    internal var page:Int = 1

    //每一页加载多少条数据
    private var pageSize:Int = 20

    //当前选中的Tab索引
    internal var currentTabPosition:Int = 0

    //是否正在预加载初始数据
    internal var isPreloading:Boolean = false

    //接口-- 获取趣玩列表方法
    private fun getList(limit:Int){
        //显示loading动画
        binding.loadingView.visibility = View.VISIBLE

        // Request body: page and limit decide which slice comes back, and a new JSONObject is
        // built on each call so the current page and tab are read at call time.
        val parameterJSONObject = JSONObject().apply {
            put("page", page)
            put("limit", limit)
            // 根据tab选择不同的sort_by, 0最新, 其他最热
            if (currentTabPosition == 0) {
                put("sort_by", "latest")
            } else {
                put("sort_by", "popular")
            }
            // The module types asked for are fixed at 12, 15 and 17 on every request, whatever tab
            // is selected.
            val modelTypeJSONArray = JSONArray()
            modelTypeJSONArray.put(12)
            modelTypeJSONArray.put(15)
            modelTypeJSONArray.put(17)
            put("module_type", modelTypeJSONArray)
        }
        LogUtils.e("趣玩请求url:${Url.plaza}")
        LogUtils.e("趣玩请求参数:${parameterJSONObject}")
        CoroutineScope(Dispatchers.Main).launch{
            OkhttpUtils().postJson(
                url = Url.plaza,
                json = parameterJSONObject.toString(),
                onResponse = { response ->
                    LogUtils.d("趣玩返回值===============" + response)
                    if (response.isBlank()) {
                        LogUtils.e("趣玩返回值为空")
                    }
                    isPreloading = false

                    CoroutineScope(Dispatchers.Main).launch {
                        //加个有意义的延时
                        delay(200)
                        //隐藏loading动画
                        binding.loadingView.clearAnimation()
                        binding.loadingView.visibility = View.GONE

                        //解析返回值实体类
                        val creationRecordBean: CreationRecordBean? = GsonUtils.fromJson(response, CreationRecordBean::class.java)
                        // Only a non-null bean with non-null data and non-null items takes this
                        // branch and returns early; any missing level skips to the fallback below.
                        if (creationRecordBean != null){
                            if(creationRecordBean.data != null){//如果列表有数据
                                if(creationRecordBean.data?.items != null){
                                    // page is still 1 for refresh, tab changes, the initial load
                                    // and the onResume reload, so all of these replace the list
                                    // instead of appending.
                                    if(page == 1){//如果是第一页，重置刷新状态
                                        binding.refreshLayout.finishRefresh()
                                        // Clears a no-more-data state left by an earlier short
                                        // page, so load-more works again after a refresh.
                                        binding.refreshLayout.resetNoMoreData()
                                        if(!creationRecordBean.data?.items.isNullOrEmpty()){
                                            funAdapter.setList(creationRecordBean.data?.items ?: emptyList())
                                            // An empty first page shows the network-anomaly layout
                                            // in place of the list; INVISIBLE keeps the list's
                                            // space in the layout.
                                            binding.layoutNetworkAnomaly.visibility = View.INVISIBLE
                                            binding.recyclerView.visibility = View.VISIBLE
                                        }else{
                                            binding.layoutNetworkAnomaly.visibility = View.VISIBLE
                                            binding.recyclerView.visibility = View.INVISIBLE
                                        }
                                        // With the usual limit of 20 this leaves page at 1, so the
                                        // next load-more asks for page 2.
                                        page = limit / pageSize
                                    }else{
                                        //追加数据到adapter
                                        if (!creationRecordBean.data?.items.isNullOrEmpty()) {
                                            funAdapter.addData(creationRecordBean.data?.items ?: emptyList())
                                        }
                                    }
                                    // 如果返回的数据少于limit，认为没有更多了
                                    if(creationRecordBean.data?.items!!.size < limit){
                                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                                    }else{
                                        binding.refreshLayout.finishLoadMore()
                                    }
                                    return@launch
                                }
                            }
                        }

                        // Fallback for a null bean, data or items: a first page only ends the
                        // refresh and leaves the list and the anomaly view as they were; a later
                        // page stops further load-more.
                        if(page == 1){//如果是第一页，重置刷新状态
                            binding.refreshLayout.finishRefresh()
                        }else{
                            binding.refreshLayout.finishLoadMoreWithNoMoreData()
                        }

                    }
                },
                onFailure = { e ->
                    LogUtils.d("趣玩返回值===============" + e.message)
                    isPreloading = false
                    //隐藏loading动画
                    binding.loadingView.clearAnimation()
                    binding.loadingView.visibility = View.GONE


                    if(page == 1){
                        // A failed first-page request hides the list even when it already held
                        // items, as it does during the onResume reload.
                        binding.layoutNetworkAnomaly.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.INVISIBLE
                        binding.refreshLayout.finishRefresh()
                    }else{
                        // page was raised before the request, so lowering it makes the next
                        // load-more ask for the same page again; finishLoadMore(false) ends the
                        // load as unsuccessful.
                        page -= 1
                        binding.refreshLayout.finishLoadMore(false)
                    }

                }
            )
        }
    }

    /**
     * 点赞接口
     */
     fun likeRecord(isLike: Int, likesId: Int, moduleType: Int) {
         // The server's reply is only logged and never changes the item, so the caller has to
         // update the local like state itself.
         val parameterJSONObject = JSONObject().apply {
             put("is_like", isLike) // 1 是点赞，0 是取消赞
             put("likes_id", likesId)
             put("likes_type", "AI_GEN_IMG")
             put("module_type", moduleType)
         }
         LogUtils.e("点赞传参:${parameterJSONObject}")
         CoroutineScope(Dispatchers.Main).launch{
             OkhttpUtils().postJson(
                 url = Url.likes,
                 json = parameterJSONObject.toString(),
                 onResponse = { response ->
                     LogUtils.e("点赞:${response}")
                 },
                 onFailure = {e ->
                     LogUtils.e("点赞", "请求失败: ${e}")
                 }
             )
         }
    }


    /**
     * 处理点赞点击事件
     */
    private fun handleLikeClick(position: Int) {
        // All four values are read before anything changes, so the request and the new count are
        // based on the state the user saw when tapping.
        val is_liked = funAdapter.data.get(position).is_liked
        val likes_count = funAdapter.data.get(position).likes_count
        val likes_id = funAdapter.data.get(position).id
        val module_type = funAdapter.data.get(position).module_type

        val newLikeStatus: Boolean
        val newLikeCount: Int
        // Worked case: an item liked with 5 likes sends is_like 0 and becomes unliked with 4; an
        // unliked item with 5 sends 1 and becomes liked with 6.
        if (is_liked) {
            //参数 0 取消点赞
            likeRecord(0, likes_id, module_type)
            newLikeCount = likes_count - 1
        } else {
            //参数 1 点赞
            likeRecord(1, likes_id, module_type)
            newLikeCount = likes_count + 1
        }
        newLikeStatus = !is_liked
        // The item in the adapter's data is updated directly and does not wait for the request, so
        // later taps and the detail screens see the new values.
        funAdapter.data.get(position).likes_count = newLikeCount
        funAdapter.data.get(position).is_liked = newLikeStatus

        funAdapter.updateLikeStatus(position, newLikeStatus, newLikeCount)

    }

    /**
     * 初始化TabLayout
     */
    private fun initTabLayout() {

        //确保在UI线程执行,避免 Fragment 销毁后访问视图
        binding.tabLayout.post {
            //安全检查：确保 Fragment 还在
            if (!isFragmentAttached()) return@post
            //设置下标：图片资源、宽度、高度
            val indicator: DrawableIndicator = DrawableIndicator::class.java.newInstance()
            // Each tab helper is created through its no-argument constructor, attached to the tab
            // layout, configured and then bound.
            indicator.bindTabLayout(binding.tabLayout)
            indicator.setDrawable(R.drawable.wavy_subscript).setWidth(dpToPx(28)).setHeight(dpToPx(3)).bind()

            //设置文字同步：文字大小均为14
            val synchronizer: TextConfig = TextConfig::class.java.newInstance()
            synchronizer.bindTabLayout(binding.tabLayout)
            synchronizer.setColorGradient(false).setSelectTextSize(14F).setNormalTextSize(14F).setSelectedBold(true).bind()

            // 添加标签
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(safeGetString(R.string.up_to_date)))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(safeGetString(R.string.popular)))

            // 选中第一个标签
            binding.tabLayout.getTabAt(0)?.select()

            // 监听Tab切换
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // The first tab is selected before this listener is attached, so no fetch starts
                // from the tabs at startup; the first load comes from initData.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (!isFragmentAttached() || tab == null) return
                    currentTabPosition = tab.position
                    onTabChanged(currentTabPosition)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }

    }

    /**
     * 当Tab切换时的回调
     */
    internal fun onTabChanged(position: Int) {
        LogUtils.d("FunFragment", "Tab切换: position=$position")
        // 重置页码并重新加载数据
        page = 1
        // The list is cleared before the new request, so items from the other sort order are not
        // shown while it loads.
        funAdapter.setList(emptyList())
        getList(pageSize)
    }

    /**
     * Tabs are built only when the fragment is added, since the helpers use the binding's views.
     */
    override fun initData() {
        //初始化TabLayout
        if (isAdded) {
            initTabLayout()
        }

        // 预加载初始数据（避免用户看到空白列表）
        // 如果数据已经存在或正在加载，则不需要重新加载
        if (!isPreloading && (funAdapter.data.isNullOrEmpty())) {
            // While this is true, onResume returns without starting its own request; both
            // callbacks in getList set it back to false.
            isPreloading = true
            // 重置页码，确保从第一页开始加载
            page = 1
            getList(pageSize)
        }
    }

    override fun initListen() {
        binding.layoutPetOutfits.setDebounceClickListener {
            // Each shortcut opens its screen only when the stored login flag is set and otherwise
            // sends the user to the login route.
            if (SharedPreferencesUtils.getIsLogin()) {
                ARouter.getInstance()
                    .build("/home/pet_dress/activity")
                    .navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        binding.layoutCutePetVision.setDebounceClickListener {
            if (SharedPreferencesUtils.getIsLogin()) {
                // 使用 ARouter 导航到 新视界 Activity
                ARouter.getInstance()
                    .build("/home/new_horizon/activity")
                    .navigation()
            } else {
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        binding.layoutEmoticons.setDebounceClickListener {
            if(SharedPreferencesUtils.getIsLogin()){
                ARouter.getInstance().build("/home/emoticon/activity").navigation()
            }else{
                ARouter.getInstance().build("/home/login/activity").navigation()
            }
        }

        // Starts the refresh animation, which runs the refresh listener set in initView and
        // reloads page 1.
        binding.tvRefresh.setDebounceClickListener {
            binding.refreshLayout.autoRefresh()
        }

        // Opens the creation-record screen with empty avatar and name, position 0 and no login
        // check.
        binding.tvMyCreations.setDebounceClickListener {
            ARouter.getInstance()
                .build("/home/creation_record/activity")
                .withString("avatar", "")
                .withString("user_name", "")
                .withInt("position",0)
                .navigation()
        }

        binding.ivAdd.setDebounceClickListener {
            ARouter.getInstance()
                .build("/fun/creation/activity")
                .navigation()
        }


        // Passes the tab bar's layout id to the scroll view.
        binding.scrollView.setHeaderView(R.id.layout_tabLayout)
    }

    override fun initView() {
        //设置原有的adapter
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.adapter = funAdapter
        binding.recyclerView.addItemDecoration(GridItemDecoration(7.dp))

        // 配置SmartRefreshLayout
        binding.refreshLayout.setHeaderTriggerRate(0.5f) // 顶部触发刷新的位置
        // Lets load-more start by itself when the list nears its end, which calls the load-more
        // listener below.
        binding.refreshLayout.setEnableAutoLoadMore(true) //开启自动加载
        // 下拉刷新回调
        binding.refreshLayout.setOnRefreshListener {
            page = 1 //重置当前页码
            getList(pageSize)
        }

        // 设置上拉加载
        binding.refreshLayout.setOnLoadMoreListener {
            // Raised before the request so getList sends the next page; the failure callback
            // lowers it back.
            page++
            getList(pageSize)
        }

        // 监听特定子View的点击
        funAdapter.addChildClickViewIds(R.id.iv_picture, R.id.layout_like)
        // position indexes funAdapter.data directly, so it must match the adapter's current list.
        funAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_picture -> {

                    // Module types 12 and 17 open the report screen with a single result image;
                    // every other type opens the emoticon screen with the item's result_list.
                    when (funAdapter.data.get(position).module_type) {
                        12, 17 -> {
                            // 12-全景萌宠生成 || 17-萌宠展董
                            ARouter.getInstance()
                                .build("/home/new_horizon_report/activity")
                                .withInt("ai_gen_id", funAdapter.data.get(position).id)
                                .withString("result_img_url", funAdapter.data.get(position).result_img_url?:"")
                                .withString("user_avatar", funAdapter.data.get(position).user_info?.avatar?:"")
                                .withString("user_name", funAdapter.data.get(position).user_info?.nickname?:"")
                                .withString("title", funAdapter.data.get(position).title?:"")
                                .withString("user_text", funAdapter.data.get(position).user_text?:"")
                                .withBoolean("is_liked", funAdapter.data.get(position).is_liked)
                                .withInt("likes_count", funAdapter.data.get(position).likes_count)
                                .withString("updated_at", funAdapter.data.get(position).updated_at?:"")
                                .withString("user_uuid", funAdapter.data.get(position).user_uuid?:"")
                                .withString("style", funAdapter.data.get(position).style?:"")
                                .withInt("is_share", funAdapter.data.get(position).is_share)
                                .withInt("module_type", funAdapter.data.get(position).module_type)
                                .navigation()
                        }
                        else -> {
                            // The item id is sent twice, as agent_plan_id and as id, and the title
                            // is passed under the key style.
                            ARouter.getInstance()
                                .build("/home/emoticon_generate_successfully/activity")
                                .withStringArrayList("image_list", funAdapter.data.get(position).result_list)
                                .withInt("agent_plan_id", funAdapter.data.get(position).id)
                                .withBoolean("is_gif", funAdapter.data.get(position).module_type == 14) // 只有14是动图
                                .withBoolean("is_like", funAdapter.data.get(position).is_liked)
                                .withInt("is_share", funAdapter.data.get(position).is_share)
                                .withInt("position", 0)
                                .withString("avatar", funAdapter.data.get(position).user_info?.avatar?:"")
                                .withString("user_name", funAdapter.data.get(position).user_info?.nickname?:"")
                                .withInt("likes_count", funAdapter.data.get(position).likes_count)
                                .withInt("id", funAdapter.data.get(position).id)
                                .withInt("module_type", funAdapter.data.get(position).module_type)
                                .withString("time", funAdapter.data.get(position).updated_at?:"")
                                .withString("user_text", "")
                                .withString("style", funAdapter.data.get(position).title?:"")
                                .withString("user_uuid", funAdapter.data.get(position).user_uuid?:"")
                                .navigation()
                        }
                    }
                }
                R.id.layout_like -> {
                    handleLikeClick(position)
                }
            }
        }
    }

    /**
     * Runs each time the fragment becomes visible, including straight after the initial load has
     * started.
     */
    override fun onResume() {
        super.onResume()

        // 如果正在预加载，不触发恢复状态的刷新（避免重复请求）
        if (isPreloading) {
            return
        }

        // 恢复到离开前的状态，加载至少相同数量的数据
        if (funAdapter.data.isNotEmpty()) {
            // Reset to 1 so getList takes its first-page branch and replaces the adapter's list
            // instead of appending to it.
            page = 1
            // 重置 SmartRefreshLayout 状态，确保可以继续下拉加载更多
            binding.refreshLayout.resetNoMoreData()
            // Rounds the shown count up to whole pages: 40 items give (40 + 19) / 20 * 20 = 40,
            // and 41 give 60.
            val limit = (funAdapter.data.size + pageSize - 1) / pageSize * pageSize
            // Reloads everything already shown, rounded up to whole pages, in a single page-1
            // request. For example, with 45 items shown it asks for page 1 with limit 60, the
            // response replaces the list through setList, and page then moves to 3.
            getList(limit)
        }else {
            // 如果没有数据，则从第一页开始加载
            page = 1
            // With nothing shown, this is the same request as a pull-to-refresh.
            getList(pageSize)
        }
    }




}
