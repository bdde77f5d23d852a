/*
 * Displays a parcel's carrier, tracking number and trace history from a JSON string passed in the
 * launching intent. updateLogisticsTrace fills the adapter created in initView, so that adapter
 * must exist before initData runs. The parsed tracking number is kept in mailNo so that the copy
 * button can put it on the clipboard.
 */
package app.welvovik.ui.coupon

import androidx.recyclerview.widget.LinearLayoutManager

import app.welvovik.R
import app.welvovik.adapter.LogisticsTraceAdapter
import app.welvovik.base.BaseBindingActivity
import app.welvovik.base.BasePresenter
import app.welvovik.bean.ExpressQueryData
import app.welvovik.databinding.ActivityExpressDetailsBinding
import app.welvovik.utils.GsonUtils
import app.welvovik.utils.Helper
import app.welvovik.utils.LogUtils
import app.welvovik.widget.setDebounceClickListener

import com.alibaba.android.arouter.facade.annotation.Route
import com.hjq.toast.Toaster

@Route(path = "/food/express_details/activity")
class ExpressDetailsActivity : BaseBindingActivity<ActivityExpressDetailsBinding, BasePresenter>() {
    
    private var expressData: ExpressQueryData? = null
    private lateinit var logisticsTraceAdapter: LogisticsTraceAdapter
    private var mailNo = ""
    
    override fun initView() {
        // 初始化RecyclerView
        logisticsTraceAdapter = LogisticsTraceAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = logisticsTraceAdapter
    }

    override fun initData() {
        // 从Intent获取传递的JSON数据
        val jsonData = intent.getStringExtra("express_data_json")
        if (!jsonData.isNullOrEmpty()) {
            // 解析JSON数据
            expressData = GsonUtils.fromJson(jsonData, ExpressQueryData::class.java)
            
            expressData?.let { data ->
                updateExpressInfo(data)
                updateLogisticsTrace(data)
            }
        } else {
            LogUtils.e("未获取到物流数据")
        }
    }
    
    private fun updateExpressInfo(data: ExpressQueryData) {
        // The company name is written only when present, while a missing number still shows the
        // label with an empty value.
        data.logisticsCompanyName?.let { binding.tvLogisticsCompanyName.text = it }
        mailNo = data.mailNo ?: ""
        binding.tvMailNo.text = "物流单号：${mailNo}"
        
        LogUtils.e("更新快递信息：${data.logisticsCompanyName} - ${data.mailNo}")
    }
    
    private fun updateLogisticsTrace(data: ExpressQueryData) {
        val traceList = data.logisticsTraceDetailList
        // An empty or missing trace list leaves the adapter untouched rather than clearing it.
        if (!traceList.isNullOrEmpty()) {
            // 按照时间降序排列，最新的状态在前面
            val sortedTraceList = traceList.sortedByDescending { it.time }
            logisticsTraceAdapter.setList(sortedTraceList)
        }
    }

    override fun initListen() {
        // 返回按钮
        binding.ivBack.setDebounceClickListener {
            finish()
        }
        binding.tvCopy.setDebounceClickListener {
            // The copy uses the stored number, and the success toast is shown without checking
            // what was copied.
            Helper.setPrimaryClip(this, mailNo)
            Toaster.show(getString(R.string.copy_success))
        }
    }

    override fun getTrackPageName(): String {
        return ""
    }
}
