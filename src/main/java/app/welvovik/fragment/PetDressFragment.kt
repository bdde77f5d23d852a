/*
 * Shows a paginated two-column grid of outfit posts loaded through the presenter's plaza(page,
 * limit, filter) call, with pull-to-refresh and load-more driven by refreshLayout. The page field
 * is shared between the request listeners and plazaSuccess/plazaFail, which read it to tell a
 * first-page reload from an appended page. An activity-scoped PetDressModel pushes either
 * "Refresh" or a filter value, and both restart loading from page 1. Like toggles update the
 * adapter's items at once and report the change through likeRecord.
 */
package app.welvovik.fragment

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.welvovik.R
import app.welvovik.adapter.PetDressAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.bean.PlazaBean
import app.welvovik.databinding.FragmentPetDressBinding
import app.welvovik.popup.OtherOutfitsPopup
import app.welvovik.presenter.PetDressContract
import app.welvovik.presenter.PetDressContractImpl
import app.welvovik.presenter.PetDressModel
import app.welvovik.ui.dress.PetDressActivity
import app.welvovik.utils.DensityUtils
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.GridItemDecoration
import com.lxj.xpopup.XPopup

class PetDressFragment :
    BaseBindingFragment<FragmentPetDressBinding, PetDressContract.Presenter>(),
    PetDressContract.View {

    /**
     * Scoped to the hosting activity, so this fragment receives values posted by anything else
     * sharing that activity's model.
     */
    private val petDressModel: PetDressModel by lazy {
        ViewModelProvider(requireActivity())[PetDressModel::class.java]
    }
    /**
     * One-based page of the last request; limit is the page size and also the threshold for
     * detecting the last page.
     */
    private var page = 1
    private var limit = 20
    private val petDressAdapter:PetDressAdapter by lazy {
        PetDressAdapter()
    }
    private var filter:String = ""

    override fun initData() {

    }

    override fun initListen() {
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.adapter = petDressAdapter

        binding.recyclerView.addItemDecoration(GridItemDecoration(DensityUtils.dpToPx(resources,7.5f)))
        //添加需要点击的id
        petDressAdapter.addChildClickViewIds(R.id.iv_picture, R.id.iv_like)
        // Only the picture and like views are registered, so the else branch handles taps on
        // iv_like.
        petDressAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_picture) {
                //放大
                XPopup.Builder(requireContext()).navigationBarColor(requireContext().getColor(R.color.black))
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(true).asCustom(
                        OtherOutfitsPopup(
                            requireActivity(),
                            petDressAdapter.data[position],
                            { likeNumber, isLike ->
                                val itemsBean = petDressAdapter.data[position]
                                val id = itemsBean.id
                                // likeRecord takes 1 to like and 0 to unlike, matching the flag
                                // the popup reports.
                                if (isLike) {
                                    mPresenter!!.likeRecord(1, id)
                                } else {
                                    mPresenter!!.likeRecord(0, id)
                                }
                                petDressAdapter.data[position].likes_count = likeNumber
                                petDressAdapter.data[position].isIs_liked = isLike
                                petDressAdapter.setIsLike(false, position)
                            },
                            {
                                petDressAdapter.data[position].setIs_share(it)
                                petDressAdapter.setIsLike(false, position)
                            }
                        )
                    ).show()
            } else {
                val isLiked = petDressAdapter.data[position].isIs_liked
                var likesCount = petDressAdapter.data[position].likes_count
                val id = petDressAdapter.data[position].id
                // Toggles locally without waiting for a result: an item liked with 5 likes sends
                // 0, becomes unliked and shows 4.
                if (isLiked) {
                    mPresenter!!.likeRecord(0, id)
                    likesCount -= 1
                } else {
                    mPresenter!!.likeRecord(1, id)
                    likesCount += 1
                }
                petDressAdapter.data[position].likes_count = likesCount
                petDressAdapter.data[position].isIs_liked = !isLiked
                petDressAdapter.updateLikeStatus(position, !isLiked, likesCount)
            }
        }
    }

    override fun initView() {
        // mPresenter is dereferenced with !! in every listener below, so it has to be set through
        // setPresenter before the first refresh or model value arrives.
        PetDressContractImpl(this, requireContext(), (requireActivity() as PetDressActivity).lifecycle())
        binding.refreshLayout.autoRefresh()
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            binding.refreshLayout.resetNoMoreData()
            mPresenter!!.plaza(page, limit,filter)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Incremented before the request; plazaFail steps it back so the next attempt asks for
            // the same page.
            page++
            mPresenter!!.plaza(page, limit,filter)
        }


        petDressModel.getItemData.observe(viewLifecycleOwner) {
            if (it == "Refresh"){
                if (petDressAdapter.data.isNotEmpty()){
                    page = 1
                    binding.refreshLayout.resetNoMoreData()
                    // Reloads everything currently shown in one request by using the list size as
                    // the limit, e.g. 45 items requests plaza(1, 45, filter).
                    mPresenter!!.plaza(page, petDressAdapter.data.size,filter)
                } else {
                    binding.refreshLayout.autoRefresh()
                }
            }else{
                LogUtils.e("获取参数:$it")
                // Removes every double quote from the pushed value, so a JSON-quoted string such
                // as "cat" becomes cat.
                filter = it.replace("\"","")
                LogUtils.e("获取参数:${filter.trim()}")
                page = 1
                binding.refreshLayout.resetNoMoreData()
                mPresenter!!.plaza(page,limit,filter.trim())
            }
        }
    }

    override fun dismiss() {

    }

    override fun showLoading() {

    }

    override fun plazaSuccess(result: String) {
        LogUtils.e("广场列表====")
        GsonUtils.fromJson(result, PlazaBean::class.java)?.data?.items?.let { items ->
            if (page == 1) {
                binding.refreshLayout.finishRefresh()
                if (items.isNotEmpty()) {
                    petDressAdapter.setStatus(false)
                    petDressAdapter.setList(items)
                    // Derives the page from the item count: a normal first page of 20 gives 1,
                    // while a Refresh reload of 45 items gives (45 + 19) / 20 = 3.
                    page = maxOf(1, (items.size + limit - 1) / limit)
                    binding.relEmpty.visibility = View.INVISIBLE
                    binding.recyclerView.visibility = View.VISIBLE
                }else{
                    binding.relEmpty.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.INVISIBLE
                }
            } else {
                if (items.isNotEmpty()){
                    petDressAdapter.setStatus(false)
                    petDressAdapter.addData(items)

                }
            }
            // A batch shorter than limit is taken as the last page; for the 45-item reload, 45 is
            // not below 20, so load-more stays enabled.
            if (items.size < limit){
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                binding.refreshLayout.finishLoadMore()
            }
            // Non-local return out of plazaSuccess through the inline let, skipping the fallback
            // below.
            return
        }
        // Reached when the response does not parse or has no items list; on a later page that is
        // treated as the end of the data.
        if (page == 1) {
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun plazaFail() {
        // binding is only touched while the fragment is attached.
        if (isAdded) {
            if (page == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                page--
                binding.refreshLayout.finishLoadMore()
            }
        }
    }

    override fun setPresenter(presenter: BasePresenter) {
        mPresenter = presenter as PetDressContract.Presenter
    }

    companion object {
        fun newInstance(): PetDressFragment {
            return PetDressFragment()
        }
    }
}
