/*
 * Lists exchange orders in a paged, pull-to-refresh list and lets the user delete one after a
 * confirmation popup. Gestures adjust the page counter and call the presenter. The presenter
 * answers through the getOrderList and deleteOrder callbacks, which fill the adapter, finish the
 * refresh or load-more state and switch between the list and the empty layout. The result handler
 * also uses limit to decide when paging stops.
 */
package app.welvovik.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.R
import app.welvovik.adapter.ExchangeOrderAdapter
import app.welvovik.base.BaseBindingFragment
import app.welvovik.base.BasePresenter
import app.welvovik.bean.ExchangeOrderResponseBean
import app.welvovik.databinding.FragmentExchangeOrderBinding
import app.welvovik.popup.BaseExitPopup
import app.welvovik.presenter.ExchangeOrderContract
import app.welvovik.presenter.ExchangeOrderContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.LogUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup

class ExchangeOrderFragment :
    BaseBindingFragment<FragmentExchangeOrderBinding, ExchangeOrderContract.Presenter>(),
    ExchangeOrderContract.View {

    /**
     * Page number of the next request, starting at 1; limit is both the page size and the
     * threshold for detecting the last page.
     */
    private var page = 1
    private var limit = 20

    private val exchangeOrderAdapter: ExchangeOrderAdapter by lazy {
        ExchangeOrderAdapter()
    }

    companion object {
        fun newInstance(): ExchangeOrderFragment {
            return ExchangeOrderFragment()
        }
    }

    override fun initListen() {
        exchangeOrderAdapter.apply {
            // Opens the detail screen with the tapped order's id, passed under the key product_id,
            // plus its list position.
            setOnItemClickListener { _, _, position ->
                ARouter.getInstance().build("/food/order_details/activity")
                    .withInt("product_id", data[position].id)
                    .withInt("position", position)
                    .navigation()
            }
            addChildClickViewIds(R.id.tv_delete)
            setOnItemChildClickListener { adapter, view, position ->
                val orderId = data[position].id
                // The popup closes only through its buttons: cancel does nothing, and confirm asks
                // the presenter to delete.
                XPopup.Builder(requireContext())
                    .navigationBarColor(requireContext().getColor(R.color.white))
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(
                        BaseExitPopup(
                            requireContext(),
                            getString(R.string.whether_to_delete_order),
                            getString(R.string.delete_order_content),
                            getString(R.string.cancel),
                            getString(R.string.confirm),
                            { },
                            {
                                // The position captured at tap time comes back in
                                // deleteOrderSuccess, which removes that row.
                                mPresenter?.deleteOrder(orderId, position)
                            })
                    )
                    .show()

            }
        }

        binding.refreshLayout.setOnRefreshListener {
            page = 1
            mPresenter?.getOrderList(page, limit)
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // Load-more advances the page before requesting, so after pages 1 and 2 the next
            // request is page 3.
            page ++
            mPresenter?.getOrderList(page, limit)
        }

    }

    override fun initData() {
        mPresenter?.getOrderList(page, limit)
    }

    override fun initView() {
        // The presenter is built with this view, but mPresenter is assigned only in setPresenter.
        // Every call uses mPresenter?., so it is skipped while that is still null.
        ExchangeOrderContractImpl(this, requireContext())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = exchangeOrderAdapter
    }

    override fun setPresenter(presenter: BasePresenter) {
       mPresenter = presenter as ExchangeOrderContract.Presenter
    }

    override fun showLoading() {

    }

    override fun getOrderListSuccess(result: String, page: Int, isRefresh: Boolean) {
        LogUtils.e("我的订单:$result")
        // Results that arrive after the fragment is detached are ignored, so no view is touched
        // then.
        if (isAdded) {
            val gson = GsonUtils.fromJson(result, ExchangeOrderResponseBean::class.java)
            gson?.let {  body->
                if (isRefresh) {
                    binding.refreshLayout.finishRefresh()
                    // Clears an earlier no-more-data state so load-more works again after a
                    // refresh.
                    binding.refreshLayout.resetNoMoreData()
                    if (body.data.items.isNotEmpty()) {
                        exchangeOrderAdapter.setList(body.data.items)
                        binding.layoutEmpty.visibility= View.GONE
                        binding.recyclerView.visibility = View.VISIBLE
                    }else {
                        binding.recyclerView.visibility = View.GONE
                        binding.layoutEmpty.visibility = View.VISIBLE
                    }
                }else {
                    if (body.data.items.isNotEmpty()) {
                        exchangeOrderAdapter.addData(body.data.items)
                    }
                }
                // A short page marks the end. With limit 20, a page of 12 items stops further
                // load-more, while exactly 20 items leave it enabled even if the next page turns
                // out empty.
                if(body.data.items.size < limit) {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
            }?: run {
                if (isRefresh) {
                    binding.refreshLayout.finishRefresh()
                    binding.layoutEmpty.visibility= View.VISIBLE
                    binding.recyclerView.visibility=View.GONE
                }else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }

    }

    override fun getOrderListFailure(isRefresh: Boolean) {
       if (!isAdded) return
       if (isRefresh) {
            binding.refreshLayout.finishRefresh()
        }else {
            // A failed load-more is finished with the no-more-data state, so load-more stays off
            // until the next refresh resets it.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun deleteOrderSuccess(position: Int) {
        exchangeOrderAdapter.removeAt(position)
        // Once the last row is deleted, the empty layout replaces the list.
        if (exchangeOrderAdapter.data.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.layoutEmpty.visibility = View.VISIBLE
        }
    }

    override fun deleteOrderFailure() {

    }


    override fun dismissLoading() {

    }
}
