/*
 * Shows a one-column feed of emoticon items that the presenter loads page by page with plaza(page,
 * limit) and returns through memeSuccess or memeFail. Those callbacks fill the adapter and close
 * the refresh layout's refresh or load-more state. The page field is shared by the
 * pull-to-refresh, load-more, failure and resume paths, so each of them changes it. Like taps
 * update the adapter's item at once and report the change with likeRecord. A scroll listener swaps
 * the pinned header's background when its sticky state changes.
 */
package app.welvovik.ui.emoticon

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import app.welvovik.R
import app.welvovik.adapter.EmoticonAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.EmoticonSquareBean
import app.welvovik.bean.EmoticonSquareBean.DataBean.ItemsBean
import app.welvovik.databinding.ActivityEmoticonBinding
import app.welvovik.popup.DressingUserReminderPopup
import app.welvovik.presenter.EmoticonContract
import app.welvovik.presenter.EmoticonContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.dp
import app.welvovik.widget.setDebounceClickListener
import app.welvovik.widget.imagepicker.ActivityResult

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.luck.picture.lib.utils.PictureFileUtils
import com.lxj.xpopup.XPopup

import com.amar.library.ui.interfaces.IScrollViewListener

@Route(path = "/home/emoticon/activity")
class EmoticonActivity : BaseBindingActivity<ActivityEmoticonBinding, EmoticonContract.Presenter>(),
    EmoticonContract.View {
    /**
     * Last sticky state seen, so the background is only changed when the state flips, not on every
     * scroll event.
     */
    private var isHeaderSticky = false
    private var isAddWechat = false
    private var usageAccount: Int = 0
    /**
     * One-based page of the latest request; it is bumped before a load-more and rolled back by
     * memeFail.
     */
    private var page: Int = 1
    /**
     * Used both as the request size and as the threshold below which no more pages are assumed.
     */
    private var limit: Int = 10
    private val emoticonAdapter by lazy { EmoticonAdapter() }

    override fun dismiss() {}

    override fun getTrackPageName(): String = ""

    override fun initData() {
        // A span count of 1 gives a single column.
        binding.recyclerView.layoutManager = GridLayoutManager(this, 1)
        binding.recyclerView.adapter = emoticonAdapter
        binding.recyclerView.addItemDecoration(GridItemDecoration(8.dp))
        // Dereferences mPresenter with !!, so setPresenter must already have run when this is
        // called.
        mPresenter!!.plaza(page, limit)
    }

    @SuppressLint("AutoDispose")
    override fun initListen() {
        binding.layoutStartCreating.setDebounceClickListener {
            ARouter.getInstance().build("/home/emoticon_upload/activity").navigation()
        }
        binding.ivEarlyAccess.setDebounceClickListener {
            XPopup.Builder(this)
                .navigationBarColor(getColor(R.color.white))
                .isDestroyOnDismiss(true)
                .hasShadowBg(true)
                .asCustom(DressingUserReminderPopup(this@EmoticonActivity,isAddWechat))
                .show()
        }
        binding.layoutCreationRecord.setDebounceClickListener {
            ARouter.getInstance().build("/home/creation_record/activity")
                .withString("avatar", "")
                .withString("user_name", "")
                .withInt("position", 2)
                .navigation()
        }
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun initView() {
        // The new instance is not kept here; in this file mPresenter is assigned only in
        // setPresenter.
        EmoticonContractImpl(this, this, lifecycle())
        binding.scrollView.setHeaderView(R.id.layout_function)//设置悬停的布局
        binding.scrollView.setScrollViewListener(object : IScrollViewListener {
            override fun onScrollChanged(
                l: Int,
                t: Int,
                oldl: Int,
                oldt: Int
            ) {
                // 检查提示布局是否处于悬停状态
                val currentStickyState = binding.scrollView?.isHeaderSticky ?: false
                // Scroll callbacks fire repeatedly, so the background is set only on a change of
                // state.
                if (currentStickyState != isHeaderSticky) {
                    isHeaderSticky = currentStickyState
                    if (isHeaderSticky) {
                        // 提示布局已悬停
                        LogUtils.e("监听吸附 true - 设置悬停背景")
                        // 设置悬停状态下的背景色
                        binding.layoutFunction.setBackgroundResource(R.drawable.hide_background)
                    } else {
                        // 提示布局恢复正常，恢复为透明背景
                        LogUtils.e("监听吸附 false - 清除背景")
                        
                        // A resource id of 0 removes the background.
                        binding.layoutFunction.setBackgroundResource(0)
                    }
                }
            }

            override fun onScrollStopped(v: Boolean) {
                super.onScrollStopped(v)
            }

        })

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            // Re-enables load-more after an earlier finishLoadMoreWithNoMoreData.
            binding.refreshLayout.resetNoMoreData()
            mPresenter!!.plaza(page, limit)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request; if it fails, memeFail decrements it so the next
            // load-more asks for the same page again.
            page++
            mPresenter!!.plaza(page, limit)
        }

        // 设置图片点击监听器
        emoticonAdapter.setOnImageClickListener(object : EmoticonAdapter.OnImageClickListener {
            override fun onImageClick(imageUrl: String, position: Int, item: ItemsBean) {
                handleImageClick(imageUrl, position, item)
            }
        })

        // 添加子View点击监听器
        emoticonAdapter.addChildClickViewIds(R.id.layout_like)
        // Only ids registered through addChildClickViewIds reach this listener, which is why
        // layout_like is registered first.
        emoticonAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.layout_like -> {
                    handleLikeClick(position)
                }
            }
        }
    }

    private fun handleImageClick(imageUrl: String, position: Int, item: ItemsBean) {
        LogUtils.e("点击了第${position}张图片: $imageUrl")

        // is_gif is true only when module_type equals 14, and the item id is passed under both
        // agent_plan_id and id. Null strings are sent as "".
        ARouter.getInstance()
            .build("/home/emoticon_generate_successfully/activity")
            .withStringArrayList("image_list", item.result_list)
            .withInt("agent_plan_id", item.id)
            .withBoolean("is_gif", item.module_type == 14)
            .withBoolean("is_like", item.isIs_liked)
            .withInt("is_share", item.is_share)
            .withInt("position", position)
            .withString("avatar", item.user_info.avatar ?: "")
            .withString("user_name", item.user_info.nickname ?: "")
            .withInt("likes_count", item.likes_count)
            .withInt("id", item.id)
            .withInt("module_type", item.module_type)
            .withString("time", item.updated_at ?: "")
            .withString("user_text", "")
            .withString("style", item.title ?: "")
            .withString("user_uuid", item.user_uuid ?: "")
            .navigation()
    }

    private fun handleLikeClick(position: Int) {

        // Position comes from the adapter click, so it indexes the current data list.
        val isLiked = emoticonAdapter.data[position].isIs_liked
        var newLikeCount =
            emoticonAdapter.data[position].likes_count

        val agent_likes = emoticonAdapter.data[position].id
        val module_type = emoticonAdapter.data[position].module_type
        // The item is updated before the server answers. For example, a liked item with 5 likes
        // sends likeRecord(0, …) and shows 4 likes.
        if (isLiked) {
            //取消点赞
            mPresenter!!.likeRecord(0, agent_likes, module_type)
            newLikeCount--
        } else {
            //点赞
            mPresenter!!.likeRecord(1, agent_likes, module_type)
            newLikeCount++
        }
        // Writing into the data item keeps later taps and the screen in step with the value shown
        // by updateLikeStatus.
        emoticonAdapter.data[position].likes_count = newLikeCount
        emoticonAdapter.data[position].isIs_liked = !isLiked

        // 更新适配器中特定位置的项
        emoticonAdapter.updateLikeStatus(position, !isLiked, newLikeCount)
    }


    override fun memeFail() {
        // On page 1 only the refresh is stopped; page 1 is never decremented, so it stays at least
        // 1.
        if (page == 1) {
            binding.refreshLayout.finishRefresh()
        } else {
            page--
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun memeSuccess(result: String) {
        LogUtils.e("广场列表====")
        val emoticonSquareBean = GsonUtils.fromJson(result, EmoticonSquareBean::class.java)
        //获取列表数据 emoticonSquareBean.data.items
        emoticonSquareBean?.data?.items?.let { itemsList ->
            if (page == 1) {
                binding.refreshLayout.finishRefresh()
                if (itemsList.isNotEmpty()) {
                    LogUtils.e("设置数据")
                    // setList replaces the whole list, so a page-1 result drops anything loaded
                    // earlier.
                    emoticonAdapter.setList(itemsList)
                    // A page-1 reload may cover several pages; continue paging after them.
                    page = maxOf(1, (itemsList.size + limit - 1) / limit)
                    // For example, 25 items give (25 + 9) / 10 = 3, so the next load-more asks for
                    // page 4.
                    binding.relEmpty.visibility = View.INVISIBLE
                    binding.recyclerView.visibility = View.VISIBLE
                } else {
                    binding.relEmpty.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.INVISIBLE
                }
            } else {
                if (itemsList.isNotEmpty()) {
                    emoticonAdapter.addData(itemsList)
                }
            }
            // Compared with the field limit, not the size requested. A 23-item reload from
            // onResume is not below 10, so load-more stays enabled.
            if (itemsList.size < limit) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            return
        }
        // Reached when the JSON, its data or its items are null. On later pages this ends paging
        // without decrementing page.
        if (page == 1) {
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires the refresh listener, which resets page to 1 and calls plaza.
        if (emoticonAdapter.data.isEmpty()) {
            binding.refreshLayout.autoRefresh()
        } else {
            page = 1
            binding.refreshLayout.resetNoMoreData()
            // Requests page 1 sized to the current item count so one call reloads everything
            // already shown. memeSuccess then turns that count back into a page number.
            mPresenter!!.plaza(page, emoticonAdapter.data.size)
        }
    }

    /** 处理裁剪结果 */
    private fun handleCropResult(data: Intent?) {
        data?.let {
            // From API 33 the typed getParcelableExtra overload is used; older versions use the
            // deprecated untyped form.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT", ActivityResult::class.java)
            } else {
                it.getParcelableExtra<ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
            }
            val resultUri = result?.uri
            // Throws if the intent lacks a CROP_IMAGE_EXTRA_RESULT with a uri; a null intent skips
            // navigation altogether.
            val selectedPicture = PictureFileUtils.getPath(this, resultUri!!)
            ARouter.getInstance().build("/home/emoji_generation/activity")
                .withString("picture", selectedPicture)
                .withInt("usageAccount", usageAccount)
                .withInt("is_share", 0)
                .navigation()
        }
    }

    // 实现 EmoticonContract.View 的方法
    override fun setPresenter(presenter: BasePresenter) {
        // Throws ClassCastException if the presenter passed in does not implement
        // EmoticonContract.Presenter.
        mPresenter = presenter as EmoticonContract.Presenter
    }

    override fun showLoading() {}

}
