/*
 * Lists invited users page by page in a pull-to-refresh list. initView builds the presenter and
 * requests page 1. Refresh resets to page 1 and load-more advances the page; results come back
 * through getInvitedUsersSuccess or getInvitedUsersFailure. The page counter is the shared state:
 * success branches on it and failure rolls it back. The other contract callbacks do nothing here.
 */
package app.welvovik.ui.coupon

import androidx.recyclerview.widget.LinearLayoutManager

import app.welvovik.adapter.InvitationAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.InvitedUsersBean
import app.welvovik.databinding.ActivityMyInvitationBinding
import app.welvovik.presenter.InviteFriendsContract
import app.welvovik.presenter.InviteFriendsContractImpl
import app.welvovik.utils.GsonUtils
import app.welvovik.widget.LinearItemDecoration
import app.welvovik.widget.dp
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/food/my_invitation/activity")
class MyInvitationActivity : BaseBindingActivity<ActivityMyInvitationBinding, InviteFriendsContract.Presenter>(),
    InviteFriendsContract.View {

    private val invitationAdapter : InvitationAdapter by lazy { InvitationAdapter() }

    /**
     * 1-based page of the latest request; perPage is also the threshold used to detect the last
     * page.
     */
    private var page = 1
    private var perPage = 20


    override fun dismissLoading() {
        dismissDialog()
    }

    override fun getInvitedUsersFailure() {
        // Undoes the load-more increment so that the next load-more retries the same page; page 1
        // is never decremented.
        if (page > 1) page--
        binding.refreshLayout.finishRefresh(false)
        binding.refreshLayout.finishLoadMore(false)
    }

    override fun getInvitedUsersSuccess(result: String) {
        val invitedUsers = GsonUtils.fromJson(result, InvitedUsersBean::class.java)
        // If the parsed bean, data or list is null, nothing below runs and the refresh layout is
        // not finished.
        invitedUsers?.data?.invitedUsers?.run {
            when {
                // The first page replaces the list and clears any earlier no-more-data state; an
                // empty first page keeps the old rows.
                page == 1 -> {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.resetNoMoreData()
                    if (this.isNotEmpty()) invitationAdapter.setList(this)
                }
                else -> {
                    if (this.isNotEmpty()) invitationAdapter.addData(this)
                }
            }
            when {
                // A short page ends paging: with perPage 20, a page of 13 rows marks no more data,
                // while exactly 20 leaves load-more enabled.
                this.size < perPage -> binding.refreshLayout.finishLoadMoreWithNoMoreData()
                else ->  binding.refreshLayout.finishLoadMore()
            }

        }
    }

    override fun getProductsFailure() {
    }

    override fun getProductsSuccess(result: String) {

    }

    override fun getReferralCodeFailure() {
    }

    override fun getReferralCodeSuccess(result: String) {
    }

    override fun hasReferral() {
    }

    override fun setPresenter(presenter: BasePresenter) {
        // Stores the presenter cast to the contract type; a presenter of any other type throws
        // ClassCastException.
        setMPresenter(presenter as InviteFriendsContract.Presenter)
    }

    override fun showLoading() {
        showDialog()
    }

    override fun getTrackPageName(): String {
        return ""
    }

    override fun initData() {
    }

    override fun initListen() {
        binding.ivBack.setDebounceClickListener { finish() }
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            getMPresenter()?.getInvitedUsers(page, perPage)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is advanced before the request and restored in getInvitedUsersFailure if
            // the request fails.
            page++
            getMPresenter()?.getInvitedUsers(page, perPage)
        }
    }

    override fun initView() {
        // The instance is not kept here; the getMPresenter calls are null-safe, so if no presenter
        // has been set, requests are skipped.
        InviteFriendsContractImpl(this, this)
        binding.invitationList.layoutManager = LinearLayoutManager(this)
        binding.invitationList.adapter = invitationAdapter
        binding.invitationList.addItemDecoration(LinearItemDecoration(20.dp, true))
        getMPresenter()?.getInvitedUsers(page, perPage)
    }

    override fun notHasReferral() {
    }

    override fun referralBindSuccess() {
    }
}
