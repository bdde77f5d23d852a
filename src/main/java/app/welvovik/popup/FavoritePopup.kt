/*
 * Shows a bottom sheet that lists the saved favorite places for one bindingId, with
 * pull-to-refresh, paging and multi-select deletion. Every load and delete goes through
 * mPresenter, and the results come back through the FavoriteContract.View callbacks in this class.
 * The page field links the two sides: refresh resets it to 1, load-more raises it, and the
 * callbacks read it to choose between replacing and appending rows. Edit mode is held in
 * ivEdit.isSelected, and each check mark is held in the item's own isCheck flag.
 */
package app.welvovik.popup

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.FavoriteAdapter
import app.welvovik.base.BasePresenter
import app.welvovik.bean.FavoriteLocationListBean
import app.welvovik.databinding.PopupFavoriteBinding
import app.welvovik.presenter.FavoriteContract
import app.welvovik.presenter.FavoriteContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.hjq.toast.Toaster
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class FavoritePopup(context: Context,
                    val bindingId:Int,
                    val travelId:Int) :
    BottomPopupView(context), FavoriteContract.View {
    private lateinit var binding: PopupFavoriteBinding
    /**
     * Stays null until setPresenter runs; every call uses ?. so requests made before then are
     * silently skipped.
     */
    private var mPresenter: FavoriteContract.Presenter? = null
    val favoriteAdapter by lazy { FavoriteAdapter() }
    /**
     * One-based page index; the result callbacks read it to decide between replacing the list and
     * appending to it.
     */
    private var page=1
    /**
     * Page size; a response shorter than this marks the end of the list.
     */
    private val limit=20


    override fun getImplLayoutId(): Int {
        return R.layout.popup_favorite
    }

    override fun onCreate() {
        super.onCreate()
        // Binds to popupImplView, the view inflated from getImplLayoutId, so it must run after
        // super.onCreate().
        binding = PopupFavoriteBinding.bind(popupImplView)
        FavoriteContractImpl(this, context)
        favoriteAdapter.setOnSelectionChangeListener(object : FavoriteAdapter.OnSelectionChangeListener {
            override fun onSelectionChanged(hasSelectedItems: Boolean) {
                LogUtils.e("hasSelectedItems:$hasSelectedItems")
                // The delete button is visible exactly when at least one item is checked.
                if (hasSelectedItems) {
                    binding.tvDelete.visibility=View.VISIBLE
                } else {
                    binding.tvDelete.visibility=View.GONE
                }
                // The count title only applies in edit mode; otherwise the title keeps its default
                // text.
                if (binding.ivEdit.isSelected){
                    val selectedCount = favoriteAdapter.data.count { it.isCheck }
                    binding.tvTitle.text=String.format(context.getString(R.string.selected_mark), selectedCount.toString())
                }
            }
        })

        favoriteAdapter.setOnItemClickListener{ adapter, view, position ->
            val item = favoriteAdapter.data[position]
            val builder = XPopup.Builder(context)
                .navigationBarColor(context.getColor(R.color.white)).isLightStatusBar(true)
                .hasShadowBg(true)
            // The details popup's callback value is turned into a string and sent as the delete id
            // list.
            builder.asCustom(
                FavoritePlaceDetailsPopup(context, item){
                    mPresenter?.deleteFavoriteLocation(it.toString())
                }
            ).show()
        }
        binding.ivEdit.setDebounceClickListener {
            // The adapter gets the negated current state before the toggle below, so both end up
            // matching: if isSelected was false, isEdit(true) runs and isSelected becomes true.
            favoriteAdapter.isEdit(!binding.ivEdit.isSelected)
            binding.ivEdit.isSelected = !binding.ivEdit.isSelected
            if (binding.ivEdit.isSelected){
                binding.layoutAllSelect.visibility=View.VISIBLE
                binding.ivAddFavorite.visibility=View.GONE
                val selectedCount = favoriteAdapter.data.count { it.isCheck }
                binding.tvTitle.text=String.format(context.getString(R.string.selected_mark), selectedCount.toString())
            }else{
                binding.layoutAllSelect.visibility=View.GONE
                binding.tvDelete.visibility=View.GONE
                binding.ivAddFavorite.visibility=View.VISIBLE
                binding.tvTitle.text=context.getString(R.string.my_favorite_places)
            }
        }
        binding.ivAddFavorite.setDebounceClickListener {
            LogUtils.e("bindingId:$bindingId")
            // Opens the favorite screen with bindingId and travelId as extras, then closes this
            // sheet.
            ARouter.getInstance()
                .build("/home/favorite/activity")
                .withInt("binding_id",bindingId)
                .withInt("travel_id",travelId)
                .navigation()
            dismiss()
        }
        // Toggles the all-select icon and copies its new state into every loaded item's isCheck
        // flag.
        binding.ivAllSelect.setDebounceClickListener {
            binding.ivAllSelect.isSelected = !binding.ivAllSelect.isSelected
            val isSelect=binding.ivAllSelect.isSelected
            favoriteAdapter.data.forEach {
                it.isCheck=isSelect
            }
            // Redraws every row so the check marks show the new flags, then has the adapter
            // re-evaluate the selection.
            favoriteAdapter.notifyDataSetChanged()
            favoriteAdapter.checkSelectionState()
        }
        binding.ivTitle.setDebounceClickListener {
            dismiss()
        }
        binding.tvDelete.setDebounceClickListener {
            val selectedIds = favoriteAdapter.data
                .filter { it.isCheck }
                .map { it.id }
            LogUtils.e("选中的id列表: $selectedIds")
            if (selectedIds.isNotEmpty()) {
                // Joins the ids with commas, for example [4, 9] becomes "4,9".
                val ids=selectedIds.joinToString(separator = ",")
                val builder = XPopup.Builder(context)
                    .navigationBarColor(context.getColor(R.color.white)).isLightStatusBar(true)
                    .hasShadowBg(true)
                // Shows a confirmation dialog; the callback after the confirm label sends the
                // delete, and the empty one does nothing.
                builder.asCustom(
                    BaseExitPopup(context,
                        context.getString(R.string.delete_the_marked_point),
                        context.getString(R.string.delete_the_content_of_the_marker),
                        context.getString(R.string.cancel),
                        context.getString(R.string.confirm),
                        {},
                        {mPresenter?.deleteFavoriteLocation(ids)}
                        )
                ).show()
            } else {
                Toaster.show("请选择要删除的项")
            }
        }
        binding.recyclerView.layoutManager=LinearLayoutManager(context)
        binding.recyclerView.adapter=favoriteAdapter
        // Refresh starts again from page 1, and load-more asks for the next page.
        binding.refreshLayout.setOnRefreshListener {
            page=1
            loadFavoriteList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            loadFavoriteList()
        }
        // Loads the first page as soon as the sheet is created.
        loadFavoriteList()
    }

    /**
     * Requests the current page with size limit for bindingId; the answer arrives in
     * getFavoriteLocationListSuccess or getFavoriteLocationListFailure.
     */
    private fun loadFavoriteList(){
        mPresenter?.getFavoriteLocationList(page,limit,bindingId,1)
    }

    /**
     * Removes the rows whose id is in selectedIds, removing positions in descending order.
     */
    private fun removeItemsByIds(adapter: FavoriteAdapter, selectedIds: List<Int>) {
        // 从后往前遍历，避免索引位移问题
        val positions = mutableListOf<Int>()
        // Walking the indices backwards gives descending positions, so removing one never shifts
        // the ones still to come; for matches at 1 and 3, position 3 goes first, then 1.
        for (i in adapter.data.indices.reversed()) {
            if (selectedIds.contains(adapter.data[i].id)) {
                positions.add(i)
            }
        }

        // 逐个删除
        positions.forEach { position ->
            if (position < adapter.data.size) {
                // The bounds check skips any position that is no longer inside the list.
                adapter.remove(position)
            }
        }

        // 一次性更新UI
        adapter.notifyDataSetChanged()

        LogUtils.e("成功删除 ${positions.size} 个item")
    }

    override fun setPresenter(presenter: BasePresenter) {
        // as? gives null for any other presenter type, which turns later presenter calls into
        // no-ops.
        mPresenter=presenter as? FavoriteContract.Presenter
    }

    override fun showLoading() {
        LogUtils.e("显示加载中...")
    }

    override fun dismissLoading() {
        LogUtils.e("隐藏加载中...")
    }

    override fun getFavoriteLocationListFailure() {
        LogUtils.e("获取喜爱地列表失败")
        // A failed first page only ends the refresh animation; a failed later page ends paging,
        // and page keeps its raised value.
        if (page==1){
            binding.refreshLayout.finishRefresh()
        }else{
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun getFavoriteLocationListSuccess(result: String) {
        LogUtils.e("获取喜爱地列表成功: $result")
        // If parsing fails or items is missing, the else branch treats the response like an empty
        // page.
        val bean=GsonUtils.fromJson(result,FavoriteLocationListBean::class.java)
        if (bean?.data?.items!=null){
            val dataList=bean.data?.items!!
            // Page 1 replaces the whole list, or shows the empty view when nothing came back;
            // later pages only append.
            if (page==1){
                binding.refreshLayout.finishRefresh()
                if (dataList.isNotEmpty()){
                    favoriteAdapter.setList(dataList)
                    binding.relEmpty.visibility=View.INVISIBLE
                    binding.recyclerView.visibility=View.VISIBLE
                }else{
                    binding.relEmpty.visibility=View.VISIBLE
                    binding.recyclerView.visibility=View.INVISIBLE
                }
            }else{
                if (dataList.isNotEmpty()){
                    favoriteAdapter.addData(dataList)
                }
            }
            // With limit 20, a page of 20 items allows another load-more, while a page of 7 ends
            // paging.
            if (dataList.size<limit){
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                binding.refreshLayout.finishLoadMore()
            }
        }else{
            if (page==1){
                binding.refreshLayout.finishRefresh()
                binding.relEmpty.visibility=View.VISIBLE
                binding.recyclerView.visibility=View.INVISIBLE
            }else{
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    override fun favoriteLocationFailure() {

    }

    override fun favoriteLocationSuccess(result: String) {

    }

    /**
     * Only tells the user; the list and the edit state stay as they were.
     */
    override fun deleteFavoriteLocationFailure() {
        LogUtils.e("删除喜爱地失败")
        Toast.makeText(context,"删除失败，请稍后重试",Toast.LENGTH_SHORT).show()
    }

    /**
     * Leaves edit mode, reloads from page 1, and then removes the rows still flagged isCheck from
     * the currently loaded data.
     */
    override fun deleteFavoriteLocationSuccess(result: String) {
        LogUtils.e("删除喜爱地成功: $result")
        Toaster.show(context.getString(R.string.deleted_successfully))
        binding.ivEdit.isSelected=false
        favoriteAdapter.isEdit(false)
        binding.layoutAllSelect.visibility=View.GONE
        binding.tvDelete.visibility=View.GONE
        binding.ivAddFavorite.visibility=View.VISIBLE
        binding.tvTitle.text=context.getString(R.string.my_favorite_places)
        // Resetting page makes the incoming result replace the list instead of appending to it.
        page = 1
        loadFavoriteList()
        val selectedIds = favoriteAdapter.data
            .filter { it.isCheck }
            .map { it.id }
        removeItemsByIds(favoriteAdapter, selectedIds)
    }
}
