/*
 * Shows a two-column grid of products that are fetched page by page through the presenter, with
 * pull-to-refresh and load-more. initView must run first, because creating ProductContractImpl is
 * what calls setPresenter and fills mPresenter; initData then asks for page 1. The refresh and
 * load-more listeners either reset or advance the shared page field before each request. The
 * success and failure callbacks read that same field to decide whether to end a refresh or a
 * load-more. The priceRange argument is sent with every request.
 */
package app.welvovik.fragment

import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager

import app.welvovik.adapter.ProductAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.bean.ProductBean
import app.welvovik.databinding.FragmentCreationRecordBinding
import app.welvovik.presenter.ProductContract
import app.welvovik.presenter.ProductContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.getDp

import com.alibaba.android.arouter.launcher.ARouter

class ProductFragment :
    BaseBindingFragment<FragmentCreationRecordBinding, ProductContract.Presenter>(),
    ProductContract.View {

    private val productAdapter by lazy { ProductAdapter() }

    /**
     * Holds the page most recently requested; the value 1 means the adapter list is replaced
     * rather than appended to.
     */
    private var page: Int = 1

    /**
     * Sets the page size; a response with fewer items than this is treated as the last page.
     */
    private val limit: Int = 20

    /**
     * Read once from the arguments on first use; a missing argument becomes an empty string.
     */
    private val priceRange by lazy { arguments?.getString("priceRange").orEmpty() }

    companion object {

        /**
         * priceRange defaults to empty and is sent as the price filter with every product request.
         * It goes in arguments so it survives the fragment being recreated.
         */
        fun newInstance(priceRange: String = ""): ProductFragment {
            val fragment = ProductFragment()
            fragment.arguments = bundleOf("priceRange" to priceRange)
            return fragment
        }
    }

    override fun getCreditAccountSuccess(result: String, priceCredits: Int) {
    }

    override fun getCreditAccountFailure() {
    }

    override fun showLoading() {
        LogUtils.e("开始加载商品列表")
    }

    override fun dismissLoading() {
        LogUtils.e("商品列表加载完成")
    }

    override fun getProductsSuccess(result: String) {
        LogUtils.e("商品列表获取成功：${result}")
        val bean = GsonUtils.fromJson(result, ProductBean::class.java)
        bean?.data?.let {
            // For the first page, the list is replaced and any earlier no-more-data state is
            // cleared so that load-more works again.
            if (page == 1) {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.resetNoMoreData()
                productAdapter.setList(it.items)
            } else {
                if (it.items.isNullOrEmpty().not()) {
                    productAdapter.addData(it.items)
                }
            }
            // With a limit of 20, a page of 13 items ends loading with no more data, while 20
            // items leaves load-more enabled; null items counts as 0.
            if ((it.items?.size ?: 0) < limit) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
        } ?: if (page == 1) binding.refreshLayout.finishRefresh() else binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun getProductsFailure() {
        LogUtils.e("商品列表获取失败")
        if (page == 1) binding.refreshLayout.finishRefresh() else binding.refreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun getProductDetailSuccess(result: String) {
    }

    override fun getProductDetailFailure() {
    }

    override fun initData() {
        page = 1
        getProducts(page, limit)
    }

    override fun initListen() {
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            binding.refreshLayout.resetNoMoreData()
            getProducts(page, limit)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The prefix increment advances page before the request, so the callbacks see the page
            // that was asked for.
            getProducts(++page, limit)
        }
        productAdapter.setOnItemClickListener { _, _, position ->
            val item = productAdapter.data[position]
            ARouter.getInstance()
                .build("/food/product_detail/activity")
                .withInt("id", item.id)
                .navigation()
        }
    }

    override fun initView() {
        // the contract implementation registers itself through setPresenter
        ProductContractImpl(this, requireContext())
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        binding.recyclerView.addItemDecoration(GridItemDecoration(getDp(6)))
        binding.recyclerView.adapter = productAdapter
    }

    override fun setPresenter(presenter: BasePresenter) {
        // Throws ClassCastException if the presenter does not implement ProductContract.Presenter.
        mPresenter = presenter as ProductContract.Presenter
    }

    private fun getProducts(page: Int, limit: Int) {
        // If mPresenter is still null, the safe call sends no request; the fixed string "active"
        // is passed along with the page, limit and price filter.
        mPresenter?.getProducts(page, limit, "active", priceRange)
    }
}
