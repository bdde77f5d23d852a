/*
 * Shows a two-column grid of outfit records that the presenter's plaza call loads page by page,
 * with pull-to-refresh and load-more moving the page counter. The page field and the isReloading
 * flag set in onResume decide, in plazaSuccess and plazaFail, whether a response replaces the
 * list, appends to it, or rolls the page back. Tapping a like icon flips the like locally and
 * sends likeRecord, and tapping a picture routes to one of two screens chosen by is_share. When
 * SharedPreferencesUtils.getIsDress() is false, a coroutine fetches usage data and shows a
 * reminder popup. mPresenter is assigned only in setPresenter, and initListen and onResume
 * dereference it with !!, so it must be set before they run.
 */
package app.welvovik.ui.dress

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.welvovik.R
import app.welvovik.adapter.PetDressAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.base.Url
import app.welvovik.bean.PlazaBean
import app.welvovik.bean.UsageAccountBean
import app.welvovik.databinding.ActivityPetOutfitsBinding
import app.welvovik.popup.DressingUserReminderPopup
import app.welvovik.presenter.PetDressContract
import app.welvovik.presenter.PetDressContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.utils.OkhttpUtils
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.getDp
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amar.library.ui.interfaces.IScrollViewListener
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Route(path = "/home/pet_dress/activity")
class PetOutfitsActivity : BaseBindingActivity<ActivityPetOutfitsBinding, PetDressContract.Presenter>(),
    PetDressContract.View {
    /**
     * Page last requested: set to 1 on refresh, raised on load-more, and lowered again when a
     * load-more fails.
     */
    private var page = 1
    /**
     * Page size, and also the threshold below which a response is treated as the last page.
     */
    private var limit = 20
    private val petDressAdapter by lazy { PetDressAdapter() }
    /**
     * Last sticky state seen, so the header background changes only on transitions.
     */
    private var isHeaderSticky = false
    /**
     * Set by onResume and read and cleared by the next plazaSuccess or plazaFail, so a reload
     * replaces the list even when page is above 1.
     */
    private var isReloading = false
    /**
     * Kept so onDestroy can cancel the usage request.
     */
    private var usageJob: Job? = null
    /**
     * False until the usage response sets it, and passed to every reminder popup shown here.
     */
    private var isAddWechat = false
    override fun getTrackPageName(): String = ""

    override fun initData() {}

    override fun initListen() {
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        binding.ivEarlyAccess.setDebounceClickListener {
            // Opens the reminder popup with whatever isAddWechat holds at tap time.
            XPopup.Builder(this).navigationBarColor(getColor(R.color.white))
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .asCustom(DressingUserReminderPopup(this, isAddWechat))
                .show()
        }

        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        binding.recyclerView.addItemDecoration(GridItemDecoration(7.getDp()))
        binding.recyclerView.adapter = petDressAdapter

        // Plays only the refresh animation and does not fire the refresh listener, so the first
        // page is requested directly below.
        binding.refreshLayout.autoRefreshAnimationOnly()
        mPresenter!!.plaza(1, limit)
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            // Clears the no-more-data state so load-more works again after a refresh.
            binding.refreshLayout.resetNoMoreData()
            mPresenter!!.plaza(page, limit)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // If this request fails, plazaFail steps page back so the next load-more asks for the
            // same page.
            page++
            mPresenter!!.plaza(page, limit)
        }


        binding.layoutStartCreating.setDebounceClickListener {
            ARouter.getInstance().build("/home/new_pet_vision_upload_image/activity")
                .withInt("module_type", 12).navigation()
        }
        binding.layoutCreationRecord.setDebounceClickListener {
            ARouter.getInstance().build("/home/creation_record/activity")
                .withString("avatar", "")
                .withString("user_name", "")
                .withInt("position", 3).navigation()
        }
        // Only these child views report to the click listener below.
        petDressAdapter.addChildClickViewIds(
            R.id.iv_picture,
            R.id.iv_like,
            R.id.tv_likes
        )
        petDressAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_like, R.id.tv_likes -> {
                    // Optimistic toggle: a liked item with 5 likes sends likeRecord(0, id) and
                    // becomes unliked with 4. An unliked item with 5 sends likeRecord(1, id) and
                    // becomes liked with 6.
                    val isLike = petDressAdapter.data[position].isIs_liked
                    val likes = petDressAdapter.data[position].likes_count
                    if (isLike) {
                        mPresenter!!.likeRecord(0, petDressAdapter.data[position].id)
                    } else {
                        mPresenter!!.likeRecord(1, petDressAdapter.data[position].id)

                    }
                    val newLikeCount = if (isLike) -1 else +1
                    val newLikeStatus = !isLike
                    petDressAdapter.data[position].likes_count = likes + newLikeCount
                    petDressAdapter.data[position].isIs_liked = newLikeStatus
                    // Refreshes just this item's view with the new state.
                    petDressAdapter.updateLikeStatus(
                        position = position,
                        isLiked = newLikeStatus,
                        likesCount = likes + newLikeCount
                    )
                }

                R.id.iv_picture -> {
                    val model = petDressAdapter.data[position]
                    // is_share equal to 1 opens the report screen with the full record. Any other
                    // value opens the waiting-release screen with the original image. Null strings
                    // are sent as empty strings.
                    if (model.is_share==1){
                        ARouter.getInstance().build("/home/new_horizon_report/activity")
                            .withInt("ai_gen_id", model.id)
                            .withString("result_img_url", model.result_img_url ?: "")
                            .withString("user_avatar", model.user_info?.avatar ?: "")
                            .withString("user_name", model.user_info?.nickname ?: "")
                            .withString("title", model.title ?: "")
                            .withString("user_text", model.user_text ?: "")
                            .withBoolean("is_liked", model.isIs_liked)
                            .withInt("likes_count", model.likes_count)
                            .withString("updated_at", model.updated_at ?: "")
                            .withString("user_uuid", model.user_uuid ?: "")
                            .withString("style", model.style ?: "")
                            .withInt("is_share", model.is_share)
                            .withInt("module_type", 12).navigation()
                    } else {
                        ARouter.getInstance().build("/home/waiting_release/activity")
                            .withInt("agent_plan_id", model.id)
                            .withString(
                                "avatar",
                                model.user_info?.avatar ?: ""
                            )
                            .withString(
                                "user_name",
                                model.user_info?.nickname ?: ""
                            )
                            .withString("picture", model.origin_img_url)
                            .withString("style", model.style ?: "")
                            .withString("user_text", model.user_text ?: "")
                            .withInt("module_type", 12)
                            .withString("time", model.updated_at ?: "")
                            .navigation()
                    }

                }
            }

        }

    }

    override fun initView() {
        // The created object is not stored here; mPresenter arrives through setPresenter.
        PetDressContractImpl(this, this, lifecycle())

        // The usage lookup and its popup run only while getIsDress() is false.
        if (!SharedPreferencesUtils.getIsDress()) {
            getUsageAccount()
        }
        // Makes layout_function the sticky header. The listener below gives it a background only
        // while it is stuck.
        binding.scrollView.setHeaderView(R.id.layout_function)
        binding.scrollView.setScrollViewListener(object : IScrollViewListener {
            override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                val currentSticky = binding.scrollView.isHeaderSticky()
                // Comparing with the cached state avoids resetting the background on every scroll
                // event.
                if (currentSticky != isHeaderSticky) {
                    isHeaderSticky = currentSticky
                    if (isHeaderSticky) {
                        LogUtils.e("监听吸附 true - 设置悬停背景")
                        binding.layoutFunction.setBackgroundResource(R.drawable.hide_background)

                    } else {
                        LogUtils.e("监听吸附 false - 清除背景")
                        // A resource id of 0 removes the background.
                        binding.layoutFunction.setBackgroundResource(0)

                    }
                }
            }
        })

    }

    override fun onResume() {
        super.onResume()
        // Reload as many items as are already shown
        isReloading = true
        // Requests page 1 with as many items as are shown. For example, 45 shown items gives
        // plaza(1, 45), so the list keeps its length on return. page itself is not changed.
        if (petDressAdapter.data.isNotEmpty()) {
            LogUtils.e("size:${petDressAdapter.data.size}")
            mPresenter!!.plaza(1, petDressAdapter.data.size)
        } else {
            mPresenter!!.plaza(1, limit)
        }

    }

    override fun onDestroy() {
        usageJob?.cancel()
        super.onDestroy()
    }

    private fun getUsageAccount() {
        // Runs on the main dispatcher so the popup can be built directly in the callback.
        usageJob = CoroutineScope(Dispatchers.Main).launch {
            OkhttpUtils().get(Url.usage_account).onSuccess {
                LogUtils.e("获取模块当月使用次数:$it")
                // The dialog is dismissed on both success and failure.
                dismissDialog()
                val usageAccountBean =
                    GsonUtils.fromToJson(it!!, UsageAccountBean::class.java)!!
                if (usageAccountBean.isSuccess) {
                    // The count is only logged. The popup is shown whenever isSuccess is true,
                    // whatever the count.
                    val usage_account = usageAccountBean.data?.module_count?.`_$12` ?: 0
                    LogUtils.e("usageAccount:$usage_account")
                    isAddWechat = usageAccountBean.data?.is_add_wecome ?: false
                    XPopup.Builder(this@PetOutfitsActivity)
                        .navigationBarColor(getColor(R.color.white))
                        .isDestroyOnDismiss(true)
                        .hasShadowBg(true)
                        .asCustom(DressingUserReminderPopup(this@PetOutfitsActivity, isAddWechat))
                        .show()

                }
            }.onFailure {
                dismissDialog()
            }
        }
    }

    /**
     * Left empty; progress shows only through refreshLayout.
     */
    override fun showLoading() {
    }

    override fun dismiss() {
    }

    override fun setPresenter(presenter: BasePresenter) {
        // Throws ClassCastException if given another presenter type.
        mPresenter = presenter as PetDressContract.Presenter
    }

    override fun plazaSuccess(result: String) {
        // Takes the flag and clears it at once, so it applies to this one response only.
        val isReload = isReloading
        isReloading = false
        val plazaBean = GsonUtils.fromJson(result, PlazaBean::class.java)
        plazaBean?.data?.items?.let {
            // Page 1, or a reload from onResume, replaces the whole list and toggles the empty
            // view. Later pages only append, and an empty later page leaves the list as it is.
            if (page == 1 || isReload) {
                binding.refreshLayout.finishRefresh()
                if (it.isNotEmpty()) {
                    petDressAdapter.setStatus(false)
                    petDressAdapter.setList(it)
                    binding.relEmpty.visibility = View.INVISIBLE
                    binding.recyclerView.visibility = View.VISIBLE

                } else {
                    binding.relEmpty.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.INVISIBLE
                }
            } else {
                if (it.isNotEmpty()) {
                    petDressAdapter.setStatus(false)
                    petDressAdapter.addData(it)
                }
            }
            // Compares with limit, not the requested size. With limit 20, 12 items ends paging and
            // 20 allows another load. A 45-item reload also counts as not the last page.
            if (it.size < limit) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            return
        }
        // No items in the result, either unparsed or missing: a first page or reload just stops
        // refreshing, and a later page is treated as the end of the data.
        if (page == 1 || isReload) {
            binding.refreshLayout.finishRefresh()
            return
        }
        binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun plazaFail() {
        val isReload = isReloading
        isReloading = false
        // A failed first page or reload only stops the refresh, and page is left unchanged.
        if (page == 1 || isReload) {
            binding.refreshLayout.finishRefresh()
            return
        }
        // For example, a failure on page 3 sets page to 2, so the next load-more requests page 3
        // again.
        page--
        binding.refreshLayout.finishLoadMore()
    }
}
