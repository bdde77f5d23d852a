/*
 * Shows the deworming records of the current pet, fetched by the pet profile id from
 * SharedPreferencesUtils. The list is requested on every onResume and on pull-to-refresh, and each
 * result replaces the adapter's data. The add button opens another page, so returning from it
 * triggers onResume and reloads the records.
 */
package app.welvovik.ui.bluetooth

import androidx.recyclerview.widget.LinearLayoutManager
import app.welvovik.adapter.DewormingRecordAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.PetRecordListBean
import app.welvovik.databinding.ActivityDewormingRecordBinding
import app.welvovik.presenter.DewormingRecordContract
import app.welvovik.presenter.DewormingRecordContractImpl
import app.welvovik.utils.SharedPreferencesUtils
import app.welvovik.widget.GridItemDecoration
import app.welvovik.widget.setDebounceClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/**
 *  驱虫记录页
 */
@Route(path = "/bluetooth/deworming_record/activity")
class DewormingRecordActivity : BaseBindingActivity<ActivityDewormingRecordBinding, DewormingRecordContract.Presenter>(), DewormingRecordContract.View {
    private val dewormingRecordAdapter by lazy { DewormingRecordAdapter() }
    private var page = 1

    override fun getTrackPageName() = ""

    override fun initListen() {
        // topBar 返回键
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        // top 添加驱虫记录 点击
        binding.ivAddDewormingRecord.setDebounceClickListener {
            ARouter.getInstance().build("/bluetooth/add_deworming_record/activity").navigation()
        }
    }

    /**
     * mPresenter must already be set through setPresenter, because both listeners dereference it
     * with !!.
     */
    override fun initData() {
        binding.refreshLayout.apply {
            // Refresh resets the paging state and fetches the list again; it is also fetched in onResume.
            setOnRefreshListener {
                page = 1
                // resetNoMoreData re-enables load-more after an earlier load-more marked the list
                // as complete.
                binding.refreshLayout.resetNoMoreData()
                mPresenter!!.getPetRecordList(SharedPreferencesUtils.getCurrentPetProfileId())
                binding.refreshLayout.finishRefresh()
            }
            // Load-more ends at once with no more data. The records come only from the refresh and
            // onResume requests.
            setOnLoadMoreListener {
                page++
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }

    }

    override fun initView() {
        // The created presenter is not kept here. It reaches mPresenter through setPresenter.
        DewormingRecordContractImpl(this, this, lifecycle()) // 绑定P层合约
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@DewormingRecordActivity)
            adapter = dewormingRecordAdapter
            addItemDecoration(GridItemDecoration(12))
        }
    }

    public override fun onResume() {
        super.onResume()
        // The pet profile id is read again on each resume, so a pet changed on another page is
        // picked up here.
        mPresenter!!.getPetRecordList(SharedPreferencesUtils.getCurrentPetProfileId())
    }

    override fun setPresenter(presenter: BasePresenter) { // 给P层赋值
        mPresenter = presenter as DewormingRecordContract.Presenter
    }

    override fun getPetRecordListSuccess(petRecordListBean: PetRecordListBean) {
        // replaceData swaps the whole list for the new records.
        dewormingRecordAdapter.replaceData(petRecordListBean.data)
    }

    /**
     * On failure the list keeps its previous records.
     */
    override fun getPetRecordListFailed() {
    }

    override fun createPetRecordSuccess(result: String) {
    }

    override fun createPetRecordFailed() {
    }

    override fun uploadFailed() {
    }

    override fun uploadImageSuccess(result: String) {
    }
}
